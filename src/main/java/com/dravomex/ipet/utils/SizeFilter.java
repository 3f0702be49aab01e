/*
 * Matisse picker filter that checks the size of each item, of any media type, against a byte limit
 * set at construction. It gives a toast cause for items over the limit and null, which lets the
 * item through, for the rest.
 */
package com.dravomex.ipet.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Turns down files larger than maxSize bytes.
 */
public class SizeFilter extends Filter {

    private int mMaxSize;

    public SizeFilter(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofAll();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // An item exactly at the limit is accepted.
        if (!needFiltering(context, item) || item.size <= mMaxSize) {
            return null;
        }
        // The limit is divided by K twice with integer division, so any fraction of a unit is
        // dropped from the message.
        return new IncapableCause(IncapableCause.TOAST, "文件不能超过" + mMaxSize / K / K + "M");
    }
}
