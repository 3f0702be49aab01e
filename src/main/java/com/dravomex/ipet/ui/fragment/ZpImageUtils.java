package com.dravomex.ipet.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dravomex.ipet.utils.FileUtil;
import com.dravomex.ipet.utils.PhotoUtil;

import java.io.File;

/**
 * Path lookup and compression for images picked from web pages; the work is FileUtil's.
 */
public class ZpImageUtils {

    public static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        return FileUtil.getRealFilePathFromUri(context, uri);
    }

    /**
     * Decodes the image scaled down while it stays at least minWidth x minHeight, turns it
     * upright and saves it as a JPEG of at most maxSizeKb.
     */
    public static File compressImage(Context context, String path, int minWidth, int minHeight, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= minWidth && options.outHeight / (sample * 2) >= minHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = PhotoUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(path, options), PhotoUtil.getBitmapDegree(path));
        return FileUtil.compressImage(bitmap, maxSizeKb);
    }
}
