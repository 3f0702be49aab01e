/*
 * Shows the mall site in a Tencent X5 WebView and turns the page's custom-scheme links into native
 * actions: recharge and payment, sharing, chat, map navigation, dialing and logout. init builds
 * the view and wires two clients. The WebViewClient routes every URL, and the WebChromeClient
 * drives the refresh spinner and the page's file uploads; init then loads the home page. Native
 * results go back to the page as javascript: URLs (payback(), czback(), getChatCount()), sent from
 * onActivityResult, a pay callback, a local broadcast and visibility changes. Upload callbacks
 * wait in two fields between the chooser request and onActivityResult, and cookies read from the
 * site are published to App when App's map is still empty.
 */
package com.dravomex.ipet.ui.fragment;

import android.Manifest;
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
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.dravomex.ipet.bean.GoodsBean;
import com.dravomex.ipet.bean.PayReBean;
import com.dravomex.ipet.bean.StartLocatrionBean;
import com.dravomex.ipet.interfaces.ShopCallBack;
import com.dravomex.ipet.interfaces.ShopTabCallBack;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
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

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment that is also the ShopCallBack target for the hosting tab (backShopHome, ad2Shop) and
 * the EasyPermissions callback for the location request made in onCreateView.
 */
public class ShopFragment extends BackHandleFragment implements ShopCallBack ,EasyPermissions.PermissionCallbacks{

    //2.店铺
    private final String TAG = "ShopFragment";
    private  String ScorrUrl="";

    private TimeCount mCount;//监听计时器

    public static final int PERMISSION_LOCATION_CODE = 10001;
    //授权提示消息
    public static final String PERMISSION_LOCATION_MSG = "此应用需要获取GPS定位权限";
    /**
     * Minimum width, minimum height and target size handed to compressImage for every picture the
     * page uploads, in both branches of onActivityResult.
     */
    public static final int COMPRESS_MIN_WIDTH = 675;
    public static final int COMPRESS_MIN_HEIGHT = 900;
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 800;
    /**
     * Request code for Chongzhi1Activity. An OK result for it makes the page run czback(). Any
     * other result code returns early in onActivityResult, so the page is not told.
     */
    public static final int FRAGMENT_RESULT_SHOP_PAY = 6750;
    /**
     * Request code tested in onPermissionsGranted; the location request in onCreateView uses
     * PERMISSION_LOCATION_CODE instead.
     */
    private static final int PERMISSIONS = 100;
    public static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
    private String[] mPerms = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Registered in init for the local action "com.dravomex.ipet" and unregistered in onDestroy;
     * the receiver turns a payment-finished broadcast into a payback() call on the page.
     */
    private  LocalBroadcastManager localBroadcastManager;
    private  IntentFilter intentFilter;
    private  LocalReceiver localReceiver;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Only a container: the X5WebView below is created in code in init and added to it.
     */
    @BindView(R.id.web_my)
    ViewGroup mWebViewGroup;
    X5WebView mWebView;
    /**
     * Released in onDestroyView; ButterKnife nulls the bound views on unbind, which is why the web
     * callbacks check mSrl for null before touching it.
     */
    Unbinder unbinder;

    private IShopModel shopModel;
    private CookieManager manager;
    private Map<String, String> cookieMap;
    private String mHomeUrl;
    private String mUrl;
    /**
     * Shared by the Matisse picker and the pre-Lollipop ACTION_GET_CONTENT chooser, so one branch
     * of onActivityResult serves both.
     */
    private static final int FILE_SELECT_CODE = 1230;
    /**
     * Pending page upload callbacks: mUploadMessage comes from openFileChooser,
     * mUploadCallbackAboveL from onShowFileChooser. Each must be answered exactly once, with Uris
     * or with null, and then cleared, or the page's file input stays waiting; onActivityResult and
     * the permission-denied path both do this.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private boolean isGpsEnabled;
    private boolean needClearHistory;
    private int scrollX;
    private int scrollY;
    private int who;
    private double lat=0;
    private double lon=0;

    /**
     * Receives tab-switch codes for cart links; stays null when the fragment is built through the
     * no-argument constructor, hence the null checks before each use.
     */
    private ShopTabCallBack shopTabCallBack;


