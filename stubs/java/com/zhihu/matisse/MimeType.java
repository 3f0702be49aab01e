// Stand-in for Matisse's MimeType (the library is not served): the pickable media types and their file extensions.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"), PNG("image/png", "png"), GIF("image/gif", "gif"), BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"), MPEG("video/mpeg", "mpeg", "mpg"), MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"), THREEGPP("video/3gpp", "3gp", "3gpp"), THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"), WEBM("video/webm", "webm"), TS("video/mp2ts", "ts"), AVI("video/avi", "avi");

    private final String mMimeTypeName;
    private final Set<String> mExtensions;

    MimeType(String mimeTypeName, String... extensions) {
        mMimeTypeName = mimeTypeName;
        mExtensions = new HashSet<>(Arrays.asList(extensions));
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isGif(String mimeType) {
        return GIF.toString().equals(mimeType);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }

    /** True when the content at uri is of this type, by its reported MIME type or its file extension. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) return false;
        if (mMimeTypeName.equals(resolver.getType(uri))) return true;
        // Matisse resolves the Uri to a file path and checks its ending; the stub takes the text
        // after the last dot of the Uri's last segment, so a segment such as "42" is compared
        // whole and matches no extension.
        String name = uri.getLastPathSegment();
        return name != null && mExtensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
    }
}
