// Stand-in for CheckVersionLib v2's DownloadBuilder: fetches the version URL, shows the returned UIData in a plain dialog; downloads nothing.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads requestUrl on a background thread, then on the main thread hands the body to the listener
 * and shows any UIData it returns in an OK dialog; an IOException goes to onRequestVersionFailure.
 * The force-update listener and redownload flag are kept but never used.
 */
public class DownloadBuilder {
    private final String requestUrl;
    private final RequestVersionListener listener;
    private ForceUpdateListener forceUpdateListener;
    private boolean forceRedownload;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(requestUrl).openConnection();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                } finally {
                    c.disconnect();
                }
                final String result = body.toString("UTF-8");
                main.post(() -> {
                    UIData ui = listener.onRequestVersionSuccess(result);
                    if (ui != null)
                        new AlertDialog.Builder(context).setTitle(ui.title).setMessage(ui.content).setPositiveButton(android.R.string.ok, null).show();
                });
            } catch (IOException e) {
                main.post(() -> listener.onRequestVersionFailure(e.toString()));
            }
        }, "version-check").start();
    }
}
