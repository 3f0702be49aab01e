package com.dravomex.ipet.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.bean.UserBean;
import com.dravomex.ipet.bean.WXInfoBean;
import com.dravomex.ipet.bean.WXTokenBean;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.X5WebView;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaActivity {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.title_login)
    EasyTitleBar mTitle;
    @BindView(R.id.acc_num_et)
    EditText accNumEt;
    @BindView(R.id.pwd_num_et)
    EditText pwdNumEt;
    private IUserModel mModel;
    private Tencent mTencent;
    private String mAccToken;
    private String mOpenId;

    // 腾讯QQ登陆
    private String figureurl_1;
    private String nickname;
    private String expires_in;
    /**
     * True while loginListener waits for the token response. getUserInfo sets it false once it
     * requests the QQ profile, so the next onComplete is read as profile data.
     */
    private boolean qqTokenPhase = true;
    /**
     * Set true by LocalReceiver and false by the QQ token phase. getUserInfo reads it to choose
     * which profile to pass to registration when no account matches.
     */
    private boolean isWX = false;
    /**
     * Set only after the receiver is registered in init. LocalReceiver starts the token exchange
     * only when this is true.
     */
    private boolean wxReceiverReady = false;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    private WXInfoBean mWXInfoBean;
    private LoadingDialog loadingDialog;
    /**
     * Settings passed to QbSdk.initTbsSettings before the X5 environment is initialised.
     */
    private HashMap map = new HashMap<>();
    public String permissionsLocation = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Coordinates last sent by getReqUpLocation. They stay 0.0 when no location is available.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    // 获取X5Cookie
    @BindView(R.id.web_view)
    ViewGroup mWebViewGroup;
    private com.tencent.smtt.sdk.CookieManager manager;
    /**
     * Cookies read from the login page, with URL-encoded values, handed to App once the page
     * signals ready.
     */
    private Map<String, String> cookieMap;

    /**
     * Opens registration with a third-party avatar and nickname. The overload below also passes
     * the open type; the callers here pass "1" for WeChat and "2" for QQ.
     */
    private void txLogin(String headimgurl, String nickname) {
        MFGT.gtRegister(this, true, headimgurl, nickname);
    }

    private void txLogin(String headimgurl, String nickname, String openType) {
        MFGT.gtRegister(this, true, headimgurl, nickname, openType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // 初始化X5
        map.put("use_private_classloader", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e(TAG, "onCoreInitFinished: 加载x5");
            }

            @Override
            public void onViewInitFinished(boolean x5CoreLoaded) {
                Log.e(TAG, "onViewInitFinished: " + x5CoreLoaded);
            }
        });
        // Runs after ButterKnife.bind, because init uses the bound title bar.
        init();
    }

    private void init() {
        mTitle.setTitle("登录");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        // The Tencent instance is created once and kept on App, so later instances of this
        // activity reuse it.
        if (App.getmTencent() == null) {
            App.setmTencent(Tencent.createInstance("YOUR_QQ_APP_ID", this));
        }

        mTencent = App.getmTencent();
        mModel = new UserModel();

        getPermission();

        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter("com.dravomex.ipet");
        // The receiver is registered through the application-level LocalBroadcastManager and is
        // removed again in onDestroy.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        wxReceiverReady = true;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // X5
        manager = com.tencent.smtt.sdk.CookieManager.getInstance();
        cookieMap = new HashMap<>();
    }

    /**
     * forget_pwd_btn opens registration in false mode and zhuce_tv in true mode. The QQ and WeChat
     * buttons start their third-party flows.
     */
    @OnClick({R.id.btn_confirm, R.id.zhuce_tv, R.id.qq_btn, R.id.wx_btn, R.id.forget_pwd_btn, R.id.forget_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq_btn:
                onQQClickLogin();
                break;
            case R.id.wx_btn:
                wxLogin();
                break;
            case R.id.btn_confirm:
                login();
                break;
            case R.id.forget_pwd_btn:
                MFGT.gtRegister(this, false);
                break;
            case R.id.zhuce_tv:
                MFGT.gtRegister(this, true);
                break;
        }
    }

    /**
     * Only sends the authorisation request. The resulting code comes back later through
     * LocalReceiver, which then calls token.
     */
    private void wxLogin() {
        if (!App.getIwxapi().isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zhihui_wx_login";
        App.getIwxapi().sendReq(req);
    }

    /**
     * Validates both fields, shows the loading dialog and starts the location upload. It then logs
     * in with the lowercase MD5 hex of the trimmed password. On error 0 the user bean is stored on
     * App and loginWebView takes over, so the dialog stays up until loginHX ends.
     */
    private void login() {
        final String phone = accNumEt.getText().toString().trim();
        String pwd = pwdNumEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The location upload runs on its own, and its result does not decide whether login goes
        // on.
        getReqUpLocation(phone);

        mModel.login(this, phone, EncryptUtils.encryptMD5ToString(pwd).toLowerCase(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess");
                Result<UserBean> userBeanResult = ResultUtils.getResultFromJson(result, UserBean.class);
                if (userBeanResult == null)
                    return;
                if(userBeanResult.getError() == 0) {
                    UserBean bean = userBeanResult.getData();
                    App.setUserBean(bean);
                    loginWebView(bean);
                } else {
                    showToast(userBeanResult.getMsg());
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "onError: " + error);
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the "longitude,latitude" string from getLngAndLatWithNetwork, so index 1 is latitude
     * and index 0 is longitude. For example, "121.5,31.2" gives lat 31.2 and lon 121.5. Without
     * permission or a cached fix, zeros are sent.
     */
    public void getReqUpLocation(String phone){
        if(StringUtils.isEmpty(phone))
            return;
        String[] splits = getLngAndLatWithNetwork().split(",");
        lat = Double.parseDouble(splits[1]);
        lon = Double.parseDouble(splits[0]);
        mModel.getLocation(this, phone, lat, lon, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "upLocation成功：" + result);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, "upLocation失败：" + error);
            }
        });
    }

    /**
     * The chat password is the lowercase MD5 of "IPET" plus the phone. On success it saves the
     * user bean to preferences, loads groups, removes this activity and opens the main screen.
     */
    private void loginHX(String phone) {
        Log.e(TAG, "loginHX");
        EMClient.getInstance().login(phone, EncryptUtils.encryptMD5ToString("IPET" + phone).toLowerCase(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Log.d(TAG, "login: onSuccess");
                EMClient.getInstance().groupManager().loadAllGroups();
                AppPreferences.putObject(App.getUserBean());
                LoginActivity.this.removeActivityR2L();
                MFGT.gotoMain(LoginActivity.this);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, String message) {
                Log.d(TAG, "login: onError: " + code);
                // Code 204 goes straight to registration. Code 200 logs out first and registers
                // whether or not the logout succeeds. Any other code ends the attempt with a
                // toast.
                if (code == 204) {
                    regHX(phone);
                } else if (code == 200) {
                    try {
                        EMClient.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                regHX(phone);
                            }

                            @Override
                            public void onError(int code, String message) {
                                Log.e(TAG, "onError code: " + code + ", message:" + message);
                                regHX(phone);
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                    } catch (final Exception e) {
                        Log.e(TAG, "logout: " + e);
                        // The toast is posted through runOnUiThread, so it runs on the main thread
                        // whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Registers the chat account through the server. On error 0 it calls loginHX again, so each
     * successful registration leads to a new login attempt. A parse failure is only logged.
     */
    private void regHX(final String phone) {
        mModel.regHX(this, phone, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    ResultStr res = gson.fromJson(result, ResultStr.class);

                    if (res.getError() == 0) {
                        loginHX(phone);
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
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
     * Looks up the app account by open id. If one is found, it uploads that phone's location,
     * stores the bean on App and in preferences, and continues to loginWebView. If none is found,
     * WeChat users go to registration with the WeChat profile. QQ users get their token set on the
     * Tencent instance and their QQ profile requested through loginListener.
     */
    public void getUserInfo(final String openId, final String accessToken) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mModel.userinfo(this, openId, "1", new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Result<UserBean> userBeanResult = ResultUtils.getResultFromJson(result, UserBean.class);
                if (userBeanResult == null)
                    return;
                if(userBeanResult.getError() == 0) {
                    final UserBean bean = userBeanResult.getData();
                    getReqUpLocation(bean.getPhone());
                    App.setUserBean(bean);
                    AppPreferences.putObject(bean);
                    loginWebView(bean);
                } else {
                    if(isWX) {
                        txLogin(mWXInfoBean.getHeadimgurl(), mWXInfoBean.getNickname(), "1");
                    } else {
                        mTencent.setOpenId(openId);
                        mTencent.setAccessToken(accessToken, expires_in);
                        new UserInfo(LoginActivity.this, mTencent.getQQToken()).getUserInfo(loginListener);
                        // Flipping the flag here makes the profile response that reaches
                        // loginListener take its profile branch instead of the token branch.
                        qqTokenPhase = false;
                    }
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "error:" + error);
                }
            }
        });
    }

    /**
     * Builds the page URL from the device MAC address and Android ID, then posts the phone and
     * stored password as the form body. The view is added at 0 by 0 size, so it is attached to the
     * window but not visible.
     */
    private void loginWebView(final UserBean bean) {
        final X5WebView x5WebView = new X5WebView(this, null);
        String url = "http://www.pet-shop.example/wap?third=" + DeviceUtils.getMacAddress() + DeviceUtils.getAndroidID();
        // The account goes in the form body, not the URL.
        x5WebView.postUrl(url, ("uname=" + bean.getPhone() + "&upwd=" + bean.getPassword()).getBytes());
        mWebViewGroup.addView(x5WebView, 0, 0);
        x5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                if (url == null) return false;
                // Each cookie pair is split at its first "=" and the value is URL-encoded. For
                // example, "a=1; b=x y" stores "a" to "1" and " b" to "x+y". The key keeps its
                // leading space because nothing trims it.
                if (url.startsWith("ipet://ready")) {
                    String cookieStr = manager.getCookie(x5WebView.getUrl());
                    Log.e(TAG, "init cookie");
                    if (!TextUtils.isEmpty(cookieStr)) {
                        String[] split = cookieStr.split(";");
                        //存正常的cookie格式
                        for (int i = 0; i < split.length; i++) {
                            int eqIndex = split[i].indexOf("=");
                            String key = split[i].substring(0, eqIndex);
                            String value = split[i].substring(eqIndex + 1);

                            try {
                                cookieMap.put(key, URLEncoder.encode(value, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e(TAG, "setCookie");
                        App.setsCookieMap(cookieMap);
                    }
                    loginHX(bean.getPhone());
                }
                webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * A still-valid session is logged out first, so a fresh token response reaches loginListener.
     */
    private void onQQClickLogin() {
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener, true);
        } else {
            mTencent.logout(this);
            mTencent.login(this, "all", loginListener);
        }
    }

    /**
     * Handles two kinds of response, chosen by qqTokenPhase. The token phase reads access_token,
     * openid and expires_in, saves the open id, clears isWX and calls getUserInfo. The profile
     * phase reads figureurl_1 and nickname and opens registration with type "2". A missing key
     * throws JSONException, which is printed, and the flow stops there.
     */
    private IUiListener loginListener = new BaseUIListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            Log.e(TAG, "onComplete");
            try {
                if (qqTokenPhase) {
                    mAccToken = json.getString("access_token");
                    mOpenId = json.getString("openid");
                    expires_in = json.getString("expires_in");
                    AppPreferences.putString("openid", mOpenId);
                    isWX = false;
                    getUserInfo(mOpenId, mAccToken);
                } else {
                    figureurl_1 = json.getString("figureurl_1");
                    nickname = json.getString("nickname");
                    txLogin(figureurl_1, nickname, "2");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            super.onError(e);
            Log.e(TAG, "error" + e);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful QQ login result is handed to the SDK with loginListener. Any other
        // result goes straight on to the superclass.
        if (requestCode == Constants.REQUEST_LOGIN &&
                resultCode == Activity.RESULT_OK) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for five permissions through HiPermission. All callbacks are empty, so the rest of init
     * runs whatever the user chooses. The location lookup checks its own permission before it uses
     * the provider.
     */
    private void getPermission() {
        final List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R.drawable.permission_ic_location));
        permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "录音", R.drawable.permission_ic_micro_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照或视频", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", R.drawable.permission_ic_phone));
        HiPermission.create(this)
                .permissions(permissionItems)
                .filterColor(R.color.colorPrimary)//图标的颜色
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /**
     * Exchanges the WeChat code for a token through the server. Only a result with error 0 goes on
     * to loadInfo.
     */
    private void token(String code) {
        mModel.wxToken(this, code, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Result<WXTokenBean> tokenResult = ResultUtils.getResultFromJson(result, WXTokenBean.class);
                if (tokenResult == null)
                    return;
                if (tokenResult.getError() == 0) {
                    loadInfo(tokenResult.getData());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Fetches the WeChat profile and keeps it in mWXInfoBean, which the registration branch of
     * getUserInfo reads. It also saves the open id before the account lookup.
     */
    private void loadInfo(final WXTokenBean wxToken) {
        mModel.wxInfo(this, wxToken.getAccess_token(), wxToken.getOpenid(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mWXInfoBean = gson.fromJson(result, WXInfoBean.class);
                if (mWXInfoBean != null) {
                    mOpenId = mWXInfoBean.getOpenid();
                    AppPreferences.putString("openid", mOpenId);
                    getUserInfo(mWXInfoBean.getOpenid(), wxToken.getAccess_token());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so no receiver stays registered after the activity
        // is destroyed.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    @SuppressLint("MissingPermission")
    public String getLngAndLatWithNetwork() {
        LocationListener locationListener = new LocationListener() {
            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            // Provider被enable时触发此函数，比如GPS被打开
            @Override
            public void onProviderEnabled(String provider) {
            }

            // Provider被disable时触发此函数，比如GPS被关闭
            @Override
            public void onProviderDisabled(String provider) {
            }

            //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    Log.e(TAG, "Location changed : Lat: "
                            + location.getLatitude() + " Lng: "
                            + location.getLongitude());
                }
            }
        };
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        double latitude = 0.0;
        double longitude = 0.0;
        if (!lacksPermission(this, permissionsLocation)) {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            locationManager.removeUpdates(locationListener);
            if (location != null) {
                latitude = location.getLatitude(); // 纬度
                longitude = location.getLongitude(); // 经度
            }
        }
        return longitude + "," + latitude;
    }


    /**
     * True only when the check returns PERMISSION_DENIED.
     */
    public boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Receives the WeChat authorisation code. A non-empty wxCode marks the flow as WeChat, and
     * once the receiver is ready it starts the token exchange.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("wxCode");
            if(!StringUtils.isEmpty(code)) {
                isWX = true;
                if(wxReceiverReady) {
                    token(code);
                }
            }
        }

    }

}
