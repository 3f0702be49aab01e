package com.dravomex.ipet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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

/**
 * The overrides backShopHome1, backShopHome and ad2Shop let the hosting activity reset the page or
 * refresh its chat count from outside. The fragment is also a back-press handler through
 * BackHandleFragment.
 */
public class GouwucheFragment extends BackHandleFragment implements ShopTabCallBack, ShopCallBack {
    /**
     * This value is more than a log tag. It is passed as "payTag" to the top-up activity and to
     * MyPayUtil, and LocalReceiver uses it as the boolean extra key. Changing it changes all three
     * links.
     */
    private String TAG = "GouwucheFragment";
    public static final int FRAGMENT_RESULT_SHOP_PAY = 6753;
    Unbinder unbinder;
    private IUserModel mModel;
    private IShopModel mShopModel;
    private TimeCount mCount;
    X5WebView mWebView;
    /**
     * Set only by the MainActivity constructor. After the no-argument constructor it stays null,
     * so the index and cart-list links do nothing.
     */
    private ShopTabCallBack shopTabCallBack;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.web_my)
    ViewGroup mWebViewGroup;
    /**
     * Mirrors the latest value passed to onHiddenChanged.
     */
    private boolean isHidden = true;

    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private CookieManager manager;
    private Map<String, String> cookieMap;
    /**
     * One request code serves both the system file chooser and the Matisse picker, so
     * onActivityResult handles both in one branch.
     */
    private static final int FILE_SELECT_CODE = 1302;
    /**
     * Pending upload callbacks from the page's file input. Every path that answers one (picked
     * files, cancel, or permission denied) also sets it back to null, so a later request starts
     * fresh.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private int who;
    /**
     * The base page that backShopHome reloads. init sets it to the cart page with an extra query
     * flag, and backShopHome1(3) replaces it with the cart page without that flag.
     */
    private String url;
    /**
     * Listener handed to ShareWidget. A completed share only logs the JSON response, and errors
     * and cancels fall through to the base listener.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
            Log.e(TAG, "onComplete: " + obj);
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

    /**
     * The framework recreates fragments through this constructor, and in that case shopTabCallBack
     * stays null.
     */
    public GouwucheFragment() {

    }

    /**
     * Lint flags fragments with non-default constructors. The activity reference is lost if the
     * system later recreates the fragment with the default constructor.
     */
    @SuppressLint("ValidFragment")
    public GouwucheFragment(MainActivity mainActivity) {
        this.shopTabCallBack = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding has to happen before init, because init uses the bound refresh layout and web
        // view container.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        // Only local broadcasts with this action reach LocalReceiver. The matching unregister is
        // in onDestroyView, so each created view holds one registration.
        intentFilter = new IntentFilter("com.dravomex.ipet");
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue)
                , getResources().getColor(R.color.google_green)
                , getResources().getColor(R.color.google_red)
                , getResources().getColor(R.color.google_yellow));
        url = "http://www.mall.example/wap/tmpl/cart_list.html?iback=1";

        // The web view is built in code and added to the bound container at full size instead of
        // being declared in the layout.
        mWebView = new X5WebView(getActivity(), null);
        mWebViewGroup.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A null link is left to the web view's default handling.
                if (url == null) return false;
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                // Prefixes are tested in this order, and the first match wins. Any exception in
                // the branches, such as a missing or non-numeric parameter, is caught below and
                // the link is still reported as handled, so nothing loads.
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
                    } else if (url.startsWith("ipet://topay?")) {
                        Uri uri = Uri.parse(url);
                        String code = uri.getQueryParameter("code");
                        String type = uri.getQueryParameter("type");
                        shopPay(code, Integer.valueOf(type));
                        return true;
                    } else if (url.startsWith("ipet://chongzhi?money=")) {
                        // The money parameter is forwarded unchanged as the "shangcheng" extra.
                        // The result comes back under FRAGMENT_RESULT_SHOP_PAY.
                        Uri uri = Uri.parse(url);
                        String money = uri.getQueryParameter("money");

                        startActivityForResult(new Intent(getActivity(), Chongzhi1Activity.class).putExtra("shangcheng", money).putExtra("payTag", TAG), FRAGMENT_RESULT_SHOP_PAY);
                        return true;
                    } else if (url.startsWith("mqqwpa://im/chat")) {
                        // Chat-app links are handed to whatever external app handles ACTION_VIEW
                        // for that URI.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("tel:")) {
                        // ACTION_DIAL only opens the dialer with the number filled in. It places
                        // no call, so it needs no call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri mPhoneNumberUri = Uri.parse(url);
                        intent.setData(mPhoneNumberUri);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("ipet://goback")) {
                        // The page asks the web view to step back in its own history.
                        mWebView.goBack();
                        return true;
                    } else if (url.startsWith("ipet://message")) {
                        // The chat screen opens only when the app-wide cookie map has been set,
                        // which init does on first load.
                        if (App.getsCookieMap() != null) {
                            Log.e(TAG, "shouldOverrideUrlLoading: " + App.getsCookieMap().get("key"));
                            MFGT.gtMsg(getActivity(), App.getsCookieMap().get(" key"));
                        }
                        return true;
                    } else if (url.startsWith("ipet://position")) {
                        Uri uri = Uri.parse(url);
                        Double lat = Double.valueOf(uri.getQueryParameter("lat"));
                        Double lon = Double.valueOf(uri.getQueryParameter("lon"));
                        String name = uri.getQueryParameter("name");
                        setMap(lat, lon, name);
                        return true;
                    } else if (url.startsWith("ipet://index")) {
                        //首页
                        if (shopTabCallBack != null)
                            shopTabCallBack.backShopHome1(102);
                        // The index link asks the host activity to switch using index 102, but
                        // only when a host callback was supplied.
                        return true;
                    } else if (url.startsWith("ipet://cart1")) {
                        // This link is consumed with no action, so the web view does not navigate.
                        return true;
                    } else if (url.startsWith("ipet://login")) {
                        // The dialog from show() is built after setCancelable(false), so the user
                        // must press a button. Both buttons call logout.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("账号异常，存在风险，请重新登录！")
                                //为对话框设置一个"取消"按钮
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        logout();
                                    }
                                })
                                //为对话框设置一个"确定"按钮
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        logout();
                                    }
                                })
                                //创建一个对话框
                                .create();
                        builder.setCancelable(false);
                        //显示出该对话框
                        builder.show();
                        return true;
                    } else if (url.startsWith("ipet://share")) {
                        // The goods id is passed to shareGoods, which fetches the details before
                        // the share dialog opens.
                        Uri uri = Uri.parse(url);
                        String id = uri.getQueryParameter("id");
                        shareGoods(id);
                        return true;
                    } else if (url.startsWith("ipet://appshare")) {
                        // Type 1 marks an app share, so popShare never reports it to the server
                        // through doShare.
                        popShare("i宠", null, getActivity().getResources().getString(R.string.share_app), "https://api.vendor.example/index/shareapp", 1);
                        return true;
                    } else if (url.startsWith("ipet://kefu")) {
                        // The store name is URL-decoded as UTF-8 before it is passed to the chat
                        // screen together with the phone and store image.
                        Uri uri = Uri.parse(url);
                        String phone = uri.getQueryParameter("phone");
                        String shopName = uri.getQueryParameter("store_name");
                        shopName = URLDecoder.decode(shopName, "utf-8");
                        String shopImg = uri.getQueryParameter("store_img");
                        MFGT.gtChatActivity(getActivity(), phone, shopName, shopImg);
                        return true;
                    } else if (url.startsWith("ipet://enpdd")) {
                        MFGT.gtTPGoodsListActivity(getActivity(), false);
                        return true;
                    } else if (url.contains("cart_list.html")) {
                        // This test uses contains rather than a prefix and runs last. Any other
                        // link that includes the cart page name is sent to the host with index 103
                        // instead of being loaded.
                        if (shopTabCallBack != null)
                            shopTabCallBack.backShopHome1(103);
                        return true;
                    }
                } catch (Exception e) {
                    // Failures while parsing a link still report it as handled, so the web view
                    // neither navigates nor crashes.
                    return true;
                }
                // Every link not matched above is loaded by hand in the same web view, and true is
                // returned because the load has already been started.
                webView.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any SSL error the load is cancelled instead of continuing.
                sslErrorHandler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Page progress drives the pull-to-refresh spinner. At 100 the spinner stops, and
                // any lower value starts it if it is not already spinning. The null check covers
                // callbacks that arrive after the view is gone.
                if (mSrl != null) {
                    if (newProgress == 100) {
                        mSrl.setRefreshing(false);
                    } else {
                        if (!mSrl.isRefreshing())
                            mSrl.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            // Keeps the array callback and starts the picker. Returning true tells the web view
            // that this fragment will answer the callback later.
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                choseSinglePic();
                return true;
            }

            // Older single-file hook. It keeps a single-URI callback, which onActivityResult
            // answers on the pre-Lollipop path.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                choseSinglePic();
            }
        });
        // Remote debugging of web contents is turned on only for debuggable builds on KitKat or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //设置下拉监听
        setPullDownListener();
        mWebView.loadUrl(url);
        Log.e(TAG, "init: " + url);
        mModel = new UserModel();
        mShopModel = new ShopModel();


        // Cookies for the current page are read after loadUrl. They are parsed only when the
        // app-wide map is still empty, so later views reuse the first map.
        manager = CookieManager.getInstance();
        cookieMap = new HashMap<>();
        String cookieStr = manager.getCookie(mWebView.getUrl());
        Log.e(TAG, "init cookie: " + cookieStr);
        if (!TextUtils.isEmpty(cookieStr)) {
            if (App.getsCookieMap().size() < 1) {
                // Example: the cookie string "a=1; b=x y" splits into key "a" with value "1" and
                // key " b" (keeping its leading space) with value "x y", which is stored
                // URL-encoded as "x+y".
                String[] cookies = cookieStr.split(";");
                for (int i = 0; i < cookies.length; i++) {
                    // Each piece is split at its first '=', so any later '=' characters stay in
                    // the value.
                    int position = cookies[i].indexOf("=");
                    String key = cookies[i].substring(0, position);
                    String value = cookies[i].substring(position + 1);
                    Log.e(TAG, "init cookieName: " + key);
                    Log.e(TAG, "init cookieValue: " + value);
                    try {
                        cookieMap.put(key, URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                App.setsCookieMap(cookieMap);
            }
        }
    }

    private void choseSinglePic() {
        // On Lollipop and later, the page's array callback is served by a permission request and
        // then the Matisse picker. Older versions use the system content chooser limited to
        // images. Both return under FILE_SELECT_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            generPermissionAndChooseAlbum();
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_SELECT_CODE);
        }
    }

    /**
     * Decodes and runs a payment that the page supplied as a base64 JSON string. payWay selects
     * the payment method inside MyPayUtil.
     */
    private void shopPay(String code, int payWay) {
        byte[] decode = EncodeUtils.base64Decode(code);
        String payJson = new String(decode);
        // Removing "amp;" turns HTML-escaped separators back into plain ones. For example,
        // "a=1&amp;b=2" becomes "a=1&b=2" before Gson parses it.
        payJson = payJson.replace("amp;", "");
        PayReBean payReBean = new Gson().fromJson(payJson, PayReBean.class);
        Log.e(TAG, "onSuccess: " + payReBean.getAli());
        // TAG is passed so that payment results can be matched back to this screen.
        MyPayUtil myPayUtil = new MyPayUtil(getActivity(), payReBean, TAG);
        myPayUtil.doPay(payWay);
        // The status callback is registered after doPay starts. Only a true status makes the page
        // run payback().
        myPayUtil.payStatus(new MyPayUtil.MyPayCallBack() {
            @Override
            public void aliCallBakc(boolean aliStatus) {
                if (aliStatus) {
                    mWebView.loadUrl("javascript:payback();");
                }
            }
        });
    }

    /**
     * Any result other than OK answers pending upload callbacks with null and returns early. That
     * early return skips the top-up branch and the super call, so czback() runs only when the
     * top-up activity returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        }
        switch (requestCode) {
            case FILE_SELECT_CODE:
                // A picker result with no pending callback is ignored.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadCallbackAboveL != null) {
                        // Each picked Matisse URI is resolved to a file path and compressed to the
                        // app's minimum size and compression constants. It is then returned as a
                        // file URI, so the page uploads the compressed copies rather than the
                        // originals.
                        List<Uri> result = Matisse.obtainResult(data);
                        List<Uri> uriList = new ArrayList<>();
                        for (Uri uri : result) {
                            String realPathFromUriAboveApi19 = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), uri);
                            File file = ZpImageUtils.compressImage(getActivity(), realPathFromUriAboveApi19, I.COMPRESS_MIN_WIDTH, I.COMPRESS_MIN_HEIGHT, I.IMAGE_COMPRESS_SIZE_DEFAULT);
                            uriList.add(Uri.fromFile(file));
                        }
                        Uri[] uris = uriList.toArray(new Uri[uriList.size()]);
                        mUploadCallbackAboveL.onReceiveValue(uris);
                        mUploadCallbackAboveL = null;
                    } else {
                        return;
                    }
                } else {
                    // On the pre-Lollipop path the system chooser returns one URI in data, which
                    // is compressed the same way and given to the single-URI callback.
                    String path = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), data.getData());
                    File file = ZpImageUtils.compressImage(getActivity(), path, I.COMPRESS_MIN_WIDTH, I.COMPRESS_MIN_HEIGHT, I.IMAGE_COMPRESS_SIZE_DEFAULT);
                    Uri uri = Uri.fromFile(file);
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                break;
            // Reached only when the top-up activity returned RESULT_OK. The page is told through
            // czback().
            case FRAGMENT_RESULT_SHOP_PAY:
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
     * Builds a bottom popup that lists only the map apps found installed, checked by package name.
     * Each item starts navigation with index 0, 1 or 2 to the given destination. Cancel moves the
     * web view back one page.
     */
    private void setMap(Double lat, Double lon, String name) {
        MapWidget mapWidget = new MapWidget(getActivity());
        // The bean takes longitude first, then latitude, which is the reverse of this method's
        // parameters.
        StartLocatrionBean endBean = new StartLocatrionBean(lon, lat, name);
        PopWindow.Builder builder = new PopWindow.Builder(getActivity())
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .setTitle("选择导航");
        final PopWindow mPopWindow = builder.create();
        if (mapWidget.checkMapAppsIsExist("com.baidu.BaiduMap"))
            mPopWindow.addItemAction(new PopItemAction("百度地图", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                @Override
                public void onClick() {
                    mapWidget.startMap(0, null, endBean);
                }
            }));
        if (mapWidget.checkMapAppsIsExist("com.autonavi.minimap")) {
            mPopWindow.addItemAction(new PopItemAction("高德地图", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                @Override
                public void onClick() {
                    mapWidget.startMap(1, null, endBean);
                }
            }));
        }
        if (mapWidget.checkMapAppsIsExist("com.tencent.map")) {
            mPopWindow.addItemAction(new PopItemAction("腾讯地图", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                @Override
                public void onClick() {
                    mapWidget.startMap(2, null, endBean);
                }
            }));
        }
        // The Cancel item is always added, so the popup is never empty even when no map app is
        // installed.
        mPopWindow.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel, new PopItemAction.OnClickListener() {
            @Override
            public void onClick() {

                mWebView.goBack();
            }
        }));
        mPopWindow.show();
    }

    /**
     * Asks the server about seller status for the signed-in user's phone and opens a matching
     * screen. Network errors are ignored.
     */
    private void checkSeller() {
        mModel.checkseller(getActivity(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                // A null parse result ends here without opening any screen.
                if (resultStr == null) return;
                if (resultStr.getError() == 0) {
                    // When error is 0, "1" and "2" open the shop status screen with that status,
                    // "100" opens shop registration, and "0" or any other code does nothing.
                    switch (resultStr.getData()) {
                        case "0":
                            break;
                        case "1":
                            MFGT.gtShopStatus(getActivity(), 1);
                            break;
                        case "2":
                            MFGT.gtShopStatus(getActivity(), 2);
                            break;
                        //去申请
                        case "100":
                            MFGT.gtRegisterShop(getActivity());
                            break;
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void setPullDownListener() {
        // A pull-down shows the spinner and reloads the page. The chrome client's progress
        // callback turns the spinner off at 100.
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            mWebView.reload();//重新加载
        });
    }

    private void setRefresh(boolean requestDataRefresh) {
        if (mSrl != null)
            mSrl.setRefreshing(requestDataRefresh);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * Back presses are consumed while the web view has history. Returning false lets the host
     * handle back as usual.
     */
    @Override
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page's chat count is refreshed on every resume, and ad2Shop does the same when the
        // host asks.
        mWebView.loadUrl("javascript:getChatCount();");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, which runs from onCreateView, so receivers do not
        // pile up across view recreations.
        localBroadcastManager.unregisterReceiver(localReceiver);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the web view's cookies and web storage, calls clearActivitys, wipes stored
     * preferences and opens the login screen before signing out of the chat client.
     */
    private void logout() {
        manager.removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        clearActivitys();
        AppPreferences.clearAll();
        MFGT.gtLogin(getActivity());
        try {
            // The chat sign-out runs last and inside a try. The login screen is already open when
            // it runs, and a failure is only logged.
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError code: " + code + ", message:" + message);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } catch (Exception e) {
            Log.e(TAG, "logout: " + e);
        }
    }

    /**
     * Only index 3 reacts. It switches the base page to the cart page without the extra flag,
     * clears history and loads it, so back presses then leave the fragment.
     */
    @Override
    public void backShopHome1(int index) {
        if (index == 3) {
            url = "http://www.mall.example/wap/tmpl/cart_list.html";
            mWebView.clearHistory();
            mWebView.loadUrl(url);
        }
    }

    /**
     * Reloads the current base page and clears history after starting the load.
     */
    @Override
    public void backShopHome() {
        mWebView.loadUrl(url);
        mWebView.clearHistory();
    }

    /**
     * Refreshes the page's chat count.
     */
    @Override
    public void ad2Shop(String id) {
        //重新加载会话信息
        mWebView.loadUrl("javascript:getChatCount();");
    }

    /**
     * Fetches the goods detail and opens the share dialog with the goods name, image, a fixed
     * message and an item link built from the id. Type 0 means a confirmed share is reported to
     * the server.
     */
    private void shareGoods(String id) {
        mShopModel.detailGoods(getActivity(), id, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                try {
                    GoodsBean goodsBean = new Gson().fromJson(result, GoodsBean.class);
                    if (goodsBean == null) return;
                    String url = "http://admin.mall.example/index/item?id=" + id;
                    // The image address joins the detail's base URL, store id, "/" and image name.
                    // For example, base "U", store 7 and image "a.jpg" give "U7/a.jpg". A null
                    // data object throws and is logged by the catch.
                    popShare(goodsBean.getData().getGoods_name(),
                            goodsBean.getData().getUrl() + goodsBean.getData().getStore_id() + "/" + goodsBean.getData().getGoods_image(),
                            "我在i宠发现一个不错的商品，赶快来看看吧",
                            url,
                            0);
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
     * Shows the share dialog. The callback sets the app-wide transition flag on every dialog
     * click.
     */
    private void popShare(String title, String imgUrl, String content, String url, int type) {
        ShareWidget shareWidget = new ShareWidget(getActivity(), shareListener);
        shareWidget.showDialog(url, title, content, imgUrl);
        shareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean isShare) {
                App.setIsOverridePendingTransition(true);
                // Only a confirmed goods share (type 0) is reported through doShare, and app
                // shares (type 1) are not.
                if (isShare && type == 0) {
                    doShare();
                }
            }
        });
    }

    private void doShare() {
        // Reports a share to the server with the user's id and phone. Both success and error
        // results are ignored.
        mShopModel.shareAD(getActivity(), App.getUserBean().getId(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Requests the storage group at runtime. A grant opens the album picker. A denial answers any
     * pending upload callback with null before showing the settings prompt, so the page's file
     * input is not left waiting.
     */
    private void generPermissionAndChooseAlbum() {
        //申请权限
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //回调此方法则是权限申请成功
                        // 图片选择
                        chooseAlbum();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 回调此方法则是权限被拒绝
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        showDeniedAuction();
                    }
                }).start();
    }

    /**
     * 打开相册
     */
    private void chooseAlbum() {

        Divider divider = UIUtils.getDivider(Color.WHITE);
        // Grid cell size is the screen width minus four divider widths, split over three columns.
        // For example, a width of 1080 with 10-pixel dividers gives (1080 − 40) / 3 = 346.
        int size = (ScreenUtils.getScreenWidth() - divider.getWidth() * 4) / 3;

        // Only PNG and JPEG can be chosen, with at most 5 images and 1 video. The size filter
        // argument is 30 × 1024 × 1024 bytes. The picked URIs arrive in onActivityResult under
        // FILE_SELECT_CODE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG), true)
                .countable(true)
                .capture(false)
                .theme(R.style.MyALbum)
                .maxSelectablePerMediaType(5, 1)
                .addFilter(new VideoDurationFilter(1000L))
                .addFilter(new MimeTypeFilter())
                .addFilter(new SizeFilter(31457280))
                .gridExpectedSize(size)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("tag", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(false)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("tag", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(FILE_SELECT_CODE);

    }

    /**
     * 用户未同意权限
     */
    private void showDeniedAuction() {
        // Cancel only closes the dialog. "Go to settings" opens the app's permission settings, and
        // the pending upload callbacks have already been answered by then.
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle("权限不足")
                .setMessage("请设置相应权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AndPermission.with(getActivity())
                                .runtime()
                                .setting()
                                .start();

                    }
                })
                .show();
    }

    /**
     * CountDownTimer subclass whose tick and finish handlers are empty. It only passes the total
     * duration and the tick interval to the superclass.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millis) {
        }

        @Override
        public void onFinish() {
        }

    }

    /**
     * Receives local broadcasts for the action registered in init, which another component sends
     * when a payment completes outside this screen.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The page's payback() runs only when the extra keyed by TAG is true, so broadcasts
            // without it are ignored.
            if (intent.getBooleanExtra(TAG, false)) {
                mWebView.loadUrl("javascript:payback();");
                Log.e(TAG, "onReceive: 微信调payback方法");
            }

        }
    }

}
