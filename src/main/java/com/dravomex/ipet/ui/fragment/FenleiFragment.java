package com.dravomex.ipet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BackHandleFragment;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.GoodsBean;
import com.dravomex.ipet.bean.PayReBean;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.bean.StartLocatrionBean;
import com.dravomex.ipet.interfaces.ShopCallBack;
import com.dravomex.ipet.interfaces.ShopTabCallBack;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.activity.Chongzhi1Activity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.MimeTypeFilter;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.utils.SizeFilter;
import com.dravomex.ipet.utils.UIUtils;
import com.dravomex.ipet.utils.VideoDurationFilter;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.MapWidget;
import com.dravomex.ipet.widget.ShareWidget;
import com.dravomex.ipet.widget.X5WebView;
import com.dravomex.ipet.widget.divider.Divider;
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
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FenleiFragment extends BackHandleFragment implements ShopTabCallBack, ShopCallBack {

    /**
     * Request code for both the legacy chooser intent and the Matisse album picker;
     * onActivityResult tells image results apart from payment results by it.
     */
    private static final int FILE_SELECT_CODE = 1032;
    public static final int FRAGMENT_RESULT_SHOP_PAY = 6752;
    /**
     * The topmost web view in mWebViewGroup; addWebView replaces it on push, and the back and
     * cancel paths reset it to the new last child after a pop.
     */
    private X5WebView mWebView;
    Unbinder unbinder;
    /**
     * Pending single-file callback from the older openFileChooser path; it must receive a value or
     * null exactly once and is then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-file callback from onShowFileChooser; it is cleared after delivery so the next
     * chooser request can store a fresh one.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.web_my)
    ViewGroup mWebViewGroup;
    private TimeCount mCount;
    private String url;
    private int who;
    /**
     * Stays null when the no-argument constructor is used, in which case the index, cart1 and
     * cart_list links are consumed but do nothing.
     */
    private ShopTabCallBack shopTabCallBack;

    public FenleiFragment() {
    }

    @SuppressLint("ValidFragment")
    public FenleiFragment(MainActivity shopTabCallBack) {
        this.shopTabCallBack = shopTabCallBack;
    }

    private String TAG = "FenleiFragment";
    private CookieManager manager;
    /**
     * Cookie name to URL-encoded value map; it is published to App only when App's map is still
     * empty.
     */
    private Map<String, String> cookieMap;
    private IUserModel mModel;
    private IShopModel mShopModel;

    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before init(), because init and addWebView use mSrl and
        // mWebViewGroup right away.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The receiver is registered here and unregistered in onDestroyView, so it lives only as
        // long as this view.
        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter("com.dravomex.ipet");
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        //设置刷新控件颜色
        mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue),
                getResources().getColor(R.color.google_green), getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));
        // The root category page; it becomes child 0 of the stack, and backShopHome/backShopHome1
        // reload it after clearing every page.
        url = "http://www.mall.example/wap/tmpl/product_first_categroy.html?go=1";
        addWebView(url);
        // Remote debugging of web contents is switched on only for debuggable builds on KitKat or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setPullDownListener();
        mModel = new UserModel();
        mShopModel = new ShopModel();
        manager = CookieManager.getInstance();
        cookieMap = new HashMap();
        // The cookie string is split on ";" and then on the first "=" in each piece. For example,
        // "a=1; key=2" gives names "a" and " key" with the leading space kept, and values "1" and
        // "2", each URL-encoded as UTF-8 before being stored.
        String cookieStr = manager.getCookie(mWebView.getUrl());
        Log.e(TAG, "init cookie: " + cookieStr);
        if (!TextUtils.isEmpty(cookieStr)) {
            // Parsing runs only when App's shared cookie map is empty, so a map that is already
            // filled is neither overwritten nor merged.
            if (App.getsCookieMap().size() < 1) {
                String[] cookies = cookieStr.split(";");
                for (int i = 0; i < cookies.length; i++) {
                    int idx = cookies[i].indexOf("=");//先要计算出分隔符的索引
                    String cookieName = cookies[i].substring(0, idx);//前半部分
                    String cookieValue = cookies[i].substring(idx + 1);//后半部分
                    Log.e(TAG, "init cookieName: " + cookieName);
                    Log.e(TAG, "init cookieValue: " + cookieValue);
                    try {
                        cookieMap.put(cookieName, URLEncoder.encode(cookieValue, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                App.setsCookieMap(cookieMap);
            }

        }
    }

    /**
     * Listens for the app-local broadcast and, when the boolean extra keyed by TAG is true, tells
     * the page that payment finished by calling payback().
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSuccess = intent.getBooleanExtra(TAG, false);
            if (isSuccess) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:payback();");
                }
                Log.e(TAG, "onReceive: 微信调payback方法");
            }
        }
    }

    /**
     * Pushes a new X5WebView on top of the stack and makes it current. The chrome client ties load
     * progress to the refresh spinner and sends file-chooser requests to openImageChooserActivity.
     */
    private void addWebView(String url) {
        mWebView = new X5WebView(getActivity(), null);
        mWebViewGroup.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // WebView加载web资源
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // mSrl becomes null once unbinder.unbind() runs in onDestroyView, and progress
                // callbacks can still arrive after that.
                if (mSrl == null) {
                    return;
                }
                // At 100 the spinner stops. Any lower value starts it only if it is not already
                // spinning, so repeated progress events do not restart it.
                if (newProgress == 100) {
                    setRefresh(false);
                } else {
                    if (!mSrl.isRefreshing()) {
                        mSrl.setRefreshing(true);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true means this code takes charge of the callback. Every later path
                // (picked images, cancelled result or denied permission) calls onReceiveValue once
                // and clears the field.
                mUploadCallbackAboveL = valueCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

        });
        mWebView.loadUrl(url);
        // Caps the stack. Once there are more than 10 pages, index 1 is removed, which keeps the
        // root page at index 0 and drops the oldest pushed page.
        if (mWebViewGroup.getChildCount() > 10) {
            mWebViewGroup.removeViewAt(1);
        }
    }

    /**
     * The "code" link parameter is Base64-decoded into JSON, using the platform default charset.
     * "amp;" is then stripped so HTML-escaped "&amp;" becomes "&" before Gson parses a PayReBean.
     * MyPayUtil runs the payment of the given type, and a success callback makes the current page
     * run payback().
     */
    private void shopPay(String zhifubao, int type) {
        byte[] asBytes = EncodeUtils.base64Decode(zhifubao);
        String decode = new String(asBytes);
        decode = decode.replace("amp;", "");
        PayReBean payReBean = new Gson().fromJson(decode, PayReBean.class);
        Log.e(TAG, "onSuccess: " + payReBean.getAli());
        MyPayUtil payUtil = new MyPayUtil(getActivity(), payReBean, TAG);
        payUtil.doPay(type);
        payUtil.payStatus(new MyPayUtil.MyPayCallBack() {
            @Override
            public void aliCallBakc(boolean isSuccess) {
                if (isSuccess) {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:payback();");//要调用的方法
                    }
                }

            }
        });
    }

    /**
     * Offers navigation to the given point. One menu item is added for each of three external map
     * apps found installed, started with index 0, 1 or 2, and a cancel item is always added. The
     * bean takes longitude before latitude.
     */
    private void setMap(Double lat, Double lon, String name) {
        final MapWidget mapWidget = new MapWidget(getActivity());
        final StartLocatrionBean endBean = new StartLocatrionBean(lon, lat, name);

        final PopWindow popWindow = new PopWindow.Builder(getActivity())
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
                // Cancel also pops the top page when there is more than one, and makes the new
                // last child current, the same way back navigation does.
                if (mWebViewGroup.getChildCount() > 1) {
                    mWebViewGroup.removeViewAt(mWebViewGroup.getChildCount() - 1);
                    mWebView = ((X5WebView) mWebViewGroup.getChildAt(mWebViewGroup.getChildCount() - 1));
                }
            }
        }));
        popWindow.show();
    }

    /**
     * Asks the server for the seller status of the logged-in phone number. With error 0, data
     * "100" opens shop registration, "1" and "2" open the shop status screen with that number, and
     * "0" or any other value does nothing. A null parse result is ignored.
     */
    private void checkSeller() {
        mModel.checkseller(getActivity(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                if (resultStr == null) {
                    return;
                }
                if (resultStr.getError() == 0) {
                    switch (resultStr.getData()) {
                        case "0":
                            break;
                        case "100":
                            MFGT.gtRegisterShop(getActivity());
                            break;
                        case "1":
                            MFGT.gtShopStatus(getActivity(), 1);
                            break;
                        case "2":
                            MFGT.gtShopStatus(getActivity(), 2);
                            break;
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Clears cookies, web storage, open activities and preferences, then opens login before the
     * chat logout runs. The chat logout is asynchronous, so the login screen does not wait for it;
     * failures are only logged.
     */
    private void logout() {
        manager.removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        clearActivitys();
        AppPreferences.clearAll();
        MFGT.gtLogin(getActivity());
        try {
            EMClient.getInstance().logout(
                    true,
                    new EMCallBack() {   //该函数是异步调用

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

    @Override
    public void backShopHome1(int status) {
        if (status == 2 && mWebViewGroup.getChildCount() > 0) {
            mWebViewGroup.removeAllViews();
            addWebView(url);
        }
    }

    @Override
    public void backShopHome() {
        if (mWebViewGroup.getChildCount() > 0) {
            mWebViewGroup.removeAllViews();
            addWebView(url);
        }
    }

    /**
     * Routes links from every stacked page. Native-action links return true so the web view never
     * loads them. The remaining URLs go through the product check at the end of the method, and
     * none reach default loading because the method always returns true unless the url is null.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            if (url == null) {
                return false;
            }
            Log.e(TAG, "shouldOverrideUrlLoading: " + url);
            try {
                if (url.startsWith("ipet://article")) {
                    MFGT.gtWenZhang(getActivity());
                    return true;
                } else if (url.startsWith("ipet://info")) {
                    MFGT.gtInfo(getActivity());
                    return true;
                } else if (url.startsWith("ipet://logout")) {
                    logout();
                    return true;
                } else if (url.startsWith("ipet://seller")) {
                    checkSeller();
                    return true;
                } else if (url.startsWith("ipet://login")) {
                    // Both buttons log out and the dialog cannot be cancelled, so the only way
                    // forward is a fresh login.
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    builder.setMessage("账号异常，存在风险，请重新登录！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
                } else if (url.startsWith("ipet://index")) {
                    if (shopTabCallBack != null) {
                        shopTabCallBack.backShopHome1(102);
                    }
                    return true;
                } else if (url.contains("act=member_payment&op=h5pay")) {
                    {
                        mSrl.setEnabled(true);
                    }
                }
                if (url.startsWith("ipet://topay?")) {
                    Uri uri = Uri.parse(url);
                    //获得指定参数名的值
                    String code = uri.getQueryParameter("code");
                    String payType = uri.getQueryParameter("type");
                    // A missing or non-numeric "type" parameter throws inside the try, and the
                    // catch consumes the link without paying.
                    shopPay(code, Integer.valueOf(payType));
                    return true;
                } else if (url.startsWith("ipet://cart1")) {
                    if (shopTabCallBack != null) {
                        shopTabCallBack.backShopHome1(101);
                    }
                    return true;
                } else if (url.startsWith("ipet://chongzhi?money=")) {
                    Uri uri = Uri.parse(url);
                    String money = uri.getQueryParameter("money");
                    // The amount from the link and TAG are passed to the top-up screen. Its result
                    // comes back under FRAGMENT_RESULT_SHOP_PAY, and only an OK result calls
                    // czback().
                    startActivityForResult(new Intent(getActivity(), Chongzhi1Activity.class).putExtra("shangcheng", money).putExtra("payTag", TAG), FRAGMENT_RESULT_SHOP_PAY);
                    return true;
                } else if (url.startsWith("mqqwpa://im/chat")) {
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
                    // Back history goes first within the current page. Without history, the top
                    // page is popped when more than one exists; in every case the link is
                    // consumed.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    } else {
                        if (mWebViewGroup.getChildCount() > 1) {
                            mWebViewGroup.removeViewAt(mWebViewGroup.getChildCount() - 1);
                            mWebView = ((X5WebView) mWebViewGroup.getChildAt(mWebViewGroup.getChildCount() - 1));
                        }
                    }
                    return true;
                } else if (url.startsWith("ipet://message")) {
                    // The cookie names come from the split in init, which keeps a leading space
                    // after each ";". The logged lookup uses "key", while the one passed on uses "
                    // key".
                    if (App.getsCookieMap() != null) {
                        Log.e(TAG, "shouldOverrideUrlLoading: " + App.getsCookieMap().get("key"));
                        MFGT.gtMsg(getActivity(), App.getsCookieMap().get(" key"));
                    }
                    return true;
                } else if (url.startsWith("ipet://position")) {
                    Uri uri = Uri.parse(url);
                    // Double.valueOf throws on a missing or malformed lat or lon, and the catch
                    // then swallows the link without opening the map choice.
                    Double lat = Double.valueOf(uri.getQueryParameter("lat"));
                    Double lon = Double.valueOf(uri.getQueryParameter("lon"));
                    String posStr = uri.getQueryParameter("name");
                    //打开地图
                    setMap(lat, lon, posStr);
                    return true;
                } else if (url.startsWith("ipet://share")) {
                    Uri uri = Uri.parse(url);
                    //获得指定参数名的值
                    String id = uri.getQueryParameter("id");
                    shareGoods(id);
                    return true;
                } else if (url.startsWith("ipet://appshare")) {
                    // Type 1 shares the app itself with no image; popShare reports to the server
                    // only for type 0, so this share is never reported.
                    popShare("i宠", null,
                            getActivity().getResources().getString(R.string.share_app), "https://share.vendor.example/index/shareapp", 1);
                    return true;
                } else if (url.startsWith("ipet://kefu")) {
                    Uri uri = Uri.parse(url);
                    //获得指定参数名的值
                    String phone = uri.getQueryParameter("phone");
                    String name = uri.getQueryParameter("store_name");
                    // The store name arrives URL-encoded and is decoded as UTF-8 before the chat
                    // screen opens; a missing name makes decode throw, and the link is consumed.
                    name = URLDecoder.decode(name, "utf-8");
                    String logo = uri.getQueryParameter("store_img");
                    MFGT.gtChatActivity(getActivity(), phone, name, logo);
                    return true;
                } else if (url.startsWith("ipet://enpdd")) {
                    MFGT.gtTPGoodsListActivity(getActivity(), false);
                    return true;
                } else if (url.contains("cart_list.html")) {
                    if (shopTabCallBack != null) {
                        shopTabCallBack.backShopHome1(103);
                    }
                    return true;
                }

            } catch (Exception e) {
                return true;
            }
            // A URL containing "product" opens as a new stacked page marked with go=1. For
            // example, "…/detail.html?id=5" becomes "…/detail.html?id=5&go=1", and "…/list.html"
            // becomes "…/list.html?go=1". URLs that already contain "&go=1" are stacked unchanged.
            if (url.contains("product")) {
                if (!url.contains("&go=1")) {
                    if (url.contains("?")) {
                        if (url.contains("&go=")) {
                            url = url.replace("&go=", "&go=1");
                        } else {
                            url = url + "&go=1";
                        }
                    } else {
                        if (url.contains("?go=")) {
                            url = url.replace("?go=", "?go=1");
                        } else {
                            url = url + "?go=1";
                        }
                    }
                }
                addWebView(url);
            } else {
                // Non-product URLs replace the content of the web view that raised the event
                // instead of pushing a new page.
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of going on.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
            // Pull-to-refresh is turned off after each page finishes, except on the payment page
            // that shouldOverrideUrlLoading enabled it for.
            if (!url.contains("act=member_payment&op=h5pay")) {
                if (mSrl != null) {
                    mSrl.setEnabled(false);
                }
            }
            super.onPageFinished(webView, url);
        }
    }

    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每间隔一秒调用一次onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Loads the goods details, then opens the share dialog. The image URL is the base url + store
     * id + "/" + image name, and the share link carries the goods id. Parse errors or missing data
     * throw and are only logged.
     */
    private void shareGoods(String id) {
        mShopModel.detailGoods(getActivity(), id, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e(TAG, "onSuccess: " + json);
                try {
                    GoodsBean bean = new Gson().fromJson(json, GoodsBean.class);
                    if (bean != null) {
                        String url = "http://admin.mall.example/index/item?id=" + id;
                        popShare(bean.getData().getGoods_name(),
                                bean.getData().getUrl() + bean.getData().getStore_id() + "/" + bean.getData().getGoods_image(),
                                "我在i宠发现一个不错的商品，赶快来看看吧", url, 0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: " + e);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Shows the share dialog with shareListener as the share callback. Any dialog click sets the
     * App transition flag, and only a completed share of type 0 (goods) is reported through
     * doShare.
     */
    private void popShare(String title, String imgUrl, String body, String shareUrl, int type) {
        ShareWidget shareWidget = new ShareWidget(getActivity(), shareListener);
        shareWidget.showDialog(shareUrl, title, body, imgUrl);
        shareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean isShare) {
                App.setIsOverridePendingTransition(true);
                if (isShare) {
                    if (type == 0) {
                        doShare();
                    }
                }
            }
        });
    }

    private void doShare() {
        // Reports a completed goods share for the current user's id and phone; the outcome is
        // ignored either way.
        mShopModel.shareAD(getActivity(), App.getUserBean().getId(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Receives share results; a completed share only logs its JSON result, and errors and cancels
     * fall through to BaseUIListener.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object o) {
            JSONObject obj = (JSONObject) o;
            Log.e(TAG, "onComplete: " + obj);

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

    private void setPullDownListener() {
        // A manual pull shows the spinner and reloads only the current top page; onProgressChanged
        // hides the spinner again at 100.
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            if (mWebView != null) {
                mWebView.reload();
            }
        });
    }

    private void setRefresh(boolean requesting) {
        if (mSrl != null) {
            mSrl.setRefreshing(requesting);
        }

    }

    private void openImageChooserActivity() {
        // Lollipop and later go through the runtime storage permission and the Matisse album.
        // Older versions use the system content picker for any image, with the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            generPermissionAndChooseAlbum();
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_SELECT_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A non-OK result for any request cancels both pending upload callbacks with null so the
        // page's file input is released. It returns before super.onActivityResult, so super is
        // called only on OK results.
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }

            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            return;
        } else {
            if (requestCode == FILE_SELECT_CODE) {
                // Both callbacks null means no page is waiting for a file, so the result is
                // dropped.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //android 5.0以上版本
                    if (mUploadCallbackAboveL == null)
                        return;
                    // Each Matisse pick is resolved to a file path and compressed with the shared
                    // limits in I. The compressed file URIs are then handed to the page in the
                    // order picked.
                    List<Uri> uris = Matisse.obtainResult(intent);
                    List<Uri> uriList = new ArrayList<>();
                    for (Uri uri : uris) {
                        String realPathFromUriAboveApi19 = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), uri);
                        File compressedFile = ZpImageUtils.compressImage(getActivity(), realPathFromUriAboveApi19, I.COMPRESS_MIN_WIDTH, I.COMPRESS_MIN_HEIGHT, I.IMAGE_COMPRESS_SIZE_DEFAULT);
                        uriList.add(Uri.fromFile(compressedFile));
                    }
                    Uri[] uriArray = uriList.toArray(new Uri[uriList.size()]);
                    mUploadCallbackAboveL.onReceiveValue(uriArray);
                    mUploadCallbackAboveL = null;
                } else {
                    // The older path delivers one compressed image from intent.getData() to the
                    // single-Uri callback.
                    String realPathFromUriAboveApi19 = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), intent.getData());
                    File compressedFile = ZpImageUtils.compressImage(getActivity(), realPathFromUriAboveApi19, I.COMPRESS_MIN_WIDTH, I.COMPRESS_MIN_HEIGHT, I.IMAGE_COMPRESS_SIZE_DEFAULT);
                    Uri uri = Uri.fromFile(compressedFile);
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
            } else if (requestCode == FRAGMENT_RESULT_SHOP_PAY) {
                if (mWebView != null) {
                    Log.e(TAG, "onActivityResult: " + "javascript:czback()");
                    mWebView.loadUrl("javascript:czback()");
                } else {
                    Log.e(TAG, "onFinish: mWebView == null");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void ad2Shop(String type) {
        mWebView.loadUrl("javascript:getChatCount();");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Asks for the storage permission group. Granting opens the album; denying cancels any pending
     * upload callback with null before showing the settings prompt, so the page is not left
     * waiting.
     */
    private void generPermissionAndChooseAlbum() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    chooseAlbum();
                })
                .onDenied(permissions -> {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    showDeniedAuction();
                })
                .start();
    }

    private void chooseAlbum() {
        // Worked grid size: with spanCount 3 and a 10 px divider, spaceSize is 10 × 4 = 40, so on
        // a 1080 px wide screen each cell is (1080 − 40) / 3 = 346 px after integer division.
        Divider divider = UIUtils.getDivider(Color.WHITE);
        int spanCount = 3;
        int spaceSize = divider.getWidth() * (spanCount + 1);
        int gridExpectedSize = (ScreenUtils.getScreenWidth() - spaceSize) / spanCount;

        // Only PNG and JPEG files can be picked, up to 5 images, with files over 30 × 1024 × 1024
        // = 31457280 bytes filtered out. The picks return to onActivityResult under
        // FILE_SELECT_CODE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG), true)
                .countable(true)// 是否显示数量
                .capture(false)// 是否允许拍照
                .theme(R.style.MyALbum)
                .maxSelectablePerMediaType(5, 1)//是否限制同一资源类型可以选择资源的最大数量
                .addFilter(new VideoDurationFilter(1000))//资源过滤器 {@link Filter} 将对资源进行过滤,实现{@link Filter}的接口,false 则不过滤
                .addFilter(new MimeTypeFilter())//类型过滤
                .addFilter(new SizeFilter(30 * 1024 * 1024))//文件大小过滤 比如 GifSizeFilter 可以对 GIF 资源按大小进行过滤
                .gridExpectedSize(gridExpectedSize)//指定屏幕长边的列数，配合 {spanCount}属性可以不再关注缩略图尺寸
                .thumbnailScale(0.85f)//缩略图的比例
                .imageEngine(new GlideEngine())//加载图片引擎
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("tag", "onSelected: pathList=" + pathList);
                    }
                })//选择完时回调
                .originalEnable(false)//是否使用原图模式,用户勾选原图后，可能拍摄的照片过大，若不需要对拍摄的原图进行相关操作，建议关闭
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("tag", "onCheck: isChecked=" + isChecked);
                    }
                })//原图按钮回调
                .forResult(FILE_SELECT_CODE);
    }

    /**
     * Explains the denied permission; cancel does nothing, and the other button opens the app's
     * permission settings page.
     */
    private void showDeniedAuction() {
        new AlertDialog.Builder(getActivity())
                .setTitle("权限不足")
                .setMessage("请设置相应权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        AndPermission.with(getActivity())
                                .runtime()
                                .setting()
                                .start();
                    }
                })
                .show();
    }

    @Override
    public boolean onBackPressed() {
        if (mWebViewGroup.getChildCount() > 1 && !mWebView.canGoBack()) {
            mWebViewGroup.removeViewAt(mWebViewGroup.getChildCount() - 1);
            mWebView = ((X5WebView) mWebViewGroup.getChildAt(mWebViewGroup.getChildCount() - 1));
            return true;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the page's chat count each time the fragment resumes, as long as a web view
        // exists.
        if (mWebView != null) {
            mWebView.loadUrl("javascript:getChatCount();");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed first so no payback() call reaches a web view that is being
        // destroyed.
        localBroadcastManager.unregisterReceiver(localReceiver);
        // Every stacked page, not only the current one, is removed and destroyed before unbind,
        // which nulls the bound views that other callbacks check for.
        while (mWebViewGroup.getChildCount() > 0) {
            X5WebView webView = (X5WebView) mWebViewGroup.getChildAt(0);
            mWebViewGroup.removeView(webView);
            webView.destroy();
        }
        unbinder.unbind();
    }
}
