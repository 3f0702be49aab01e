/*
 * Pages through a list of image URLs in a ViewPager. Each page is a new zoomable PhotoView whose
 * image Glide loads, and that view itself serves as the page's key object.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mPreviewList;

    public ImagePreviewAdapter(Context mContext, List<String> mPreviewList) {
        this.mContext = mContext;
        this.mPreviewList = mPreviewList;
    }

    public void setData(List<String> previewList){
        // Does not notify the pager, so the caller must call notifyDataSetChanged. Because
        // getItemPosition returns POSITION_NONE, every page is then rebuilt from the new list.
        this.mPreviewList = previewList;
    }

    @Override
    public int getCount() {
        return mPreviewList==null?0:mPreviewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);

        // The view is added to the container before it is returned, and destroyItem removes that
        // same view.
        container.addView(photoView);

        String url = mPreviewList.get(position);

        Glide.with(mContext)
                .load(url)
                .into(photoView);

        return photoView;
    }

    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
