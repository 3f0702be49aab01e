/*
 * Adapts a list of image urls for NineGridView. The count comes from the list, and each cell is an
 * ImageView that Glide fills with the url at that position, using the request and transition
 * options given at construction.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dravomex.ipet.widget.timeLine.NineGridView;

import java.util.List;

/**
 * Feeds a post's image urls to NineGridView, each loaded by Glide into an ImageView.
 */
public class NineImageAdapter implements NineGridView.NineGridAdapter<String> {

    private Context mContext;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<String> mImageUrls;

    public NineImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<String> imageUrls) {
        mContext = context;
        mRequestOptions = requestOptions;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    @Override
    public String getItem(int position) {
        return mImageUrls.get(position);
    }

    @Override
    public View getView(int position, View itemView) {
        // A passed-in view is reused only when it is already an ImageView; anything else,
        // including null, gets a fresh one.
        ImageView imageView = itemView instanceof ImageView ? (ImageView) itemView : new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(getItem(position)).apply(mRequestOptions).transition(mDrawableTransitionOptions).into(imageView);
        return imageView;
    }
}
