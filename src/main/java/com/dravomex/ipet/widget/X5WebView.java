/*
 * WebView subclass whose constructor configures everything: a client that loads every link inside
 * this view, plus settings for scripts, storage, fit-to-width layout and no zoom. Only the
 * two-argument constructor exists, so the view is meant to be inflated from XML.
 */
package com.dravomex.ipet.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView set up for the shop's H5 pages: JavaScript, DOM storage and databases on, pages fit
 * the width, links open inside the view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link, whatever its scheme,
                // inside this view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // Together with overview mode, the wide viewport zooms the page out until its width fits
        // the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // LOAD_DEFAULT uses the cache according to the pages' HTTP headers.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
