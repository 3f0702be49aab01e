/*
 * Shows an agreement in an X5WebView that is created in code and added to fl_web. The bundled
 * about page is loaded with a url parameter pointing at the server's getcontent endpoint for the
 * given type, and the title follows the type. Back steps through the web history before closing,
 * and onDestroy detaches and destroys the web view.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.net.utils.OkHttpUtils;
import com.dravomex.ipet.widget.X5WebView;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

/**
 * Shows the bundled agreement page with the text of /index/getcontent for the extra "type" (from
 * MFGT.gtWebActivity): "1" the user agreement (Register2Activity), "0" the shop agreement (RegisterShop2Activity).
 */
public class MyWebViewActivity extends BaActivity {
    private static final String ABOUT_URL = "file:///android_asset/html/about.html";
    @BindView(R.id.title_web)
    EasyTitleBar mTitle;
    @BindView(R.id.fl_web)
    ViewGroup mWebViewGroup;
    X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        // Any type other than "1", including a missing extra, gets the second title.
        mTitle.setTitle("1".equals(type) ? "用户协议" : "入驻协议");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        mWebView = new X5WebView(this, null);
        mWebViewGroup.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // For type "1" the page gets url=<server root>/index/getcontent?type=1 in its query; a
        // missing type ends the URL with "type=null".
        mWebView.loadUrl(ABOUT_URL + "?url=" + OkHttpUtils.getServerRoot() + "/index/getcontent?type=" + type);
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the view are popped one by one before the screen closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            removeActivityR2L();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is removed from its parent before destroy, so it is no longer attached when
            // torn down.
            mWebViewGroup.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
