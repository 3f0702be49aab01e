package com.dravomex.ipet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BackHandleFragment;
import com.dravomex.ipet.bean.GoodsBean;
import com.dravomex.ipet.bean.PayReBean;
import com.dravomex.ipet.bean.PddInfoBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.bean.StartLocatrionBean;
import com.dravomex.ipet.bean.UserBean;
import com.dravomex.ipet.interfaces.ShopCallBack;
import com.dravomex.ipet.interfaces.ShopTabCallBack;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.activity.Chongzhi1Activity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.activity.MyInfo1Activity;
import com.dravomex.ipet.ui.activity.MyInfoActivity;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.MarketUtil;
import com.dravomex.ipet.utils.MimeTypeFilter;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.utils.UIUtils;
import com.dravomex.ipet.utils.VideoDurationFilter;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.MapWidget;
import com.dravomex.ipet.widget.ShareWidget;
import com.dravomex.ipet.widget.X5WebView;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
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
 * Implements the tab callbacks so the host activity can send this page back to its home URL or ask
 * it to refresh the chat count.
 */
public class MyFragment extends BackHandleFragment implements ShopTabCallBack, ShopCallBack {

    /**
     * Empty container that init fills with the programmatically created X5WebView.
     */
    @BindView(R.id.web_my)
    ViewGroup mWebViewGroup;
    /**
     * Refresh layout around the WebView; onPageFinished disables it on every page except the
     * member payment page, and the progress callback drives its spinner.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;

    /**
     * Built in init rather than inflated, so it is null until onCreateView has run.
     */
    X5WebView mWebView;
    /**
     * Also sent as the payTag extra to the top-up screen and used as the boolean extra key that
     * LocalReceiver checks, so changing this value changes both of those contracts.
     */
    private String TAG = "MyFragment";
    /**
     * Mirrors the last onHiddenChanged value; starts true until the fragment is first shown.
     */
    private boolean isHidden = true;
    /**
     * Listener handed to ShareWidget by popShare; onComplete only casts the response, while error
     * and cancel defer to BaseUIListener.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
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
    private boolean isReflush = false;
    Unbinder unbinder;
    /**
     * Page that backShopHome and backShopHome1(4) return to after clearing history.
     */
    private String homeUrl;
    private String url;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    /**
     * Single-Uri file callback from openFileChooser; answered in onActivityResult or on permission
     * denial, then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri file callback from onShowFileChooser; every path that answers it sets it to null
     * afterwards so a stale callback is never reused.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before init, because init uses mSrl and mWebViewGroup right away.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Cookies parsed in init from the WebView's cookie string, stored URL-encoded and published
     * through App.setsCookieMap.
     */
    private Map<String,String> cookieMap;
    private CookieManager manager;
    /**
     * Network models created in init after the first loadUrl; the sharing, seller and info
     * callbacks all go through these two fields.
     */
    private IUserModel mModel;
    private IShopModel mShopModel;
    /**
     * Captured once from App.getUserBean in init, so later changes to the user bean are not
     * reflected here.
     */
    private String userPhone;
    private String userPwd;