    /**
     * Needed so the system can recreate the fragment; in that case shopTabCallBack stays null and
     * cart links are swallowed without switching tabs.
     */
    public ShopFragment() {
    }

    /**
     * Keeps the activity as the ShopTabCallBack so cart links can switch the hosting tab.
     */
    @SuppressLint("ValidFragment")
    public ShopFragment(MainActivity shopTabCallBack) {
        this.shopTabCallBack = shopTabCallBack;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding must come before init, which reads mSrl and mWebViewGroup.
        unbinder = ButterKnife.bind(this, view);
        init();
        // Coarse and fine location are requested on every view creation; results come back tagged
        // with PERMISSION_LOCATION_CODE.
        EasyPermissions.requestPermissions(getActivity(), PERMISSION_LOCATION_MSG, PERMISSION_LOCATION_CODE, PERMISSION_LOCATION);
        return view;
    }



    private IShopModel mModel;
    /**
     * Sets up everything in one pass: receiver, spinner colors, the web view and its two clients,
     * the pull-down listener, the model and cookie manager. The first page load comes last, so the
     * fields the page callbacks use already exist.
     */
    private void init() {


        shopModel=new ShopModel();

        mHomeUrl = "http://www.mall.example/wap/";

        mUrl = mHomeUrl;
        localBroadcastManager=LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver=new LocalReceiver();
        intentFilter=new IntentFilter("com.dravomex.ipet");
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);
        mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue), getResources()
                .getColor(R.color.google_green), getResources()
                .getColor(R.color.google_red), getResources()
                .getColor(R.color.google_yellow));
        // The pull gesture is turned off and the spinner forced on so it shows during the first
        // load; onProgressChanged stops it at 100.
        mSrl.setEnabled(false);
        mSrl.setRefreshing(true);

        // Created here rather than inflated, and sized to fill the container with MATCH_PARENT.
        mWebView = new X5WebView(getActivity(),null);
        mWebViewGroup.addView(mWebView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        /************** webViewClient ********************/
        mWebView.setWebViewClient(new WebViewClient() {
            // Routes every navigation. The checks run in order, the first matching prefix wins,
            // and each handled case returns true. Anything unmatched is loaded into this same
            // view, so links stay inside the app. An exception in any branch, such as a missing or
            // non-numeric query value, is logged and the URL is dropped, because the catch also
            // returns true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoadings: " + url);
                if (url == null) {
                    Log.e(TAG, "url==null");
                    return false;
                }
                try {
                    // Recharge link: the money value goes to Chongzhi1Activity with payTag
                    // "ShopFragment", and its result returns under FRAGMENT_RESULT_SHOP_PAY.
                    if (url.startsWith("ipet://chongzhi?money=")) {
                        String shangcheng = Uri.parse(url).getQueryParameter("money");
                        startActivityForResult(new Intent(getActivity(), Chongzhi1Activity.class).putExtra("shangcheng", shangcheng).putExtra("payTag", "ShopFragment"), FRAGMENT_RESULT_SHOP_PAY);
                        return true;
                    }
                    if(url.contains("act=member_payment&op=h5pay")){
                        // H5支付页面不做特殊处理，继续向下匹配
                    }
                    // Payment link: code carries Base64 payment data and type picks the pay
                    // method; Integer.valueOf throws on a missing or non-numeric type, which lands
                    // in the catch.
                    if(url.startsWith("ipet://topay?")){
                        Uri uri=Uri.parse(url);
                        String code=uri.getQueryParameter("code");
                        String type=uri.getQueryParameter("type");
                        //调用安卓支付接口
                        shopPay(code,Integer.valueOf(type));
                        return true;
                    }else if (url != null && url.startsWith("mqqwpa://im/chat")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        Log.e(TAG, "uri=" + uri);
                        startActivity(intent);
                        return true;
                    }else if(url.startsWith("tel:")){
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }else if(url!=null && url.startsWith("ipet://goback")){
                        mWebView.loadUrl(mUrl);
                        return true;
                    }else if(url!=null && url.startsWith("ipet://cart1")){
                        if(shopTabCallBack!=null) {
                            shopTabCallBack.backShopHome1(101);
                        }
                        return true;
                    }else if(url.startsWith("ipet://login")){
                        AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());
                        dialog.setMessage("账号异常，存在风险，请重新登录！")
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
                        dialog.setCancelable(false);
                        dialog.show();
                        return  true;
                    }else if(url.startsWith("ipet://kjshare?")){
                        //ipet://kjshare?aid=00&uid=00&gid=12
                        Uri uri=Uri.parse(url);
                        String aid=uri.getQueryParameter("aid");
                        String uid=uri.getQueryParameter("uid");
                        String gid=uri.getQueryParameter("gid");
                        // shareGoods fetches the goods details over the network first, so the
                        // share dialog appears only after that reply.
                        shareGoods(gid);
                        return true;
                    }else if(url.startsWith("ipet://share")){
                        Uri uri=Uri.parse(url);
                        // This link names the goods id parameter id, while the kjshare link above
                        // uses gid.
                        String gid=uri.getQueryParameter("id");
                        shareGoods(gid);
                        return true;
                    }else if (url.startsWith("ipet://appshare")){
                        // App share passes type 1, so confirming the dialog skips the doShare
                        // report that goods shares make.
                        popShare("i宠",null,getActivity().getResources().getString(R.string.share_app),"https://share.vendor.example/index/shareapp",1);
                        return true;
                    }else if (url.startsWith("ipet://message")){
                        Log.e(TAG, "shouldOverrideUrlLoading: "+ App.getsCookieMap().get("key") );
                        // Reads the App cookie map under " key" with a leading space; keys after
                        // the first cookie keep the space left by splitting "a=1; key=…" on ';' in
                        // onPageFinished.
                        MFGT.gtMsg(getActivity(), App.getsCookieMap().get(" key"));
                        return true;
                    }else if (url.startsWith("ipet://position")){
                        // Coordinates and place name come from the query; Double.valueOf throws on
                        // a missing value, which is caught, and setMap offers the installed
                        // navigation apps for the point.
                        Uri uri=Uri.parse(url);
                        String latText=uri.getQueryParameter("lat");
                        String lonText=uri.getQueryParameter("lon");
                        String name=uri.getQueryParameter("name");
                        Double lat=Double.valueOf(latText);
                        Double lon=Double.valueOf(lonText);
                        setMap(lat,lon,name);
                        return true;
                    }else if (url.startsWith("ipet://kefu")){
                        Uri uri=Uri.parse(url);
                        String phone=uri.getQueryParameter("phone");
                        String name=uri.getQueryParameter("store_name");
                        // getQueryParameter already decodes once, so this second decode makes a
                        // double-encoded store name readable; a missing name makes decode throw
                        // into the catch.
                        name=URLDecoder.decode(name,"utf-8");
                        String img=uri.getQueryParameter("store_img");
                        Log.e(TAG, "img"+img+"user"+ App.getUserBean().getHeadimg());
                        MFGT.gtChatActivity(getActivity(),phone,name,img);
                        return true;
                    }else if(url.startsWith("ipet://enpdd")){
                        // Opens the third-party goods list with false as its flag.
                        MFGT.gtTPGoodsListActivity(getActivity(),false);
                        return true;
                    }else if(url.contains("cart_list.html")){
                        // Matched by substring on any URL that reaches this point, so the site's
                        // cart page opens the native tab (code 103) instead of loading.
                        if(shopTabCallBack!=null) {
                            shopTabCallBack.backShopHome1(103);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception"+e);
                    return true;
                }
                // Fallback: loading here and returning true keeps ordinary links inside this web
                // view.
                view.loadUrl(url);
                return true;
            }//end

            // 证书校验失败时取消请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page whose certificate check fails is not loaded at all.
                handler.cancel();
                Log.e(TAG, "MSGERROR"+error );
            }

            // 页面加载完成时回调
            @Override
            public void onPageFinished(WebView view, String url) {
                // Pull-to-refresh is disabled again after every page except the H5 payment page,
                // where its state is left unchanged.
                if(!url.contains("act=member_payment&op=h5pay")){
                    if(mSrl!=null){
                        mSrl.setEnabled(false);
                    }
                }
                // Cookies are harvested only from mall pages and only while App's map is empty, so
                // after the first success they are not re-read. Each ';' piece is split at its
                // first '=' and the value is URL-encoded: "a=1; b=x y" gives "a"→"1" and "
                // b"→"x+y", the second key keeping its leading space.
                if(url.startsWith("http://www.mall.example/wap") && App.getsCookieMap().size()<1){
                    String cookies=manager.getCookie(view.getUrl());
                    Log.e(TAG, "init cookie: "+cookies );
                    if (!TextUtils.isEmpty(cookies)) {
                        String[] split = cookies.split(";");
                        for(int i=0;i<split.length;i++){
                            int index=split[i].indexOf("=");
                            String key=split[i].substring(0,index);
                            String value=split[i].substring(index+1);
                            try {
                                cookieMap.put(key, URLEncoder.encode(value,"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e(TAG, "setCookie=="+cookies);
                        App.setsCookieMap(cookieMap);
                    }
                }
                super.onPageFinished(view, url);
            }

        });//end

        /************** webChromeClient ********************/
        mWebView.setWebChromeClient(new WebChromeClient(){
            // The spinner stops at 100 and restarts on partial progress, except while
            // backNavigating is true. onBackPressed sets that flag and only resets it on the next
            // back press, so loads after a history step back show no spinner until then.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(mSrl!=null){
                    if (newProgress == 100) {
                        mSrl.setRefreshing(false);//WebView加载完成，禁用SwipeRefreshLayout的动画
                    } else {
                        if (!mSrl.isRefreshing() && !backNavigating) {
                            mSrl.setRefreshing(true);//继续开启SwipeRefreshLayout的动画
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            //For Android > 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //set file upload callback for Android API >= 21
                mUploadCallbackAboveL = filePathCallback;
                //start photo chooser activity
                choseSinglePic();
                // Returning true tells the web view the app will answer filePathCallback. It was
                // stored above, and choseSinglePic starts the picker; the answer comes in
                // onActivityResult or on permission denial.
                return true;
            }

            /**
             * For Android  >= 4.1
             */
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Older single-Uri entry point; it is answered by the pre-Lollipop branch of
                // onActivityResult.
                mUploadMessage = valueCallback;
                choseSinglePic();
            }
        });

        // Remote debugging of web contents is enabled only for debuggable builds on KitKat and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setPullDownListener();

        // Created before loadUrl so onPageFinished and the share callbacks find the model, the
        // cookie manager and the map ready.
        mModel = new ShopModel();
        manager= CookieManager.getInstance();
        cookieMap=new HashMap<>();

        mWebView.loadUrl(mUrl);
    }

    /**
     * 调用支付接口
     */
    private void shopPay(String code,int payWay){
        //解码字符串
        byte[] codes= EncodeUtils.base64Decode(code);
        // Decodes the Base64 code and removes every "amp;", so "&amp;" turns into "&". The JSON is
        // parsed into PayReBean and passed to MyPayUtil with the method the page chose; a
        // malformed code throws back into the URL handler's catch.
        String pay=new String(codes).replace("amp;","");
        PayReBean rebean=new Gson().fromJson(pay,PayReBean.class);
        Log.e(TAG, "onSuccess: "+rebean.getAli() );

        MyPayUtil payUtil=new MyPayUtil(getActivity(),rebean,"ShopFragment");
        payUtil.doPay(payWay);//选择支付方式
        // A successful aliCallBakc tells the page through payback(); the other completion path is
        // the broadcast handled in LocalReceiver.
        payUtil.payStatus(new MyPayUtil.MyPayCallBack() {
            @Override
            public void aliCallBakc(boolean isOk) {
                if(isOk){
                    mWebView.loadUrl("javascript:payback();");
                    Log.e(TAG, "onReceive: 支付宝调payback方法" );
                }
            }
        });
    }

    /**
     * Clears web cookies, web storage, open activities and stored preferences, and opens the login
     * screen before the chat client logs out. A chat logout error is only logged, so the local
     * sign-out stands either way.
     */
    private void logout(){
        manager.removeAllCookie();//清理所有cookie数据
        WebStorage.getInstance().deleteAllData();
        clearActivitys();
        AppPreferences.clearAll();
        MFGT.gtLogin(getActivity());
        try {
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {}

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError code: "+code+", message:"+message );
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }catch (Exception e){
            Log.e(TAG, "logout: "+e );
        }
    }

    /**
     * Fetches goods details for gid, then opens the share dialog with type 0. A parse failure or a
     * missing data object is logged, and no dialog appears.
     */
    private void shareGoods(String gid){
        mModel.detailGoods(getActivity(),gid,new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: "+response );
                try{
                    GoodsBean goodsBean = new Gson().fromJson(response, GoodsBean.class);
                    if (goodsBean != null) {
                        String shareUrl="http://admin.mall.example/index/item?id="+gid;
                        // Image address is base url + store id + "/" + image name, e.g. base "u/",
                        // store 7, image "a.jpg" gives "u/7/a.jpg".
                        String imgUrl=goodsBean.getData().getUrl()+goodsBean.getData().getStore_id()+"/"+goodsBean.getData().getGoods_image();
                        Log.e(TAG, "分享Log-- "+shareUrl+"-"+imgUrl+"-"+goodsBean.getData().getGoods_name()+
                                "-我在i宠发现一个不错的商品，赶快来看看吧" );
                        popShare(goodsBean.getData().getGoods_name(),imgUrl,"我在i宠发现一个不错的商品，赶快来看看吧",shareUrl,0);
                    }

                }catch (Exception e){
                    Log.e(TAG, "Error: "+e );
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "分享"+error );
            }
        });

    }

    /**
     * Share result listener passed to ShareWidget; completion and errors are only logged.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object values) {
            Log.e(TAG, "qq: "+(JSONObject) values );
        }

        @Override
        public void onError(UiError e) {
            super.onError(e);
            Log.e(TAG, "qq: "+e);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    /**
     * Shows the share dialog and waits for its click. Any click sets App's pending-transition
     * flag; only a confirmed share of type 0 (goods) goes on to doShare, while type 1 (app) stops
     * there.
     */
    private void popShare(String title,String imgUrl,String content,String shareurl,int type){
        ShareWidget shareWidget=new ShareWidget(getActivity(),shareListener);
        shareWidget.showDialog(shareurl,title,content,imgUrl);
        shareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean isShare) {
                App.setIsOverridePendingTransition(true);
                if (isShare){
                     switch (type){
                         case 0:
                             doShare();
                             break;
                         case 1:
                             break;
                     }
                }
            }
        });
    }

    /**
     * Reports a completed share to the backend with the current user's id and phone; both outcomes
     * are only logged.
     */
    private void doShare(){
        Log.d(TAG, "分享最终操作"+ App.getUserBean().getId()+ App.getUserBean().getPhone());
        mModel.shareAD(getActivity(), App.getUserBean().getId(), App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "success"+response );
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "success"+error );
            }
        });

    }

    /**
     * From Lollipop on, the storage permission is checked before the Matisse picker opens. Older
     * versions open the system content chooser for images directly, and both return under
     * FILE_SELECT_CODE.
     */
    private void choseSinglePic(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            generPermissionAndChooseAlbum();
        }else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }
    }

    /**
     * Copies the cookie string saved under "cookie" in preferences into the web cookie store for
     * the host of url, one key=value pair per ';' piece, split at the first '='.
     */
    public void setCookies(String url){
        /**
         * 设置初始化Cookie
         */
        String cookie= AppPreferences.getString("cookie");
        if(!TextUtils.isEmpty(cookie)){
            String[] split = cookie.split(";");
            for(int i=0;i<split.length;i++){
                int index=split[i].indexOf("=");
                String key=split[i].substring(0,index);
                String value=split[i].substring(index+1);
                CookieManager.getInstance().setCookie(getDomain(url),key+"="+value);
            }
        }
    }

    private  String getDomain(String url){
        url = url.replace("http://", "").replace("https://", "");
        if (url.contains("/")) {
            int index = url.indexOf('/');
            if (index > -1) {
                url = url.substring(0, index);
            }
        }
        return url;
    }

    /**
     * CountDownTimer subclass whose tick and finish handlers do nothing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the page is asked to run its getChatCount
        // function.
        if(hidden==false){
            mWebView.loadUrl("javascript:getChatCount();");
        }
    }

    /**
     * A pull only switches the spinner on through setRefresh; it does not reload the page.
     */
    private void setPullDownListener() {
        mSrl.setOnRefreshListener(() -> ShopFragment.this.setRefresh(true));
    }

    private void setRefresh(boolean requestDataRefresh) {
        if(mSrl==null){return;}
        mSrl.setRefreshing(requestDataRefresh);
    }

    /*****************上传图片逻辑*****************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any non-OK result answers both pending upload callbacks with null and clears them before
        // returning. This also covers a cancelled recharge, which therefore never reaches
        // czback().
        if(resultCode!=Activity.RESULT_OK){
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
        switch (requestCode){
            case FILE_SELECT_CODE:
                if (mUploadMessage == null && mUploadCallbackAboveL == null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    if (mUploadCallbackAboveL == null) {
                        return;
                    }
                    List<Uri> uriList = Matisse.obtainResult(intent);

                    List<Uri> imgUriList = new ArrayList<>();

                    for (Uri uri : uriList) {
                        String filePath = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), uri);
                        File imgFile = ZpImageUtils.compressImage(getActivity(), filePath, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT);
                        Uri imgUri = Uri.fromFile(imgFile);
                        imgUriList.add(imgUri);
                    }
                    //返回压缩后图片的file://形式的Uri
                    Uri[] results = imgUriList.toArray(new Uri[imgUriList.size()]);

                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;

                }else {
                    //低版本：解析图片路径并压缩后返回
                    String filPhth = ZpImageUtils.getRealPathFromUriAboveApi19(getActivity(), intent.getData());
                    // Single picked file from the content chooser, resolved and compressed the
                    // same way before being passed to the one-Uri callback.
                    File imgFile = ZpImageUtils.compressImage(getActivity(), filPhth, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT);
                    Uri imgUri = Uri.fromFile(imgFile);
                    mUploadMessage.onReceiveValue(imgUri);
                    mUploadMessage = null;
                }
                break;
            case FRAGMENT_RESULT_SHOP_PAY:
                if(mWebView!=null){
                    Log.e(TAG, "onActivityResult: javascript:czback()" );
                    // The recharge activity finished with OK, so the page runs czback() to pick up
                    // the new balance state.
                    mWebView.loadUrl("javascript:czback();");
                }else{
                    Log.e(TAG, "onFinish: mWebView == null" );
                }
                break;

            default:
                break;
        }
        // The superclass call runs after the switch.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume also asks the page to run getChatCount().
        mWebView.loadUrl("javascript:getChatCount();");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mSrl, which the web callbacks check before using it.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        if(localBroadcastManager!=null ){
            // Pairs with the registration in init; the guard covers a fragment destroyed before
            // init ran.
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }

    /**
     * 内部类，用于接受支付完毕的广播通知
     *
     */
    private class LocalReceiver extends BroadcastReceiver {

        /**
         * Only broadcasts whose boolean extra "ShopFragment" is true make the page run payback();
         * other broadcasts on the same action are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果是微信支付完毕，可以在这里通知H5调用payback()
            if (intent.getBooleanExtra("ShopFragment",false)){
                mWebView.loadUrl("javascript:payback();");
                Log.e(TAG, "onReceive: 微信调payback方法" );
            }
        }
    }


    /**
     * Set by onBackPressed and read in onProgressChanged to keep the spinner hidden during back
     * navigation.
     */
    private boolean backNavigating=false;
    /**
     * 处理回退事件
     *
     * @return 是否已在网页内回退
     */
    @Override
    public boolean onBackPressed() {

        // Returns true when the press was used to step back in web history; false lets the host
        // handle it, for example by leaving the screen.
        backNavigating = false;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            backNavigating = true;
            return true;
        } else {
            return false;
        }
    }
    /**
     * 点击商城悬浮图标触发事件
     */
    @Override
    public void backShopHome() {
        // If the view already shows the home URL, it reloads and scrolls to the top. Otherwise the
        // hardware layer is set and the home page loaded.
        String originUrl=mWebView.getOriginalUrl();
        Log.e(TAG, "b--"+originUrl);
        if(mWebView != null && mHomeUrl.equals(originUrl)){
            mWebView.loadUrl(mHomeUrl);
            mWebView.pageUp(true);
        }else{
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
            mWebView.loadUrl(mHomeUrl);
        }

    }


    /**
     * Asks the page to run getChatCount().
     */
    @Override
    public void ad2Shop(String url) {
        mWebView.loadUrl("javascript:getChatCount();");
    }

    private LocationManager locationManager;
    private String locateType;

    private static final String GPS_LOCATION_NAME = "gps";

    /**
     * Reads the DATA column of the first row for uri; a null cursor or an empty result makes this
     * throw.
     */
    public  String getImagePath(Context context,Uri uri){
        //Android 4.4 以前
        String[]filePathcloumn={MediaStore.MediaColumns.DATA};
        Cursor cursor=context.getContentResolver().query(uri,filePathcloumn,null,null,null);
        int columnIndex=cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        String imgaPath=cursor.getString(columnIndex);
        cursor.close();
        return imgaPath;
    }

    //显示地图的弹窗
    private void setMap(Double lat,Double lon,String title){
        // Builds a pop-up with one entry for each installed navigation app, checked by package
        // name. Entries pass index 0, 1 or 2 to startMap with the point as destination.
        MapWidget mapWidget=new MapWidget(getActivity());
        // The bean constructor takes longitude before latitude, the reverse of this method's
        // parameters.
        StartLocatrionBean endBean=new StartLocatrionBean(lon,lat,title);
        PopWindow window=new PopWindow.Builder(getActivity())
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .setTitle("选择导航")
                .create();
        if (mapWidget.checkMapAppsIsExist("com.baidu.BaiduMap")){
            window.addItemAction(new PopItemAction("百度地图", PopItemAction.PopItemStyle.Normal,new PopItemAction.OnClickListener(){
                @Override
                public void onClick() {
                    mapWidget.startMap(0,null,endBean);
                }
            }));
        }
        if (mapWidget.checkMapAppsIsExist("com.autonavi.minimap")){
            window.addItemAction(new PopItemAction("高德地图", PopItemAction.PopItemStyle.Normal,new PopItemAction.OnClickListener(){
                @Override
                public void onClick() {
                    mapWidget.startMap(1,null,endBean);
                }
            }));
        }
        if (mapWidget.checkMapAppsIsExist("com.tencent.map")){
            window.addItemAction(new PopItemAction("腾讯地图", PopItemAction.PopItemStyle.Normal,new PopItemAction.OnClickListener(){
                @Override
                public void onClick() {
                    mapWidget.startMap(2,null,endBean);
                }
            }));
        }
        // Cancelling steps the web view back, leaving the page that sent the position link.
        window.addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel,new PopItemAction.OnClickListener(){
            @Override
            public void onClick() {
                mWebView.goBack();//取消要返回上一页
            }
        }));
        window.show();
    }



    /**
     * 选择需要上传的图片
     */
    private void generPermissionAndChooseAlbum() {
        // Requests the storage group. When it is granted, the picker opens. When it is denied,
        // both pending upload callbacks are answered with null so the page is not left waiting,
        // and a dialog offers the settings screen.
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                chooseAlbum();

            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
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

    private void chooseAlbum() {

        Divider divider = UIUtils.getDivider(Color.WHITE);
        // Column width for the three-column grid: screen width minus four divider widths, divided
        // by three, e.g. (1080 − 4×6) / 3 = 352.
        int gridSize = (ScreenUtils.getScreenWidth() - divider.getWidth() * 4) / 3;
        // Up to 5 PNG or JPEG images are selectable, no camera capture; the filters drop videos by
        // duration and files over 30 MB (1024×1024×30 bytes). Results arrive in onActivityResult
        // under FILE_SELECT_CODE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG), true)
                .countable(true)
                .capture(false)
                .theme(R.style.MyALbum)
                .maxSelectablePerMediaType(5, 1)
                .addFilter(new VideoDurationFilter(1000))
                .addFilter(new MimeTypeFilter())
                .addFilter(new SizeFilter(1024 * 1024 * 30))
                .gridExpectedSize(gridSize)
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
     * Cancel does nothing; the other button opens the app's permission settings through
     * AndPermission.
     */
    private void showDeniedAuction() {
        new android.app.AlertDialog.Builder(getActivity()).setTitle("权限不足").setMessage("请设置相应权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AndPermission.with(getActivity()).runtime().setting().start();
            }
        }).show();
    }


    /**
     * 打开GPS
     */
    private void openGPS2() {
        // Opens the system location settings with request code 0, which onActivityResult handles
        // in its default branch.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0);
    }

    /**
     * 获取当前的经纬度
     */
    public void getLocation() {
        // Uses the last fix cached for provider locateType, without waiting for a new one; nothing
        // happens when there is none.
        Location location = locationManager.getLastKnownLocation(locateType);

        if (location != null) {
            updateUI(location);
        }
    }

    /**
     * 更新当前经纬度
     */
    private void updateUI(Location location) {
        //获取经纬度
        double longitude = location.getLongitude();
        // Shows and logs the coordinates of the given fix.
        double latitude = location.getLatitude();
        //更新当前位置信息
        Toast.makeText(getContext(), "当前经度：" + longitude + "\n当前纬度：" + latitude,
                Toast.LENGTH_SHORT).show();
        Log.d(TAG, "当前经度：" + longitude + "\n当前纬度：" + latitude);
    }


    //获取授权回调方法 区分requestCode
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only PERMISSIONS (100) is acted on; grants for PERMISSION_LOCATION_CODE pass through
        // without effect. Location is read only when a GPS or network provider is on.
        if (requestCode == PERMISSIONS) {
            Toast.makeText(getContext(), "请手动打开GPS定位", Toast.LENGTH_SHORT).show();
            if (isOPen(getContext())) {
                getLocation();
            }
        }
    }
    /**
     * For permanently denied permissions, a dialog offers the app settings, since the system will
     * no longer ask.
     */
    @Override
   public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    Log.d(TAG, "onPermissionsDenied: 拒绝权限");
       if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
        new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置以修改应用权限")
                .setTitle("提示").build().show();
        }
   }
    /**
     * True when either the GPS or the network location provider is enabled, false only when both
     * are off.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

}
