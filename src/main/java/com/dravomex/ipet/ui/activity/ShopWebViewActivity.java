package com.dravomex.ipet.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncodeUtils;
import com.google.gson.Gson;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.GoodsBean;
import com.dravomex.ipet.bean.PayReBean;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.bean.StartLocatrionBean;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.fragment.ZpImageUtils;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.MapWidget;
import com.dravomex.ipet.widget.ShareWidget;
import com.dravomex.ipet.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopWebViewActivity extends BaActivity {
    private final String TAG = "ShopWebViewActivity";
    /**
     * Goods id or store id from the "swva" extra, chosen by isGoods; it is appended unencoded to
     * the start URL.
     */
    private String gid;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.web_view)
    ViewGroup mWebViewGroup;
    /**
     * The visible web view, the last child of mWebViewGroup; it is reassigned on every push and
     * pop, so the JavaScript calls from payment and top-up results reach the top page.
     */
    X5WebView mWebView;
    private String mUrl;
    private IUserModel mUserModel;
    /**
     * Pending upload callback from onShowFileChooser; a WebView expects each chooser callback to
     * receive a value, including null on cancel, before a new chooser works.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending callback from the older single-Uri openFileChooser path, answered and cleared like
     * mUploadCallbackAboveL.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the image picker started by openImageChooserActivity.
     */
    private final static int FILE_SELECT_CODE = 2230;
    public static final int FRAGMENT_RESULT_SHOP_PAY = 6755;
    private IShopModel mModel;
    /**
     * True opens the product detail page for gid, false opens the store page.
     */
    private boolean isGoods;
    //分享
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object o) {
            Log.e(TAG, "onComplete: "+((JSONObject) o));
        }

        @Override
        public void onError(UiError uiError) {
            super.onError(uiError);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_web_view);
        ButterKnife.bind(this);
        getIntent().getAction();
        gid = getIntent().getStringExtra("swva");
        isGoods = getIntent().getBooleanExtra("isGoods", false);
        // init needs the extras read above to build the start URL.
        init();

    }

    private void init() {
        // Example: isGoods true and gid "42" gives product_detail.html?go=1&goods_id=42; a null
        // gid is appended as the text "null".
        if (isGoods) mUrl = "http://www.shop-site.example/wap/tmpl/product_detail.html?go=1&goods_id=" + gid;
        else
            mUrl = "http://www.shop-site.example/wap/tmpl/store.html?go=1&store_id=" + gid;
        mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue),
                getResources().getColor(R.color.google_green),
                getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));
        // Remote debugging of web content is enabled only in debuggable builds and only from
        // KitKat on, where the static switch exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            //远程调试方法
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The models are created after the first load because only link handlers, which run later,
        // use them.
        addWebView(mUrl);
        mModel = new ShopModel();
        mUserModel = new UserModel();
        setPullDownListener();
    }

    /**
     * Pushes a new web view on top of mWebViewGroup, makes it mWebView and loads url. Each view
     * gets its own MyWebViewClient and a chrome client that drives the refresh spinner and sends
     * file-input requests to the image picker.
     */
    private void addWebView(String url) {
        final X5WebView x5WebView = new X5WebView(this, null);
        mWebView = x5WebView;
        mWebViewGroup.addView(x5WebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        x5WebView.setWebViewClient(new MyWebViewClient());
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress 100 stops the spinner and any lower value starts it once, so the
                // pull-to-refresh indicator also shows page loading.
                if (newProgress == 100) {
                    mSrl.setRefreshing(false);
                } else {
                    if (!mSrl.isRefreshing()) {
                        mSrl.setRefreshing(true);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Kept so onActivityResult can answer it after the picker returns.
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true tells the web view the chooser is handled here and the callback
                // will be answered later.
                return true;
            }
        });
        x5WebView.loadUrl(url);
        // Caps the stack at five views. When a sixth is pushed, the view at index 1 is removed,
        // which keeps the base page at index 0 and the new view on top: children 0..5 become
        // 0,2,3,4,5.
        if (mWebViewGroup.getChildCount() > 5) {
            mWebViewGroup.removeViewAt(1);
        }
    }

    private void setPullDownListener() {
        // Pull-to-refresh reloads only the top view; onProgressChanged turns the spinner off again
        // at 100.
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            if (mWebView != null) {
                mWebView.reload();
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void setRefresh(boolean isRefresh) {
        // mSrl is null once the view bindings are cleared, and then the call is skipped.
        if (mSrl != null)
            mSrl.setRefreshing(isRefresh);
    }

    /**
     * Opens a system chooser for any openable image; the pick comes back under FILE_SELECT_CODE.
     */
    private void openImageChooserActivity() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_SELECT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On cancel or failure, any pending upload callback gets null so the page's file input can
        // be used again, and both are cleared. Non-OK results return here without reaching super.
        if (Activity.RESULT_OK != resultCode) {
            if (requestCode == FILE_SELECT_CODE) {
                if (mUploadCallbackAboveL != null) mUploadCallbackAboveL.onReceiveValue(null);
                if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
                mUploadCallbackAboveL = null;
                mUploadMessage = null;
            }
            return;
        }
        switch (requestCode) {
            case FILE_SELECT_CODE:
                // Without a pending callback there is nothing to answer.
                if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
                // From Lollipop on, the result is delivered only through the array callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadCallbackAboveL == null) return;
                    // parseResult turns the picker Intent into Uris. Each is resolved to a file
                    // path and compressed into a new file, so the page receives file Uris of the
                    // compressed copies, not the picked content Uris.
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    List<Uri> list = new ArrayList<>();
                    for (Uri uri : results) {
                        String path = ZpImageUtils.getRealPathFromUriAboveApi19(this, uri);
                        File fileNew = ZpImageUtils.compressImage(this, path, I.COMPRESS_MIN_WIDTH, I.COMPRESS_MIN_HEIGHT, I.IMAGE_COMPRESS_SIZE_DEFAULT);
                        list.add(Uri.fromFile(fileNew));
                    }
                    // Clearing after answering keeps a later result from reaching the same
                    // callback twice.
                    mUploadCallbackAboveL.onReceiveValue(list.toArray(new Uri[list.size()]));
                    mUploadCallbackAboveL = null;
                } else {
                    // Before Lollipop there is one picked Uri; it is compressed the same way and
                    // passed to the single-Uri callback.
                    Uri uri = intent.getData();
                    String path = ZpImageUtils.getRealPathFromUriAboveApi19(this, uri);
                    File fileNew = ZpImageUtils.compressImage(this, path, I.COMPRESS_MIN_WIDTH, I.COMPRESS_MIN_HEIGHT, I.IMAGE_COMPRESS_SIZE_DEFAULT);
                    mUploadMessage.onReceiveValue(Uri.fromFile(fileNew));
                    mUploadMessage = null;
                }
                break;
            case FRAGMENT_RESULT_SHOP_PAY:
                if (mWebView != null) {
                    // Runs the page's czback() in the current top view after a top-up returns OK.
                    mWebView.loadUrl("javascript:czback();");
                } else {
                    Log.e(TAG, "onFinish: mWebView == null");
                }
                break;
        }

        // Reached only for OK results.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Routes every navigation. App-scheme links become native actions, other links load in the
     * current view, and product_list URLs open in a new stacked view. Every non-null URL is
     * answered with true, so the web view never loads it on its own.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            Log.e(TAG, "shouldOverrideUrlLoading: " + url);
            try {
                // Prefixes are tested in this order, so a link must not match an earlier, shorter
                // prefix.
                if (url.startsWith("ipet://article")) {
                    MFGT.gtWenZhang(ShopWebViewActivity.this);
                    return true;
                } else if (url.startsWith("ipet://info")) {
                    MFGT.gtInfo(ShopWebViewActivity.this);
                    return true;
                } else if (url.startsWith("ipet://logout")) {
                    logout();
                    return true;
                } else if (url.startsWith("ipet://seller")) {
                    checkSeller();
                    return true;
                } else if (url.startsWith("ipet://login")) {
                    logout();
                    return true;
                } else if (url.startsWith("ipet://index")) {
                    // Resets this view's history and loads the start page again.
                    view.clearHistory();
                    view.loadUrl(mUrl);
                    return true;
                } else if (url.contains("act=member_payment&op=h5pay")) {
                    mSrl.setEnabled(true);
                }
                if (url.startsWith("ipet://topay?")) {
                    Uri uri = Uri.parse(url);
                    String orderInfo = uri.getQueryParameter("code");
                    String pType = uri.getQueryParameter("type");
                    shopPay(orderInfo, Integer.valueOf(pType));
                    return true;
                } else if (url.startsWith("ipet://cart1")) {
                    view.loadUrl(mUrl);
                    return true;
                } else if (url.startsWith("ipet://chongzhi?money=")) {
                    Uri uri = Uri.parse(url);
                    String chongzhi = uri.getQueryParameter("money");
                    // Sends the amount and this activity's tag to the top-up screen; its result
                    // returns under FRAGMENT_RESULT_SHOP_PAY.
                    startActivityForResult(new Intent(ShopWebViewActivity.this, Chongzhi1Activity.class)
                                    .putExtra("shangcheng", chongzhi)
                                    .putExtra("payTag", TAG)
                            , FRAGMENT_RESULT_SHOP_PAY);
                    return true;
                } else if (url.startsWith("mqqwpa://im/chat")) {
                    // Chat-scheme and tel: links go to other apps, and tel: only opens the dialer.
                    // If no app handles the Intent, the exception falls to the catch.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("ipet://goback")) {
                    // Pops the top web view and makes the one below current. With only the base
                    // view left, removeActivityR2L is called instead.
                    if (mWebViewGroup.getChildCount() > 1) {
                        mWebViewGroup.removeViewAt(mWebViewGroup.getChildCount() - 1);
                        mWebView = (X5WebView) mWebViewGroup.getChildAt(mWebViewGroup.getChildCount() - 1);
                    } else {
                        removeActivityR2L();
                    }
                    return true;
                } else if (url.startsWith("ipet://shopback")) {
                    if (mWebViewGroup.getChildCount() > 1) {
                        mWebViewGroup.removeViewAt(mWebViewGroup.getChildCount() - 1);
                        mWebView = (X5WebView) mWebViewGroup.getChildAt(mWebViewGroup.getChildCount() - 1);
                    } else {
                        removeActivityR2L();
                    }
                    return true;
                } else if (url.startsWith("ipet://message")) {
                    // Without the cookie map from App the link does nothing but is still consumed.
                    if (App.getsCookieMap() != null) {
                        String token = App.getsCookieMap().get("key");
                        Log.e(TAG, "shouldOverrideUrlLoading: " + token);
                        MFGT.gtMsg(ShopWebViewActivity.this, App.getsCookieMap().get(" key"));
                    }
                    return true;
                } else if (url.startsWith("ipet://position")) {
                    Uri uri = Uri.parse(url);
                    // lat and lon must be present and numeric, or Double.valueOf throws and the
                    // catch ends handling.
                    Double lat = Double.valueOf(uri.getQueryParameter("lat"));
                    Double lon = Double.valueOf(uri.getQueryParameter("lon"));
                    String name = uri.getQueryParameter("name");
                    setMap(lat, lon, name);
                    return true;
                } else if (url.startsWith("ipet://share")) {
                    Uri uri = Uri.parse(url);
                    String goodId = uri.getQueryParameter("id");
                    shareGoods(goodId);
                    return true;
                } else if (url.startsWith("ipet://appshare")) {
                    // Type 1 marks an app share; after sharing, popShare skips the doShare report
                    // for it.
                    popShare("i宠", null, getResources().getString(R.string.share_app), "https://share.app-site.example/index/shareapp", 1);
                    return true;
                } else if (url.startsWith("ipet://kefu")) {
                    Uri uri = Uri.parse(url);
                    String phoneKefu = uri.getQueryParameter("phone");
                    String name = uri.getQueryParameter("store_name");
                    // store_name arrives URL-encoded and is decoded as UTF-8; if it is missing,
                    // decode throws and the catch takes over.
                    String storname = URLDecoder.decode(name, "utf-8");
                    String icon = uri.getQueryParameter("store_img");
                    MFGT.gtChatActivity(ShopWebViewActivity.this, phoneKefu, storname, icon);
                    return true;
                } else if (url.contains("cart_list.html")) {
                    // Any cart page is replaced by the cart list with iback=1.
                    view.loadUrl("http://www.shop-site.example/wap/tmpl/cart_list.html?iback=1");
                    return true;
                }
            } catch (Exception e1) {
                // An exception in any handler above is swallowed and the URL is not loaded.
                return true;
            }
            // Plain pages replace the current view's content. Product list pages get a new stacked
            // view, so back returns to the page underneath with its state kept.
            if (!url.contains("product_list"))
                view.loadUrl(url);
            else {
                addWebView(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every SSL error cancels the load, with no prompt and no way to proceed.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Pull-to-refresh is disabled after every page load except the payment page.
            if (!url.contains("act=member_payment&op=h5pay"))
                mSrl.setEnabled(false);
            super.onPageFinished(webView, url);
        }
    }

    //支付
    private void shopPay(String orderInfo, int pType) {
        // orderInfo is Base64 text of a JSON payment payload. It is decoded with the platform
        // charset, "&amp;" is turned back into "&" by dropping "amp;", and Gson maps the result to
        // PayReBean.
        byte[] bytes = EncodeUtils.base64Decode(orderInfo);
        String strDe = new String(bytes);
        strDe = strDe.replace("amp;","");
        PayReBean payReBean = new Gson().fromJson(strDe, PayReBean.class);
        Log.e(TAG, "onSuccess: " + payReBean.getAli());
        MyPayUtil myPayUtil = new MyPayUtil(ShopWebViewActivity.this, payReBean, TAG);
        // Starts payment of the given type; the status callback runs payback() in the current top
        // view only when it reports success.
        myPayUtil.doPay(pType);
        myPayUtil.payStatus(new MyPayUtil.MyPayCallBack() {
            @Override
            public void aliCallBakc(boolean success) {
                if (success) {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:payback();");
                    }
                }
            }
        });
    }

    //分享商品
    private void shareGoods(String gid) {
        // Fetches goods details and opens the share dialog with the goods name, an image URL and a
        // share link built from gid. The image URL joins the returned base, store id, "/" and
        // image name, so base B, store 7 and image a.jpg give B7/a.jpg. Parse failures are only
        // logged, and request errors are ignored.
        mModel.detailGoods(this, gid
                , new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, "onSuccess: " + result);
                        try {
                            GoodsBean goodsBean = new Gson().fromJson(result, GoodsBean.class);
                            if (goodsBean != null) {
                                String shareUrl = "http://admin.shop-site.example/index/item?id=" + gid;
                                popShare(goodsBean.getData().getGoods_name(),
                                        goodsBean.getData().getUrl()
                                                + goodsBean.getData().getStore_id()
                                                + "/"
                                                + goodsBean.getData().getGoods_image(),
                                        "我在i宠发现一个不错的商品，赶快来看看吧",
                                        shareUrl,
                                        0);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onSuccess: " + e);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }


    //分享弹窗
    private void popShare(String name, String icon, String content, String shareUrl, int type) {
        //分享
        ShareWidget shareWidget = new ShareWidget(this, shareListener);
        // Shows the dialog with link, title, text and icon; the icon is null for the app share.
        // The click callback reports the share to the server only when sharing succeeded and type
        // is 0, a goods share.
        shareWidget.showDialog(shareUrl, name, content, icon);
        //回调
        shareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean isSuccess) {
                if (!isSuccess || type != 0) return;
                doShare();
            }

        });

    }

    //商品分享
    private void doShare() {
        // Reports the share with the logged-in user's id and phone, so App.getUserBean() must be
        // non-null here. Both outcomes are ignored.
        mModel.shareAD(this, App.getUserBean().getId()
                , App.getUserBean().getPhone()
                , new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    /**
     * Builds a popup that lists only the navigation apps installed among three package names, plus
     * a cancel item. Each app item starts navigation to the page's point with index 0, 1 or 2.
     */
    private void setMap(Double lat, Double lon, String name) {
        MapWidget mapWidget = new MapWidget(ShopWebViewActivity.this);
        StartLocatrionBean endBean = new StartLocatrionBean(lon, lat, name);
        PopWindow popWindow = new PopWindow.Builder(ShopWebViewActivity.this)
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .setTitle("选择导航")
                .create();
        boolean hasBaidu = mapWidget.checkMapAppsIsExist("com.baidu.BaiduMap");
        if (hasBaidu) {
            popWindow.addItemAction(new PopItemAction("百度地图", PopItemAction.PopItemStyle.Normal,
                    new PopItemAction.OnClickListener() {
                        @Override
                        public void onClick() {
                            mapWidget.startMap(0, null, endBean);
                        }
                    }));
        }
        boolean hasGaode = mapWidget.checkMapAppsIsExist("com.autonavi.minimap");
        if (hasGaode) {
            popWindow.addItemAction(new PopItemAction("高德地图", PopItemAction.PopItemStyle.Normal,
                    new PopItemAction.OnClickListener() {
                        @Override
                        public void onClick() {
                            mapWidget.startMap(1, null, endBean);
                        }
                    }));
        }
        boolean hasTXMap = mapWidget.checkMapAppsIsExist("com.tencent.map");
        if (hasTXMap) {
            popWindow.addItemAction(new PopItemAction("腾讯地图", PopItemAction.PopItemStyle.Normal,
                    new PopItemAction.OnClickListener() {
                        @Override
                        public void onClick() {
                            mapWidget.startMap(2, null, endBean);
                        }
                    }));
        }
        popWindow.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel,
                new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Cancel also moves the current web view back one page.
                        mWebView.goBack();
                    }
                }));
        popWindow.show();

    }

    @Override
    public void onBackPressed() {
        // Back first pops stacked web views, then walks the base view's own history, and leaves
        // the activity only when neither applies.
        if (mWebViewGroup.getChildCount() > 1) {
            mWebViewGroup.removeViewAt(mWebViewGroup.getChildCount() - 1);
            mWebView = (X5WebView) mWebViewGroup.getChildAt(mWebViewGroup.getChildCount() - 1);
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else
                super.onBackPressed();
        }
    }

    private void checkSeller() {
        // Asks the server for the seller status of the logged-in phone. A null body or an error
        // code other than 0 ends silently. Data "0", "1" and "2" open the shop status screen with
        // that number, "100" opens shop registration, and any other value does nothing.
        mUserModel.checkseller(this, App.getUserBean().getPhone()
                , new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                        if (resultStr == null) return;
                        if (resultStr.getError() != 0) return;
                        switch (resultStr.getData()) {
                            case "0":
                                MFGT.gtShopStatus(ShopWebViewActivity.this, 0);
                                break;
                            case "1":
                                MFGT.gtShopStatus(ShopWebViewActivity.this, 1);
                                break;
                            case "2":
                                MFGT.gtShopStatus(ShopWebViewActivity.this, 2);
                                break;
                            case "100":
                                //跳转注册
                                MFGT.gtRegisterShop(ShopWebViewActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    private void logout() {
        // Web cookies and storage, the activity stack and saved preferences are cleared and login
        // is opened before the chat sign-out starts, so the screen change does not wait for it.
        CookieManager.getInstance().removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        clearActivitys();
        AppPreferences.clearAll();
        MFGT.gtLogin(this);
        try {
            // Signs out of the chat client; its errors and any thrown exception are only logged.
            EMClient.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError code: " + code + ", message:" + message);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "logout: " + e);
        }
    }

}
