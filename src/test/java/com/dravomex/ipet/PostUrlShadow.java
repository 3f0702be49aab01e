package com.dravomex.ipet;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** The platform WebView's postUrl, which Robolectric leaves out: loads the URL as loadUrl does and keeps the body. */
@Implements(WebView.class)
public class PostUrlShadow extends ShadowWebView {
    private String lastPostData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPostData = new String(postData, StandardCharsets.UTF_8);
        loadUrl(url);
    }

    public String getLastPostData() {
        return lastPostData;
    }
}
