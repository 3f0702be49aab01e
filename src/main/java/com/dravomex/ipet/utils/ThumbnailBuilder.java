package com.dravomex.ipet.utils;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * Makes a JPEG thumbnail of a video's first frame and returns its path.
 */
public class ThumbnailBuilder {

    public ThumbnailBuilder(Context context) {
    }

    public String createThumbnailForVideo(String videoPath) {
        return FileUtil.compressImage(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)).getPath();
    }
}
