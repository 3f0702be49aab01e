package com.dravomex.ipet.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.dravomex.ipet.bean.PddInfoBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.bean.StartLocatrionBean;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.fragment.ZpImageUtils;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.MarketUtil;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.MapWidget;
import com.dravomex.ipet.widget.ShareWidget;
import com.dravomex.ipet.widget.X5WebView;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MineWebViewActivity extends BaActivity {

    /**
     * Request code for the image picker started in choseSinglePic; onActivityResult uses it to
     * route the result to the pending upload callbacks.
     */
    private static final int FILE_SELECT_CODE = 0;
    private final String TAG = "ShopFragment";
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Not bound by ButterKnife: init creates it and adds it to mWebViewGroup, so it stays null
     * until init has run, which is why onActivityResult, onDestroy and onBackPressed check it for
     * null.
     */
    X5WebView mWebView;
    @BindView(R.id.web_view)
    ViewGroup mWebViewGroup;
    /**
     * Pending upload callback from the older openFileChooser path; onActivityResult answers it
     * with a Uri or null and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending upload callback from onShowFileChooser, answered with a Uri array or null in
     * onActivityResult and then cleared.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private String mUrl;
    private CookieManager manager;
    private IUserModel mModel;
    private IShopModel mShopModel;
    private LoadingDialog mLoadingDialog;

    /**
     * Listener handed to every ShareWidget created in popShare; onComplete casts the result to
     * JSONObject, so any other result type would throw ClassCastException there.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object values) {
            JSONObject obj = (JSONObject) values;
        }

        @Override
        public void onError(UiError e) {
            super.onError(e);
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
        // Deep-link branch: only the "article", "order" and "fahuo" types are handled. For
        // "article" and for any other type, mUrl stays null, so the suffix step below is skipped.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                String type = data.getQueryParameter("type");
                // null2Length0 maps a missing type to an empty string, because a switch on a null
                // String throws NullPointerException.
                switch (StringUtils.null2Length0(type)) {
                    case "article":
                        MFGT.gtWenZhang(this);
                        removeActivityR2L();
                        break;
                    case "order":
                        mUrl = "http://www.shop-portal.example/wap/tmpl/member/order_list.html";
                        break;
                    case "fahuo":
                        mUrl = "http://www.shop-portal.example/wap/tmpl/seller/store_orders_list.html?data-state=state_pay";
                        break;
                }
            }
        } else {
            // Normal launch: the caller passes the full page URL in the "mineUrl" extra; if the
            // extra is absent, mUrl is null.
            mUrl = getIntent().getStringExtra("mineUrl");
        }
        // Appends the third=1 flag with the correct separator, e.g. ".../order_list.html" becomes
        // ".../order_list.html?third=1" and ".../store_orders_list.html?data-state=state_pay"
        // becomes "...?data-state=state_pay&third=1".
        if (!StringUtils.isEmpty(mUrl)) {
            if (mUrl.contains("?")) {
                mUrl = mUrl + "&third=1";
            } else {
                mUrl = mUrl + "?third=1";
            }
        }
        // Must run after ButterKnife.bind, because init uses the bound mWebViewGroup and mSrl.
        init();
    }

    private void init() {
        // The web view is built in code and added to the container so that it fills it on both
        // axes.
        mWebView = new X5WebView(this, null);
        mWebViewGroup.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept so logout can clear every cookie.
        manager = CookieManager.getInstance();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mModel = new UserModel();
        mShopModel = new ShopModel();
        // JavaScript must stay enabled, because the native side reports back to the page through
        // "javascript:" calls such as payback() and czback(). DOM storage is the data that logout
        // later wipes through WebStorage.
        WebSettings ws = mWebView.getSettings();
        ws.setSupportZoom(false);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setLoadsImagesAutomatically(true);
        // 允许执行Js脚本
        ws.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setBuiltInZoomControls(false);
        ws.setDomStorageEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setNeedInitialFocus(false);
        ws.setSupportMultipleWindows(false);
        ws.setGeolocationEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) return false;
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                try {
                    // The "money" value goes to the top-up screen as the "shangcheng" extra; its
                    // result returns under I.FRAGMENT_RESULT_SHOP_PAY and triggers czback() in the
                    // page.
                    if (url.startsWith("ipet://chongzhi?money=")) {
                        String cz = Uri.parse(url).getQueryParameter("money");
                        startActivityForResult(new Intent(MineWebViewActivity.this, Chongzhi1Activity.class).putExtra("shangcheng", cz), I.FRAGMENT_RESULT_SHOP_PAY);
                        return true;
                    }
                    if (url.startsWith("mqqwpa://im/chat")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // Mirrors onBackPressed: it steps back in web history and, at the first page,
                    // goes to the main screen.
                    if (url.startsWith("ipet://goback")) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            MFGT.gotoMain(MineWebViewActivity.this);
                            removeActivityR2L();
                        }
                        return true;
                    }
                    // Reports RESULT_OK with an empty intent to whichever screen started this one,
                    // then closes.
                    if (url.startsWith("ipet://addrbk")) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                        return true;
                    }
                    // "code" carries the base64 payment payload for shopPay. Integer.valueOf
                    // throws on a missing or non-numeric "type", which the catch below turns into
                    // a silent true.
                    if (url.startsWith("ipet://topay?")) {
                        Uri data = Uri.parse(url);
                        String pay_data = data.getQueryParameter("code");
                        String type = data.getQueryParameter("type");
                        shopPay(pay_data, Integer.valueOf(type));
                        return true;
                    }
                    if (url.startsWith("ipet://article")) {
                        MFGT.gtWenZhang(MineWebViewActivity.this);
                        return true;
                    }
                    if (url.startsWith("ipet://info1")) {
                        startActivityForResult(new Intent(MineWebViewActivity.this, MyInfo1Activity.class), 900);
                        return true;
                    }
                    if (url.startsWith("ipet://info")) {
                        startActivityForResult(new Intent(MineWebViewActivity.this, MyInfoActivity.class), 900);
                        return true;
                    }
                    if (url.startsWith("ipet://logout")) {
                        logout();
                        return true;
                    }
                    if (url.startsWith("ipet://seller")) {
                        checkSeller();
                        return true;
                    }
                    // The dialog cannot be cancelled and both buttons call logout, so the only way
                    // out is to log out.
                    if (url.startsWith("ipet://login")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MineWebViewActivity.this);
                        builder.setMessage("账号异常，存在风险，请重新登录！")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        logout();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).create();
                        builder.setCancelable(false);
                        builder.show();
                        return true;
                    }
                    // Enables the swipe layout but does not return, so the URL goes on through the
                    // remaining checks and normally reaches the default handling at the end.
                    if (url.contains("act=member_payment&op=h5pay")) {
                        mSrl.setEnabled(true);
                    }
                    if (url.startsWith("mqqwpa://im/chat")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // Acts only when App holds a cookie map, and returns true even when it does
                    // not.
                    if (url.startsWith("ipet://message")) {
                        if (App.getsCookieMap() != null) {
                            Log.e(TAG, "shouldOverrideUrlLoading: " + App.getsCookieMap().get("key"));
                            MFGT.gtMsg(MineWebViewActivity.this, App.getsCookieMap().get(" key"));
                        }
                        return true;
                    }
                    // Both coordinates are parsed with Double.valueOf; a missing lat or lon throws
                    // and is caught below.
                    if (url.startsWith("ipet://position")) {
                        Uri data = Uri.parse(url);
                        Double lat = Double.valueOf(data.getQueryParameter("lat"));
                        Double lon = Double.valueOf(data.getQueryParameter("lon"));
                        String name = data.getQueryParameter("name");
                        setMap(lat, lon, name);
                        return true;
                    }
                    if (url.startsWith("ipet://proxy")) {
                        Uri data = Uri.parse(url);
                        String money = data.getQueryParameter("money");
                        String yaoCode = data.getQueryParameter("yaocode");
                        MFGT.gtChongzhi(MineWebViewActivity.this, money, yaoCode);
                        return true;
                    }
                    if (url.startsWith("ipet://share")) {
                        Uri data = Uri.parse(url);
                        String id = data.getQueryParameter("id");
                        shareGoods(id);
                        return true;
                    }
                    if (url.startsWith("ipet://appshare")) {
                        popShare("i宠", null, getResources().getString(R.string.share_app), "https://app.share-portal.example/index/shareapp", 1);
                        return true;
                    }
                    if (url.startsWith("ipet://version")) {
                        MarketUtil.launch2Market(MineWebViewActivity.this, AppUtils.getAppPackageName(), "");
                        return true;
                    }
                    // Uri.getQueryParameter has already decoded the value once, and URLDecoder
                    // decodes the name a second time (it also turns "+" into a space). The chat
                    // opens only when a phone number is present.
                    if (url.startsWith("ipet://plateform")) {
                        Uri data = Uri.parse(url);
                        String phone = data.getQueryParameter("phone");
                        String name = URLDecoder.decode(data.getQueryParameter("name"), "utf-8");
                        String headimg = data.getQueryParameter("headimg");
                        if (!StringUtils.isEmpty(phone)) {
                            MFGT.gtChatActivity(MineWebViewActivity.this, phone, name, headimg);
                        }
                        return true;
                    }
                    if (url.startsWith("ipet://kefu")) {
                        Uri data = Uri.parse(url);
                        String phone = data.getQueryParameter("phone");
                        String name = URLDecoder.decode(data.getQueryParameter("store_name"), "utf-8");
                        String headimg = data.getQueryParameter("store_img");
                        MFGT.gtChatActivity(MineWebViewActivity.this, phone, name, headimg);
                        return true;
                    }
                    if (url.startsWith("ipet://feedback")) {
                        MFGT.gtFeedback(MineWebViewActivity.this);
                        return true;
                    }
                    if (url.startsWith("ipet://enpdd")) {
                        MFGT.gtTPGoodsListActivity(MineWebViewActivity.this, false);
                        return true;
                    }
                    if (url.startsWith("ipet://pddshare")) {
                        Uri data = Uri.parse(url);
                        String pid = data.getQueryParameter("pid");
                        sharePT(pid);
                        return true;
                    }
                    if (url.startsWith("ipet://pdds")) {
                        MFGT.gtTPGoodsListActivity(MineWebViewActivity.this, true);
                        return true;
                    }
                    if (url.startsWith("ipet://addpdd")) {
                        MFGT.gtAddGoods(MineWebViewActivity.this);
                        return true;
                    }
                    if (url.startsWith("ipet://voucher")) {
                        MFGT.gtCouponBzActivity(MineWebViewActivity.this);
                        return true;
                    }
                    if (url.startsWith("ipet://addvoucher")) {
                        MFGT.gtCouponSettingActivity(MineWebViewActivity.this);
                        return true;
                    }
                    // Lets the page show the native loading dialog; the isShowing check prevents a
                    // second show.
                    if (url.startsWith("ipet://circle")) {
                        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                        return true;
                    }
                    if (url.startsWith("ipet://stop")) {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        return true;
                    }
                    if (url.startsWith("ipet://buy")) {
                        MFGT.gtChongzhiMyActivity(MineWebViewActivity.this);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // URLs that match no prefix get the default handling and load in the web view.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the load on every certificate error, so such pages stay
                // blank.
                sslErrorHandler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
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
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = valueCallback;
                choseSinglePic();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                choseSinglePic();
            }
        });
        // Remote debugging of page content is turned on only for debuggable builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mWebView.setWebContentsDebuggingEnabled(true);
        }
        // Loads the URL prepared in onCreate.
        mWebView.loadUrl(mUrl);
        setPullDownListener();
    }

    /**
     * Base64-decodes the payload and strips "amp;", so leftover HTML entities such as
     * "a=1&amp;b=2" become "a=1&b=2" before Gson parses PayReBean. A decode or parse failure
     * propagates to the catch in shouldOverrideUrlLoading. On a successful pay, the page's
     * payback() function is called.
     */
    private void shopPay(String pay_data, int type) {
        byte[] base64data = EncodeUtils.base64Decode(pay_data);
        String payJson = new String(base64data).replace("amp;", "");
        final PayReBean payReBean = new Gson().fromJson(payJson, PayReBean.class);
        Log.e(TAG, "onSuccess: " + payReBean.getAli());
        MyPayUtil myPayUtil = new MyPayUtil(this, payReBean, TAG);
        myPayUtil.doPay(type);
        myPayUtil.payStatus(new MyPayUtil.MyPayCallBack() {
            @Override
            public void aliCallBakc(boolean success) {
                if (success) {
                    mWebView.loadUrl("javascript:payback();");
                }
            }
        });
    }

    private void shareGoods(String id) {
        mShopModel.detailGoods(this, id, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                try {
                    GoodsBean goodsBean = new Gson().fromJson(result, GoodsBean.class);
                    if (goodsBean != null) {
                        String url = "http://backend.shop-portal.example/index/item?id=" + id;
                        popShare(goodsBean.getData().getGoods_name(), goodsBean.getData().getUrl() + goodsBean.getData().getStore_id() + "/" + goodsBean.getData().getGoods_image(), "我在i宠发现一个不错的商品，赶快来看看吧", url, 0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Builds the group-buy share text from PddInfoBean: with left 3, group price 9.9 and title
     * "X", the title becomes "【仅剩3个名额】我用￥9.9拼了X". A non-zero error code shows the server message,
     * or a fallback text if that message is empty. Type 1 means no share report.
     */
    private void sharePT(String pid) {
        mModel.pddinfo(this, pid, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                try {
                    Result<PddInfoBean> resultFromJson = ResultUtils.getResultFromJson(result, PddInfoBean.class);
                    if (resultFromJson.getError() == 0) {
                        PddInfoBean data = resultFromJson.getData();
                        if (data != null) {
                            String url = "http://backend.shop-portal.example/index/pdd?pid=" + pid;
                            String title = "【仅剩" + data.getLeft() + "个名额】我用￥" + data.getPdd_price() + "拼了" + data.getTitle();
                            String content = data.getTitle() + ",原价￥" + data.getPrice() + ",拼团价￥" + data.getPdd_price();
                            popShare(title, data.getImage(), content, url, 1);
                        }
                    } else {
                        if (!StringUtils.isEmpty(resultFromJson.getMsg())) {
                            Toast.makeText(MineWebViewActivity.this, resultFromJson.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MineWebViewActivity.this, "商品数据异常", Toast.LENGTH_SHORT).show();
                        }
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

    /**
     * A new ShareWidget is built for each call. Any click sets App's transition flag, and only a
     * confirmed share with type 0 reports to the server through doShare.
     */
    private void popShare(String title, String iconUrl, String content, String locationUrl, int type) {
        ShareWidget shareWidget = new ShareWidget(MineWebViewActivity.this, shareListener);
        shareWidget.showDialog(locationUrl, title, content, iconUrl);
        shareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean isShare) {
                App.setIsOverridePendingTransition(true);
                if (isShare && type == 0) {
                    doShare();
                }
            }
        });
    }

    /**
     * Sends the current user's id and phone to the share-report endpoint; it needs
     * App.getUserBean() to be non-null, and the response is ignored.
     */
    private void doShare() {
        mShopModel.shareAD(this, App.getUserBean().getId(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Maps the seller join state to a status screen: "40" shows status 1, "10" shows 2, and "31"
     * shows 0 together with the registration data. Any other state does nothing, a non-zero error
     * code opens shop registration, and a null parse result is ignored.
     */
    private void checkSeller() {
        mModel.checkseller(this, App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String s) {
                Result<ShopRegisterBean> result = ResultUtils.getResultFromJson(s, ShopRegisterBean.class);
                if (result == null) return;
                if (result.getError() == 0) {
                    ShopRegisterBean data = result.getData();
                    switch (data.getJoinin_state()) {
                        case "40":
                            MFGT.gtShopStatus(MineWebViewActivity.this, 1);
                            break;
                        case "10":
                            MFGT.gtShopStatus(MineWebViewActivity.this, 2);
                            break;
                        case "31":
                            MFGT.gtShopStatus(MineWebViewActivity.this, 0, data);
                            break;
                    }
                } else {
                    MFGT.gtRegisterShop(MineWebViewActivity.this);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Clears the web session (cookies and DOM storage) and local state before opening the login
     * screen, so the next page load starts without the old session. The chat client logout runs
     * last and asynchronously, and its callbacks ignore the outcome.
     */
    private void logout() {
        manager.removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        clearActivitys();
        AppPreferences.clearAll();
        MFGT.gtLogin(MineWebViewActivity.this);
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Builds a bottom menu with one entry for each navigation app found installed by package name;
     * the index 0, 1 or 2 tells MapWidget.startMap which app to launch. The trip runs from App's
     * current location to the given point. StartLocatrionBean takes longitude before latitude.
     * Cancel is always added, so the menu is never empty, and it also steps the web view back.
     */
    private void setMap(Double latitude, Double longitude, String address) {
        MapWidget mapWidget = new MapWidget(MineWebViewActivity.this);
        StartLocatrionBean endBean = new StartLocatrionBean(longitude, latitude, address);
        PopWindow popWindow = new PopWindow.Builder(MineWebViewActivity.this)
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .setTitle("选择导航")
                .create();
        if (mapWidget.checkMapAppsIsExist("com.baidu.BaiduMap")) {
            popWindow.addItemAction(new PopItemAction("百度地图", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                @Override
                public void onClick() {
                    mapWidget.startMap(0, App.getLocationDesc(), endBean);
                }
            }));
        }
        if (mapWidget.checkMapAppsIsExist("com.autonavi.minimap")) {
            popWindow.addItemAction(new PopItemAction("高德地图", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                @Override
                public void onClick() {
                    mapWidget.startMap(1, App.getLocationDesc(), endBean);
                }
            }));
        }
        if (mapWidget.checkMapAppsIsExist("com.tencent.map")) {
            popWindow.addItemAction(new PopItemAction("腾讯地图", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                @Override
                public void onClick() {
                    mapWidget.startMap(2, App.getLocationDesc(), endBean);
                }
            }));
        }
        popWindow.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel, new PopItemAction.OnClickListener() {
            @Override
            public void onClick() {
                mWebView.goBack();
            }
        }));
        popWindow.show();
    }

    /**
     * Asks for a single openable image; the result arrives in onActivityResult under
     * FILE_SELECT_CODE.
     */
    private void choseSinglePic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_SELECT_CODE);
    }


    private String getDomain(String url) {
        url = url.replace("http://", "").replace("https://", "");
        if (url.contains("/")) {
            int i = url.indexOf('/');
            url = url.substring(0, i);
        }
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results answer both pending upload callbacks with null and clear
        // them, so the page's file input is released. For every request code, this branch returns
        // without calling super.
        if (resultCode != RESULT_OK) {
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
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                // From API 21 on, only the array callback from onShowFileChooser is served; below
                // that, the single-Uri callback is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadCallbackAboveL == null) {
                        return;
                    }
                    Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    List<Uri> compressedUris = new ArrayList<>();
                    // Each picked image is resolved to a file path and compressed, and the page
                    // receives URIs of the compressed files instead of the originals.
                    for (Uri uri : uris) {
                        String path = ZpImageUtils.getRealPathFromUriAboveApi19(this, uri);
                        compressedUris.add(Uri.fromFile(ZpImageUtils.compressImage(this, path, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT)));
                    }
                    uris = compressedUris.toArray(new Uri[compressedUris.size()]);
                    Log.e(TAG, "onActivityResult: " + data.getData());
                    Log.e(TAG, "onActivityResult: " + WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    mUploadCallbackAboveL.onReceiveValue(uris);
                    mUploadCallbackAboveL = null;
                } else {
                    String path = ZpImageUtils.getRealPathFromUriAboveApi19(this, data.getData());
                    Uri uri = Uri.fromFile(ZpImageUtils.compressImage(this, path, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT));
                    Log.e("Tag", "Path:" + uri.toString());
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                break;
            case I.FRAGMENT_RESULT_SHOP_PAY:
                if (mWebView != null) {
                    Log.e(TAG, "onActivityResult: javascript:czback()");
                    mWebView.loadUrl("javascript:czback()");

                } else {
                    Log.e(TAG, "onFinish: mWebView == null");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passed as the width, height and size arguments to ZpImageUtils.compressImage in both picker
     * branches of onActivityResult.
     */
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 400;
    public static final int COMPRESS_MIN_WIDTH = 675;
    public static final int COMPRESS_MIN_HEIGHT = 900;

    private void setPullDownListener() {
        // Pull-to-refresh reloads the current page; onProgressChanged turns the spinner off once
        // loading reaches 100.
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            mWebView.reload();
        });
    }

    private void setRefresh(boolean refreshing) {
        if (mSrl != null) {
            mSrl.setRefreshing(refreshing);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroys the web view created in init before the activity is torn down.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                MFGT.gotoMain(this);
                removeActivityR2L();
            }
        }
    }
}
