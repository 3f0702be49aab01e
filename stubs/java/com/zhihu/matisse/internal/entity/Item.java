// Stand-in for Matisse's Item (the library is not served): one picked media file with its type, size and video duration.
package com.zhihu.matisse.internal.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.zhihu.matisse.MimeType;

import java.io.File;

public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;
    /** In milliseconds; 0 for images. */
    public final long duration;

    public Item(Uri uri, String mimeType, long size, long duration) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Matisse builds an Item from a media-store Cursor row; the stub builds it from any Uri, so
     * the type stays null and size and duration stay 0 where the provider reports nothing.
     */
    public static Item valueOf(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String mime = resolver.getType(uri);
        for (MimeType t : MimeType.values()) {
            if (mime == null && t.checkType(resolver, uri)) mime = t.toString();
        }
        long size = 0, duration = 0;
        if ("file".equals(uri.getScheme())) {
            size = new File(uri.getPath()).length();
        } else {
            Cursor c = resolver.query(uri, null, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    int s = c.getColumnIndex(OpenableColumns.SIZE), d = c.getColumnIndex("duration");
                    if (s >= 0) size = c.getLong(s);
                    if (d >= 0) duration = c.getLong(d);
                }
                c.close();
            }
        }
        if (MimeType.isVideo(mime) && duration == 0) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(context, uri);
                String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (d != null) duration = Long.parseLong(d);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try { r.release(); } catch (Exception ignored) { }
            }
        }
        return new Item(uri, mime, size, duration);
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }
}