    /**
     * Sets up in order: user fields, loading dialog, broadcast receiver, refresh colours, the
     * WebView and its clients, the refresh listener, the first page load, then the models and
     * cookies.
     */
    private void init() {
        userPhone = App.getUserBean().getPhone();
        userPwd = App.getUserBean().getPassword();
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Uses the application-wide LocalBroadcastManager; onDestroyView unregisters the same
        // receiver, so each created view registers once.
        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        // Only broadcasts with this action reach LocalReceiver.
        intentFilter = new IntentFilter("com.dravomex.ipet");
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue),
                getResources().getColor(R.color.google_green),
                getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));
        homeUrl = "http://www.shop.example/wap/tmpl/member/member.html" ;
        // url starts equal to homeUrl and is what the first loadUrl uses.
        url = homeUrl;
        mWebView = new X5WebView(getActivity(), null);
        // Fills the container in both directions so the WebView takes the whole bound area.
        mWebViewGroup.addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging is turned on only when the API is at least KitKat and the app is
            // built debuggable.
            X5WebView.setWebContentsDebuggingEnabled(true);
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Routes navigation. Custom schemes become native actions; anything not matched is loaded
        // into this same WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A null URL returns false so the WebView handles it itself.
                if (url == null) return false;
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                // Any exception while parsing a URL ends up in the catch, which reports the URL as
                // handled. Examples are a missing lat or type parameter, or a null name passed to
                // URLDecoder.
                try {
                    if (url.startsWith("ipet://article")) {
                        MFGT.gtWenZhang(getActivity());
                        return true;
                    } else if (url.startsWith("ipet://info1")){
                        // Request code 900 makes onActivityResult reload the page and refresh the
                        // user bean once the profile screen returns OK.
                        startActivityForResult(new Intent(getActivity(), MyInfo1Activity.class), 900);
                        return true;
                    } else if (url.startsWith("ipet://info")) {
                        startActivityForResult(new Intent(getActivity(), MyInfoActivity.class), 900);
                        return true;
                    } else if (url.startsWith("ipet://logout")) {
                        logout();
                        return true;
                    } else if (url.startsWith("ipet://seller")) {
                        checkSeller();
                        return true;
                    } else if (url.startsWith("ipet://chongzhi?money=")) {
                        Uri uri = Uri.parse(url);
                        // The money query value is passed to the top-up screen as the shangcheng
                        // extra; returning with FRAGMENT_RESULT_SHOP_PAY and RESULT_OK triggers
                        // czback() in the page.
                        String shangcheng = uri.getQueryParameter("money");
                        startActivityForResult(new Intent(getActivity(), Chongzhi1Activity.class)
                                .putExtra("shangcheng", shangcheng)
                                .putExtra("payTag", TAG), FRAGMENT_RESULT_SHOP_PAY);
                        return true;
                    } else if (url.startsWith("ipet://index")) {
                        shopTabCallBack.backShopHome1(102);
                        return true;
                    } else if (url.startsWith("ipet://cart1")) {
                        if (null != shopTabCallBack) {
                            shopTabCallBack.backShopHome1(101);
                        }
                        return true;
                    } else if (url.startsWith("ipet://login")) {
                        // Both buttons call logout and the dialog cannot be cancelled, so the only
                        // way out of this prompt is to log out.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("账号异常，存在风险，请重新登录！")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        logout();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        logout();
                                    }
                                }).create();
                        builder.setCancelable(false);
                        builder.show();
                        return true;
                    } else if (url.contains("act=member_payment&op=h5pay")) {
                        mSrl.setEnabled(true);
                    }
                    // Second, separate chain, reached only by URLs that did not return in the
                    // first one.
                    if (url.startsWith("ipet://topay?")) {
                        Uri uri = Uri.parse(url);
                        String payInfo = uri.getQueryParameter("code");
                        String type = uri.getQueryParameter("type");
                        // The base64 code and numeric type parameters go to shopPay; a missing or
                        // non-numeric type throws inside Integer.valueOf and ends in the catch.
                        shopPay(payInfo, Integer.valueOf(type));
                        return true;
                    }else if (url.startsWith("mqqwpa://im/chat")) {
                        // This scheme is handed to the system with ACTION_VIEW instead of loading
                        // in the WebView.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }else if (url.startsWith("tel:")) {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(url);
                        intent.setData(data);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("ipet://goback")) {
                        mWebView.goBack();
                        return true;
                    } else if (url.startsWith("ipet://message")) {
                        // The key has a leading space because init splits cookies on ";" and keeps
                        // the following space. For example, "a=1; key=xyz" yields the name " key".
                        if (App.getsCookieMap() != null){
                            Log.e(TAG, "shouldOverrideUrlLoading: "+ App.getsCookieMap().get(" key"));
                            MFGT.gtMsg(getActivity(), App.getsCookieMap().get(" key"));
                        }
                        return true;
                    } else if (url.startsWith("ipet://position")) {
                        Uri uri = Uri.parse(url);
                        // lat and lon must both be present and numeric; otherwise Double.valueOf
                        // throws and the URL is swallowed by the catch.
                        Double lat = Double.valueOf(uri.getQueryParameter("lat"));
                        Double lon = Double.valueOf(uri.getQueryParameter("lon"));
                        String name = uri.getQueryParameter("name");
                        setMap(lat, lon, name);
                        return true;
                    } else if (url.startsWith("ipet://proxy")){
                        Uri uri = Uri.parse(url);
                        String money = uri.getQueryParameter("money");
                        String yaocode = uri.getQueryParameter("yaocode");
                        MFGT.gtChongzhi(getActivity(), money, yaocode);
                        // Marks the page for one reload on the next onResume, after the top-up
                        // screen closes.
                        isReflush = true;
                        return true;
                    } else if (url.startsWith("ipet://share")){
                        Uri uri = Uri.parse(url);
                        String id = uri.getQueryParameter("id");
                        shareGoods(id);
                        return true;
                    } else if (url.startsWith("ipet://appshare")){
                        String title = "i宠";
                        String desc = getActivity().getResources().getString(R.string.share_app);
                        String shareUrl = "https://share.shop.example/index/shareapp";
                        // Type 1 shows the share dialog without calling doShare afterwards.
                        popShare(title, null, desc, shareUrl, 1);
                        return true;
                    }  else if (url.contains("cart_list.html")){
                        if (null != shopTabCallBack) {
                            shopTabCallBack.backShopHome1(103);
                        }
                        return true;
                    }  else if (url.startsWith("ipet://version")){
                        // Opens the store listing for this app's own package.
                        MarketUtil.launch2Market(getActivity(), AppUtils.getAppPackageName(), "");
                        return true;
                    } else if (url.startsWith("ipet://plateform")){
                        Uri uri = Uri.parse(url);
                        String phone = uri.getQueryParameter("phone");
                        // The store name arrives URL-encoded and is decoded as UTF-8; an empty
                        // phone ends handling without opening chat.
                        String store_name = URLDecoder.decode(uri.getQueryParameter("name"),"utf-8");
                        String store_img = uri.getQueryParameter("headimg");
                        if (StringUtils.isEmpty(phone))return true;
                        MFGT.gtChatActivity(getActivity(), phone, store_name, store_img);
                        return true;
                    } else if (url.startsWith("ipet://kefu")){
                        Uri uri = Uri.parse(url);
                        String phone = uri.getQueryParameter("phone");
                        String store_name = URLDecoder.decode(uri.getQueryParameter("store_name"),"utf-8");
                        String store_img = uri.getQueryParameter("store_img");
                        MFGT.gtChatActivity(getActivity(), phone, store_name, store_img);
                        return true;
                    } else if (url.startsWith("ipet://feedback")){
                        MFGT.gtFeedback(getActivity());
                        return true;
                    } else if (url.startsWith("ipet://enpdd")){
                        MFGT.gtTPGoodsListActivity(getActivity(), false);
                        return true;
                    } else if (url.startsWith("ipet://pddshare")){
                        Uri uri = Uri.parse(url);
                        String pid = uri.getQueryParameter("pid");
                        sharePT(pid);
                        return true;
                    } else if (url.startsWith("ipet://pdds")){
                        MFGT.gtTPGoodsListActivity(getActivity(), true);
                        return true;
                    } else if (url.startsWith("ipet://addpdd")){
                        MFGT.gtAddGoods(getActivity());
                        return true;
                    } else if (url.startsWith("ipet://voucher")){
                        MFGT.gtCouponBzActivity(getActivity());
                        return true;
                    } else if (url.startsWith("ipet://addvoucher")){
                        MFGT.gtCouponSettingActivity(getActivity());
                        return true;
                    } else if (url.startsWith("ipet://circle")){
                        // Shows the loading dialog only if it is not already showing, so repeated
                        // circle calls do not stack dialogs.
                        if (null != mLoadingDialog )
                            if (!mLoadingDialog.isShowing())
                            mLoadingDialog.show();
                        return true;
                    } else if (url.startsWith("ipet://stop")){
                        if (null != mLoadingDialog )
                            if (mLoadingDialog.isShowing())
                                mLoadingDialog.dismiss();
                        return true;
                    } else if (url.startsWith("ipet://buy")){
                        MFGT.gtChongzhiMyActivity(getActivity());
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing.
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                // Pairs with the payment-page branch in shouldOverrideUrlLoading: every other
                // finished page turns pull-to-refresh off.
                if (!url.contains("act=member_payment&op=h5pay")) {
                    if (mSrl != null) {
                        mSrl.setEnabled(false);
                    }
                }
                super.onPageFinished(webView, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Used on newer WebViews; returning true means this code promises to answer
            // filePathCallback later through onActivityResult or the denial handler.
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // Used on older WebViews with a single-Uri callback; it shares the same picker flow.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }


            // keep the refresh indicator in sync with the page load progress
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                if (mSrl == null) {
                    return;
                }
                // For example, progress 40 turns the spinner on if it is off, and progress 100
                // turns it off.
                if (progress == 100){
                    mSrl.setRefreshing(false);
                } else if (!mSrl.isRefreshing()){
                    mSrl.setRefreshing(true);
                }

                super.onProgressChanged(webView, progress);
            }
        });
        // 远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The refresh listener is attached before the first load, so a pull during that load
        // already works.
        setPullDownListener();
        mWebView.loadUrl(url);
        mModel = new UserModel();
        mShopModel = new ShopModel();
        manager = CookieManager.getInstance();
        cookieMap = new HashMap<>();
        // Reads cookies for the WebView's current URL right after loadUrl has been issued.
        String cookieString = manager.getCookie(mWebView.getUrl());
        Log.e(TAG, "init cookie: " + cookieString);
        // Parses cookies only when a cookie string exists and the shared App map is still empty,
        // so the first fragment to find cookies fills the shared map.
        if ((!TextUtils.isEmpty(cookieString)) && App.getsCookieMap().size() < 1){
            String[] cookie = cookieString.split(";");
            for (int i = 0; i < cookie.length; i++) {

                // Splits at the first "=" only, so "t=a=b" gives the name "t" and the value "a=b",
                // which is stored URL-encoded as "a%3Db".
                int indexOf = cookie[i].indexOf("=");
                String cookieName = cookie[i].substring(0, indexOf);
                String cookieValue = cookie[i].substring(indexOf+1);
                Log.e(TAG, "init cookieName: "+cookieName);
                Log.e(TAG, "init cookieValue: "+cookieValue);
                try {
                    cookieMap.put(cookieName, URLEncoder.encode(cookieValue,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
            App.setsCookieMap(cookieMap);
        }
    }

    /**
     * Fetches group-buy info for pid and, if error is 0 and data is present, opens a type 1 share
     * with the item image, price text and a link built from pid.
     */
    private void sharePT(final String pid) {
        mModel.pddinfo(getActivity(), pid, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: " + response);

                try {
                    Result<PddInfoBean> result = ResultUtils.getResultFromJson(response, PddInfoBean.class);
                    if (result.getError() == 0){
                        PddInfoBean data = result.getData();
                        if (data != null){
                            String url = "http://admin.shop.example/index/pdd?pid="+pid;
                            // The title embeds the remaining slots, the group price and the item
                            // title; desc shows the original and the group price.
                            String title = "【仅剩"+data.getLeft()+"个名额】我用￥"+ data.getPdd_price()+"拼了"+data.getTitle();
                            String desc = data.getTitle()+",原价￥"+ data.getPrice()+",拼团价￥"+ data.getPdd_price();
                            popShare(title ,data.getImage(),desc, url, 1);
                        }
                    } else {
                        // Shows the server message if there is one, or a fixed fallback text
                        // otherwise.
                        if (!StringUtils.isEmpty(result.getMsg()))
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(getActivity(), "商品数据异常", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: " + e);
                }
            }

            @Override
            public void onError(String message) {

            }
        });

    }

    /**
     * Decodes the base64 payInfo into JSON, parses it with Gson into PayReBean and starts
     * MyPayUtil with the given type. A reported success calls payback() in the page.
     */
    private void shopPay(String payInfo, int type) {
        byte[] decoded = EncodeUtils.base64Decode(payInfo);
        String payJson = new String(decoded);
        // Removing "amp;" turns HTML-escaped separators back into plain ones, for example
        // "a=1&amp;b=2" becomes "a=1&b=2".
        payJson = payJson.replace("amp;","");
        PayReBean payReBean = new Gson().fromJson(payJson, PayReBean.class);

        Log.e(TAG, "onSuccess: " + payReBean.getAli());
        MyPayUtil myPayUtil = new MyPayUtil(getActivity(), payReBean, TAG);
        myPayUtil.doPay(type);
        // The status callback is registered after doPay; only a success result reaches the page.
        myPayUtil.payStatus(new MyPayUtil.MyPayCallBack() {
            @Override
            public void aliCallBakc(boolean isSuccess) {
                if (isSuccess){
                    mWebView.loadUrl("javascript:payback();");
                }
            }
        });
    }


    /**
     * Asks the server for this phone's shop application. Error 0 routes by joinin_state, and any
     * other error code opens shop registration.
     */
    private void checkSeller(){
        mModel.checkseller(getActivity(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {
                Result<ShopRegisterBean> result = ResultUtils.getResultFromJson(response, ShopRegisterBean.class);
                if (result == null) return;
                if (result.getError() == 0){
                    ShopRegisterBean shopRegisterBean = result.getData();
                    Log.e(TAG, "joininstate:"+shopRegisterBean.getJoinin_state() );
                    // Only states 11, 31, 20 and 40 are handled; any other state does nothing.
                    switch (shopRegisterBean.getJoinin_state()){
                        case "11":
                            //待审核
                            MFGT.gtShopStatus(getActivity(), 2);
                            break;
                        case "31":
                            //审核失败
                            MFGT.gtShopStatus(getActivity(), 0, shopRegisterBean);
                            break;

                        case "20":
                            //待支付
                            MFGT.gtCreatShopPayActivity(getActivity());
                            break;

                        case "40":
                            //审核通过
                            MFGT.gtShopStatus(getActivity(), 1);
                            break;
                    }
                } else {
                    MFGT.gtRegisterShop(getActivity());
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void setPullDownListener() {
        // A pull sets the spinner on and reloads; onProgressChanged turns it off at 100.
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            mWebView.reload();
        });
    }

    /**
     * Guarded because the refresh layout is null after the view is unbound.
     */
    private void setRefresh(final boolean requestDataRefresh) {
        if (mSrl != null)
            mSrl.setRefreshing(requestDataRefresh);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Refreshes the chat counter through page JavaScript each time the fragment becomes
        // visible.
        if (!isHidden){
            mWebView.loadUrl("javascript:getChatCount();");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back steps through WebView history first; false lets the host handle back when there is
        // no history.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReflush) {
            mWebView.reload();
            isReflush = false;
        }
        mWebView.loadUrl("javascript:getChatCount();");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from init before ButterKnife releases the views.
        localBroadcastManager.unregisterReceiver(localReceiver);
        unbinder.unbind();
    }

    /**
     * Request code shared by the system picker and Matisse, so both return through the same
     * branch.
     */
    private static final int FILE_SELECT_CODE = 3210;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For any non-OK result, both pending upload callbacks get null so the page's chooser is
        // released. This also means cancelled pay or profile screens skip czback() and the reload.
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
            // A completed top-up returns here and calls czback() in the page.
            case FRAGMENT_RESULT_SHOP_PAY:
                if (mWebView != null) {
                    Log.e(TAG, "onActivityResult: javascript:czback()" );
                    mWebView.loadUrl("javascript:czback()");
                } else {
                    Log.e(TAG, "onFinish: mWebView == null" );
                }
                break;
            case FILE_SELECT_CODE:
                // Nothing to deliver if no chooser is waiting.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    if (mUploadCallbackAboveL == null) {
                        return;
                    }else {
                        // Each selected item is resolved to a path. Videos, recognised by their
                        // MIME type, are passed through unchanged; everything else is compressed
                        // with the size constants below and returned as a file URI.
                        List<Uri> uris = Matisse.obtainResult(data);
                        List<Uri>  uriList = new ArrayList<>();
                        for (int i = 0; i < uris.size(); i++) {
                            String realPathFromURI = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), uris.get(i));
                            String mimeType = getMimeType(realPathFromURI);
                            if (mimeType != null && mimeType.contains("video")){
                                uriList.add(uris.get(i));
                            } else  {
                                File file = ZpImageUtils.compressImage(getActivity(), realPathFromURI, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT);
                                Uri uri = Uri.fromFile(file);
                                uriList.add(uri);
                            }

                        }
                        // All resulting URIs go back to the page in one call, and the callback is
                        // cleared.
                        Uri[] uriArray = uriList.toArray(new Uri[uriList.size()]);
                        mUploadCallbackAboveL.onReceiveValue(uriArray);
                        mUploadCallbackAboveL = null;
                    }
                } else {
                    // Older devices come back from ACTION_GET_CONTENT, so the single selection is
                    // read from data.getData().
                    String realPathFromURI = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), data.getData());
                    String mimeType = getMimeType(realPathFromURI);
                    if (mimeType != null && mimeType.contains("video")){
                        Uri  uri = Matisse.obtainResult(data).get(0);
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    } else  {
                        File file = ZpImageUtils.compressImage(getActivity(), realPathFromURI, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT);
                        Uri uri = Uri.fromFile(file);
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                }
                break;
            // Profile screens return here; the page reloads and the cached user bean is refetched.
            case 900:
                mWebView.reload();
                loadInfo();
                break;
        }
    }

    private void loadInfo() {
        // Refetches the user by phone and, when error is 0, replaces the in-memory bean and saves
        // it to preferences; failures are ignored.
        mModel.userinfo(getActivity(), App.getUserBean().getPhone(), "", new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Result<UserBean> resultFromJson = ResultUtils.getResultFromJson(response, UserBean.class);
                    if (resultFromJson.getError() == 0){
                        UserBean bean = resultFromJson.getData();
                        App.setUserBean(bean);
                        AppPreferences.putObject(bean);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 打开图片选择
     */
    private void openImageChooserActivity() {
        // Lollipop and newer go through the storage permission and the Matisse picker; older
        // devices get the system picker limited to images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            generPermissionAndChooseAlbum();
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }
    }

    /**
     * Reads the DATA column of the first row for uri; it assumes the query returns a non-null
     * cursor with at least one row.
     */
    public String getImagePath(Context context, Uri uri) {
        String path;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

    /**
     * 通过URI获取图片的真实路径
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String filePath;
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            filePath = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(idx);
            cursor.close();
        }
        return filePath;
    }

    /**
     * Host tab callback; it is only set by the MainActivity constructor and stays null with the
     * no-arg one.
     */
    private ShopTabCallBack shopTabCallBack;

    /**
     * Stores the activity as the tab callback; ValidFragment is suppressed because fragments are
     * normally recreated through the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public MyFragment(MainActivity listener){
        shopTabCallBack = listener;
    }

    /**
     * Leaves shopTabCallBack null, so the index, cart1 and cart_list routes have no host to call.
     */
    public MyFragment(){

    }

    /**
     * Builds a navigation popup with one entry for each installed map app, found by package name.
     * The entries pass 0, 1 or 2 to startMap with the current location and the target.
     */
    private void setMap(Double lat, Double lon, String name) {

        MapWidget mapWidget = new MapWidget(getActivity());
        // StartLocatrionBean takes longitude before latitude, the reverse of this method's
        // parameters.
        StartLocatrionBean endBean = new StartLocatrionBean(lon, lat, name);
        PopWindow popWindow = new PopWindow.Builder(getActivity())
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
        // Cancel also takes the WebView back a page.
        popWindow.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel, new PopItemAction.OnClickListener() {
            @Override
            public void onClick() {
                mWebView.goBack();
            }
        }));
        popWindow.show();
    }

    @Override
    public void backShopHome1(int tab) {
        // Only tab 4 resets this page; other tab numbers are ignored.
        if (tab == 4) {
            mWebView.loadUrl(homeUrl);
            mWebView.clearHistory();
        }
    }

    @Override
    public void backShopHome() {
        // Clearing history after the load keeps back from returning to pages before home.
        mWebView.loadUrl(homeUrl);
        mWebView.clearHistory();
    }


    @Override
    public void ad2Shop(String url) {
        mWebView.loadUrl("javascript:getChatCount();");

    }

    /**
     * Reacts to broadcasts on the filtered action whose boolean extra named by TAG is true,
     * calling payback() in the page.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(TAG, false)){
                mWebView.loadUrl("javascript:payback();");
            }
        }
    }

    /**
     * The compression picture of width.
     */
    public static final int COMPRESS_MIN_WIDTH = 675;

    /**
     * The compression picture of height.
     */
    public static final int COMPRESS_MIN_HEIGHT = 900;
    /**
     * Passed as the last argument of ZpImageUtils.compressImage next to the two minimum
     * dimensions.
     */
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 800;
    /**
     * Request code for the top-up screen; onActivityResult calls czback() for it.
     */
    public static final int FRAGMENT_RESULT_SHOP_PAY = 6751;

    /**
     * Requests the storage group. Granted opens the picker; denied answers both pending upload
     * callbacks with null and then offers the settings screen.
     */
    private void generPermissionAndChooseAlbum() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        chooseAlbum();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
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
                })
                .start();
    }

    private void chooseAlbum() {
        Divider divider = UIUtils.getDivider(Color.WHITE);
        // Three columns with four divider gaps; for example a 1080 px screen with 6 px dividers
        // gives (1080 - 24) / 3 = 352 px cells.
        int gridExpectedSize = (ScreenUtils.getScreenWidth() - (divider.getWidth() * 4)) / 3;
        // Allows MP4, PNG and JPEG, at most five images and one video, without camera capture or
        // original-size output, and returns through FILE_SELECT_CODE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.MP4, MimeType.PNG, MimeType.JPEG), true)
                .countable(true)
                .capture(false)
                .theme(R.style.MyALbum)
                // 最多5个图片, 1个视频
                .maxSelectablePerMediaType(5, 1)
                .addFilter(new VideoDurationFilter(1000L))
                .addFilter(new MimeTypeFilter())
                .gridExpectedSize(gridExpectedSize)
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
     * 没有权限后设置权限回调
     */
    private void showDeniedAuction() {
        // Cancel only closes the dialog; the positive button opens the app's permission settings.
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle("权限不足")
                .setMessage("请设置相应权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener(){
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
     * 獲取文件的MimeType
     */
    private String getMimeType(String filePath) {
        // Uses the extension only, so "/a/b.mp4" gives "video/mp4", and a path without a known
        // extension gives null, which callers treat as an image.
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Clears WebView cookies and storage, finishes activities, wipes preferences and opens login
     * before the chat SDK logout runs. SDK errors are only logged.
     */
    private void logout() {
        manager.removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        clearActivitys();
        AppPreferences.clearAll();
        MFGT.gtLogin(getActivity());
        try {
            EMClient.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError code: " + code + ", message:" + message );
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "logout: " + e);
        }
    }

    /**
     * Loads goods details for id and, if the JSON parses, opens a type 0 share. The image is built
     * as url + store_id + "/" + goods_image, and the link is built from id.
     */
    private void shareGoods(final String id) {
        mShopModel.detailGoods(getActivity(), id, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: " + response);
                try {
                    GoodsBean goodsBean = new Gson().fromJson(response, GoodsBean.class);
                    if (goodsBean != null) {
                        String shareUrl = "http://admin.shop.example/index/item?id=" + id;
                        popShare(goodsBean.getData().getGoods_name(),
                                goodsBean.getData().getUrl()+goodsBean.getData().getStore_id()+"/"+goodsBean.getData().getGoods_image(),
                                "我在i宠发现一个不错的商品，赶快来看看吧",
                                shareUrl, 0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Shows the share dialog. After a confirmed share only type 0 calls doShare, while every
     * dialog click sets the App transition flag.
     */
    private void popShare(String title, String icon, String desc, String linkUrl, int type) {

        ShareWidget shareWidget = new ShareWidget(getActivity(), shareListener);
        shareWidget.showDialog(linkUrl, title, desc, icon);
        shareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean isShare) {
                App.setIsOverridePendingTransition(true);
                if (isShare) {
                    if (type == 0){
                        doShare();
                    }
                }
            }
        });
    }

    /**
     * Reports the share for the current user id and phone; the response and errors are ignored.
     */
    private void doShare() {
        mShopModel.shareAD(getActivity(), App.getUserBean().getId(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
