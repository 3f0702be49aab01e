package com.dravomex.ipet.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Turns down every file that is not a JPEG or PNG image or an MP4 video.
 */
public class MimeTypeFilter extends Filter {

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofAll();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        for (MimeType type : MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4)) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) {
                return null;
            }
        }
        return new IncapableCause(IncapableCause.TOAST, "不支持该文件格式");
    }
}
