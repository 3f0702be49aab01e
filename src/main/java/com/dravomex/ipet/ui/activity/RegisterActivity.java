package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.CountDownTimerUtils;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.utils.UIUtils;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends BaActivity {

    @BindView(R.id.title_login)
    EasyTitleBar mTitle;
    @BindView(R.id.acc_num_et)
    EditText mPhoneET;
    @BindView(R.id.pwd_num_et)
    EditText yzmNumEt;
    @BindView(R.id.yzm_btn)
    Button yzmBtn;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.web_view)
    WebView mWebView;
    private final String TAG = "RegisterActivity";
    private CountDownTimerUtils mCountDownTimerUtils;

    private String phone;
    /**
     * Expected code from the last successful SMS response; it stays null until then, so confirm
     * rejects every input before a code is fetched.
     */
    private String yzcode;
    /**
     * Set only when an SMS response carries data.id; bindWX sends whatever value is current, which
     * may be null.
     */
    private String mUid;
    private IUserModel mModel;
    private boolean isRegister;
    /**
     * "0" in register mode, "1" in reset mode; it is sent with the SMS request and picks which
     * toast appears for server error 1.
     */
    private String checkReg = "1";
    /**
     * codeType is "1" without a third-party type extra and "2" with one, but is forced to null in
     * reset mode; only "2" makes confirm bind instead of registering.
     */
    private String avatarUrl, wxAndqq, name, codeType = null;
    private long firstTime = 0;

    private CookieManager manager;
    /**
     * Reused on every "ready" navigation, so later cookies overwrite earlier values of the same
     * name but never remove old names.
     */
    private Map<String, String> cookieMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        UIUtils.AddActivity(this);
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });
        mTitle.setTitle("重置密码");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        isRegister = getIntent().getBooleanExtra("title", false);
        avatarUrl = getIntent().getStringExtra("headurl");
        name = getIntent().getStringExtra("nname");
        wxAndqq = getIntent().getStringExtra("type");
        // Example: register mode with a non-empty "type" extra gives codeType "2" and checkReg
        // "0"; reset mode ends with codeType null whatever the extra held.
        if (StringUtils.isEmpty(wxAndqq)) codeType = "1"; else codeType = "2";
        if (isRegister) {
            mTitle.setTitle("注册");
            checkReg = "0";
        } else {
            codeType = null;
            checkReg = "1";
        }

        // 60000 ms total with 1000 ms ticks gives sixty one-second ticks on the code button.
        mCountDownTimerUtils = new CountDownTimerUtils(yzmBtn, 60000, 1000);
        mModel = new UserModel();

        manager = CookieManager.getInstance();
        cookieMap = new HashMap<>();

        // 加载web
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the web view's default handling.
                if (url == null) return false;
                // The login scheme is consumed here: this screen closes and the login screen
                // opens, and nothing is loaded.
                if (url.startsWith("ipet://login")) {
                    removeActivityR2L();
                    MFGT.gtLogin(RegisterActivity.this);
                    return true;
                }
                if (url.startsWith("ipet://ready")) {
                    String cookie = manager.getCookie(mWebView.getUrl());
                    Log.e(TAG, "init cookie: " + (TextUtils.isEmpty(cookie) ? "empty" : "present"));
                    if (!TextUtils.isEmpty(cookie)) {
                        String[] cookies = cookie.split(";");
                        for (int i = 0; i < cookies.length; i++) {
                            // Each piece is split at its first '=', so "a=b=c" gives key "a" and
                            // value "b=c"; the value is URL-encoded and whitespace after each ';'
                            // stays in the key.
                            int index = cookies[i].indexOf("=");
                            String key = cookies[i].substring(0, index);
                            String value = cookies[i].substring(index + 1);
                            try {
                                cookieMap.put(key, URLEncoder.encode(value, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        App.setsCookieMap(cookieMap);
                    }
                    // Uses the phone field, which holds either the number typed at confirm or the
                    // number that getUserInfo set from the server.
                    loginHX(phone);
                }
                // Every URL other than the login scheme, including the ready URL, is loaded in
                // this same web view and reported as handled.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * login HX
     *
     * @param phoneNum
     */
    private void loginHX(final String phoneNum) {
        Log.e(TAG, "loginHX");
        // The chat password is the lowercase hex MD5 of the fixed prefix plus the phone number, so
        // it can be rebuilt for any phone; this lets regHX create the account and loginHX retry.
        EMClient.getInstance().login(phoneNum, EncryptUtils.encryptMD5ToString("IPET" + phoneNum).toLowerCase(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                // After success, groups are loaded, App's current user bean is persisted, this
                // screen closes and the main screen opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                AppPreferences.putObject(App.getUserBean());
                removeActivityR2L();
                MFGT.gotoMain(RegisterActivity.this);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "login: onError: " + code);
                // Only error code 204 leads to server-side registration and another login attempt;
                // any other code falls back to the login screen.
                if (code == 204) {
                    regHX(phoneNum);
                } else {
                    MFGT.gtLogin(RegisterActivity.this);
                    removeActivityR2L();
                }
            }
        });
    }

    /**
     * 注册HX
     *
     * @param phoneNum
     */
    private void regHX(final String phoneNum) {
        mModel.regHX(this, phoneNum, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                    // The login is retried only when the server reports error 0; parse failures
                    // are logged, and network errors end the flow with no feedback.
                    if (resultStr.getError() == 0) {
                        loginHX(phoneNum);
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

    @OnClick({R.id.yzm_btn, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yzm_btn:
                getSms();
                break;
            case R.id.btn_confirm:
                phone = mPhoneET.getText().toString().trim();
                String yzm = yzmNumEt.getText().toString().trim();
                // A code whose length is not six is rejected before the equality check, with the
                // same message.
                if (yzm.length() != 6) {
                    Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!yzm.equals(yzcode)) {
                    showToast("验证码不正确");
                    return;
                }

                // "2" survives only for register mode with a type extra and no error-3 SMS
                // response.
                if ("2".equals(codeType)) { // needn't to register
                    bindWX(AppPreferences.getString("openid"));
                } else {
                    // Passes the register flag, the profile extras and the verified phone on to
                    // the second step.
                    MFGT.gtRegister2(this, isRegister, avatarUrl, name, wxAndqq, phone);
                }
                break;
        }
    }

    // 获取验证码
    private void getSms() {
        phone = mPhoneET.getText().toString().trim();
        // The request is sent only if the number passes phoneValidate; otherwise a toast asks for
        // a correct number.
        if (StringUtils.phoneValidate(phone)) {
            mModel.getSMS(this, phone, checkReg, codeType, new OnCompleteListener<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Log.e(TAG, "onSuccess");
                        JSONObject response = new JSONObject(result);
                        // Error 0 stores the code and starts the countdown; 2 and 1 only toast; 3
                        // stores the code and downgrades codeType. The countdown starts only when
                        // a code is received.
                        if (response.getInt("error") == 0) {
                            JSONObject jsonObject = response.getJSONObject("data");
                            // When data has no id, mUid keeps its previous value.
                            if (!jsonObject.isNull("id")) {
                                mCountDownTimerUtils.start();
                                yzcode = jsonObject.getString("verfycode");
                                Log.e(TAG, "onSuccess: code received");
                                mUid = jsonObject.getString("id");
                            } else {
                                mCountDownTimerUtils.start();
                                yzcode = jsonObject.getString("verfycode");
                                Log.e(TAG, "onSuccess: code received");
                            }
                        } else if (response.getInt("error") == 2) {
                            Toast.makeText(RegisterActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                        } else if (response.getInt("error") == 1) {
                            // In register mode error 1 reports the phone as already registered; in
                            // reset mode it reports the phone as not registered.
                            if (checkReg.equals("0")){
                                Toast.makeText(RegisterActivity.this, "手机号已注册", Toast.LENGTH_SHORT).show();
                            } else{
                                Toast.makeText(RegisterActivity.this, "手机号未注册", Toast.LENGTH_SHORT).show();
                            }
                        }else if(response.getInt("error") == 3){
                            JSONObject jsonObject = response.getJSONObject("data");
                            mCountDownTimerUtils.start();
                            yzcode = jsonObject.getString("verfycode");
                            // Setting codeType to "1" sends the next confirm to the second
                            // registration step instead of bindWX.
                            codeType = "1";
                        }
                    } catch (Exception e) {
                        // Missing keys or malformed JSON are only logged, so the user sees no
                        // message and the countdown stays idle.
                        Log.e(TAG, "onSuccess Exception: " + e);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        } else {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * bind wx
     *
     * @param openId
     */
    private void bindWX(final String openId) {
        mModel.bindWX(this, mUid, openId, wxAndqq, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Result resultBean = new Gson().fromJson(result, Result.class);
                // Gson yields null for an empty body, and this check stops the flow there.
                if (resultBean == null) return;
                if (resultBean.getError() == 0) {
                    getUserInfo(openId);
                } else {
                    Log.e(TAG, "onSuccess: " + resultBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void getUserInfo(String openId) {
        mModel.userinfo(this, openId, "1", new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                // ResultUtils parses the data part as a UserBean, so the cast below relies on that
                // type.
                Result resultBean = ResultUtils.getResultFromJson(result, UserBean.class);
                if (resultBean == null) return;
                if (resultBean.getError() == 0) {
                    UserBean userBean = (UserBean) resultBean.getData();
                    App.setUserBean(userBean);
                    // Replaces phone with the server's value, so the later ready callback logs in
                    // to chat with the account's own number.
                    phone = userBean.getPhone();
                    // The query value joins the device MAC address and the Android ID; the posted
                    // form carries the user's phone and password as uname and upwd.
                    String cookie_url = "http://www.app-host.example/wap" + "?third=" + DeviceUtils.getMacAddress() + DeviceUtils.getAndroidID();
                    mWebView.postUrl(cookie_url, ("uname=" + userBean.getPhone() + "&upwd=" + userBean.getPassword()).getBytes());
                } else {
                    Log.e(TAG, "onSuccess: " + resultBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
