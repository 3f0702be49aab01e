/*
 * Static helpers for image files and file paths. compressImage re-encodes a bitmap at falling JPEG
 * quality until it fits a size limit, then writes it to a new file in the cache folder.
 * getRealFilePathFromUri sorts a Uri by scheme and document authority and, for most cases, asks
 * the content resolver's DATA column through getDataColumn.
 */
package com.dravomex.ipet.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.dravomex.ipet.base.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Makes the folder if needed and returns its path.
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Saves the bitmap as a JPEG of at most 200 KB in the app's cache folder.
     */
    public static File compressImage(Bitmap bitmap) {
        return compressImage(bitmap, 200);
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the data fits maxKb (or quality reaches 10).
     */
    public static File compressImage(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Sizes are compared in whole KB after integer division, so 200.9 KB passes a 200 limit.
        // For example, 300 KB at 90, then 220 KB at 80, then 180 KB at 70 stops at 70. Quality is
        // checked before it drops, so 10 is the lowest quality tried.
        while (baos.size() / 1024 > maxKb && quality > 10) {
            // Without the reset, the next compress would append to the earlier bytes instead of
            // replacing them.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File dir = App.getInstance().getExternalCacheDir();
        // The external cache folder is null when external storage is not available, so the
        // internal cache is used instead.
        if (dir == null) {
            dir = App.getInstance().getCacheDir();
        }
        try {
            // createTempFile adds a unique middle part, so each call makes a new file. Nothing
            // here deletes it.
            File file = File.createTempFile("IMG_", ".jpg", dir);
            FileOutputStream fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null when the file cannot be created or written.
            return null;
        }
    }

    /**
     * The file path behind a file://, content:// or document Uri, or null.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris also use the content scheme, so they must be checked before the generic
        // content branch below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A document id such as "primary:DCIM/a.jpg" splits into the volume and the
                // relative path. Only the primary volume is resolved; any other volume ends at the
                // null return below.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids with the "raw:" prefix carry a file path after the 4 prefix characters.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Any other download id is parsed as a number. A non-numeric id throws
                // NumberFormatException out of this method.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" gives the type "image" and the row id "42". Any type
                // other than video or audio is looked up among images.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is asked for its DATA column directly.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Queries only the DATA column and reads the first row. It returns null when there is no row
     * or when the query throws, and it closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
