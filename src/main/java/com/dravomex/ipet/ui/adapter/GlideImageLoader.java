/*
 * Lets the banner widget load each image through Glide; every path is cast to String, so any other
 * path type throws ClassCastException.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load((String) path).into(imageView);
    }
}
