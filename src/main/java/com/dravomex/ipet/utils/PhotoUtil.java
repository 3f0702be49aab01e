/*
 * Fixes photo orientation in two steps. getBitmapDegree reads the EXIF orientation tag from a file
 * and turns it into 0, 90, 180 or 270 degrees. rotateBitmapByDegree then applies that angle to a
 * decoded bitmap and recycles the source when a new bitmap was made.
 */
package com.dravomex.ipet.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class PhotoUtil {

    /**
     * The rotation in degrees the photo's EXIF orientation asks for (0 when none or unreadable).
     */
    public static int getBitmapDegree(String path) {
        try {
            // A missing tag falls back to NORMAL. Mirrored orientations also end in the default
            // case, giving 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (degree == 0) {
            // With no rotation, the same object is returned and is not recycled.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the pixels while rotating.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            // The source is recycled only when a new bitmap was made, so callers must use the
            // returned bitmap and never the one passed in.
            bitmap.recycle();
        }
        return rotated;
    }
}
