/*
 * Adapts ImageWatcher's loading to Glide. An instance is passed as a Glide bitmap target, and each
 * load event is forwarded unchanged to the stored LoadCallback.
 */
package com.dravomex.ipet.widget.timeLine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import ch.ielse.view.imagewatcher.ImageWatcher;

/**
 * Hands Glide's bitmap load to ImageWatcher's loader callback.
 */
public class GlideSimpleTarget extends SimpleTarget<Bitmap> {
    private ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Hands the decoded bitmap to the viewer for display.
        mLoadCallback.onResourceReady(resource);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Placeholder and error drawables may be null and are forwarded as they are.
        mLoadCallback.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        mLoadCallback.onLoadFailed(errorDrawable);
    }
}
