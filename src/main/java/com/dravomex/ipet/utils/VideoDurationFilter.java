/*
 * Matisse picker filter that rejects videos shorter than a minimum length in milliseconds. Because
 * constraintTypes lists only video types, needFiltering lets images and other items pass
 * untouched.
 */
package com.dravomex.ipet.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Turns down videos shorter than minDuration milliseconds.
 */
public class VideoDurationFilter extends Filter {

    private long mMinDuration;

    public VideoDurationFilter(long minDuration) {
        mMinDuration = minDuration;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofVideo();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // A video whose length equals the minimum is accepted.
        if (!needFiltering(context, item) || item.duration >= mMinDuration) {
            return null;
        }
        // The message shows whole seconds, so a 3500 ms minimum reads as 3.
        return new IncapableCause(IncapableCause.TOAST, "视频时长不能少于" + mMinDuration / 1000 + "秒");
    }
}
