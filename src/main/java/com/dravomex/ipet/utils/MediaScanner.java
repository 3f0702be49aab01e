/*
 * Connects to the system media scanner when needed and scans one path per request. The path is
 * kept in a field until the connection callback can use it, and the connection is dropped after
 * each scan finishes.
 */
package com.dravomex.ipet.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Adds a new photo or video file to the media store so the gallery shows it.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection mConnection;
    private String mPath;

    public MediaScanner(Context context) {
        mConnection = new MediaScannerConnection(context, this);
    }

    public void scan(String path) {
        // Kept for onMediaScannerConnected. A second scan() before the connection is made replaces
        // the first path, so only the last path is scanned.
        mPath = path;
        if (mConnection.isConnected()) {
            mConnection.scanFile(path, null);
        } else {
            mConnection.connect();
        }
    }

    @Override
    public void onMediaScannerConnected() {
        mConnection.scanFile(mPath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnecting after every scan means the next scan() connects again.
        mConnection.disconnect();
    }
}
