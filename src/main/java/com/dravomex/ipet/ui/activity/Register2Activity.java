package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.utils.UIUtils;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Register2Activity extends BaActivity {


    private final String TAG = "Register2Activity";
    @BindView(R.id.pwd_num_et2)
    EditText pwdNumEt2;
    @BindView(R.id.title_login)
    EasyTitleBar mTitle;
    /**
     * True selects registration, false password reset; read from the "register" extra, defaulting
     * to reset.
     */
    private boolean isRegister;
    private IUserModel mModel;
    @BindView(R.id.acc_num_et)
    EditText accNumEt;
    @BindView(R.id.rl_xuehao)
    RelativeLayout rlXuehao;
    @BindView(R.id.pwd_num_et)
    EditText pwdNumEt;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.xy_tv)
    TextView xyTv;
    private LoadingDialog loadingDialog;
    private CookieManager manager;
    /**
     * Cookies collected by loginWebView, keyed by name with URL-encoded values, and handed to App
     * once filled.
     */
    private Map<String, String> cookieMap;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Phone number from the "uphone" extra; both flows refuse to send a request when it is empty.
     */
    private String mPhone;
    private String avatarUrl;
    private String name;
    /**
     * Value of the "type1" extra, passed unchanged as the first argument of the register request.
     */
    private String wxAndqq;
    @BindView(R.id.yao_code_et)
    EditText yaoCodeEt;
    @BindView(R.id.yao_code_rl)
    RelativeLayout yaoCodeRl;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.ll_yx)
    LinearLayout llXy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // ButterKnife.bind sets the click listeners, and setOnClickListener makes a view
        // clickable, so init's setClickable(false) on the confirm button takes effect only because
        // it runs after bind.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        UIUtils.AddActivity(this);
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        // The title defaults to password reset and is replaced below in registration mode.
        mTitle.setTitle("重置密码");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        isRegister = getIntent().getBooleanExtra("register", false);
        avatarUrl = getIntent().getStringExtra("headurl");
        name = getIntent().getStringExtra("nname");
        mPhone = getIntent().getStringExtra("uphone");
        wxAndqq = getIntent().getStringExtra("type1");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (isRegister) {
            mTitle.setTitle("注册");
            //如果是注册，则显示邀请码
            llXy.setVisibility(View.VISIBLE);
            yaoCodeRl.setVisibility(View.VISIBLE);
            // In registration mode confirm starts unclickable with the pressed drawable; checking
            // the agreement box enables it and unchecking disables it again.
            btnConfirm.setClickable(false);
            btnConfirm.setBackgroundResource(R.drawable.bg_identify_code_press);
            cbXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        btnConfirm.setBackgroundResource(R.drawable.bg_identify_code_normal);
                        btnConfirm.setClickable(true);
                    } else {
                        btnConfirm.setClickable(false);
                        btnConfirm.setBackgroundResource(R.drawable.bg_identify_code_press);
                    }
                }
            });
        }
        mModel = new UserModel();
        // JavaScript and DOM storage are enabled for the page that loginWebView posts to.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        manager = CookieManager.getInstance();
        cookieMap = new HashMap<>();
    }


    @OnClick({R.id.xy_tv, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xy_tv:
                // The agreement text opens a local asset page in the in-app web screen.
                MFGT.gtWebActivity(Register2Activity.this, "file:///android_asset/html/about.html?" +
                        "url=http://admin.store.example/index/getcontent?type=1", "1");
                break;
            case R.id.btn_confirm:
                if (isRegister) {
                    toRegister();
                } else {
                    updatePwd();
                }
                break;
        }
    }

    private void updatePwd() {
        final String pwd = pwdNumEt.getText().toString().trim();
        String pwd2 = pwdNumEt2.getText().toString().trim();
        // Matching is checked before length, so "abc" against "abd" reports a mismatch rather than
        // the length rule; both fields are trimmed first, so " abcdef " counts as six characters.
        if (pwd.equals(pwd2)) {
            if (pwd.length() < 6) {
                Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!StringUtils.isEmpty(mPhone)) {

                // The server receives the lowercase hex MD5 of the trimmed password rather than
                // the typed text.
                mModel.updatePwd(Register2Activity.this, mPhone, EncryptUtils.encryptMD5ToString(pwd).toLowerCase(),
                        new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Result resultM = new Gson().fromJson(result, Result.class);
                                if (resultM == null) return;
                                // A successful reset opens the login screen and closes this one; a
                                // non-zero error shows the server message, and a network error
                                // leaves the screen unchanged.
                                if (resultM.getError() == 0) {
                                    Register2Activity.this.showToast("重置成功");
                                    MFGT.gtLogin(Register2Activity.this);
                                    removeActivityR2L();
                                } else {
                                    Register2Activity.this.showToast(resultM.getMsg());
                                }
                            }

                            @Override
                            public void onError(String error) {
                            }
                        });

            } else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    //注册-----------------------------------------------------------------
    public void toRegister() {
        String xuehao = accNumEt.getText().toString().trim();
        String yaoCode = yaoCodeEt.getText().toString().trim();
        final String pwd = pwdNumEt.getText().toString().trim();
        String pwd2 = pwdNumEt2.getText().toString().trim();
        if (pwd.equals(pwd2)) {
            if (pwd.length() < 6) {
                Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!StringUtils.isEmpty(mPhone)) {
                // The isFinishing checks keep the dialog from being shown or dismissed on an
                // activity that is closing.
                if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.show();
                }
                // Empty avatar and nickname are sent as null, while the stored "openid" preference
                // and the invitation code are sent as they are, even when the code field is empty.
                mModel.register(this, wxAndqq, mPhone, xuehao, AppPreferences.getString("openid"),
                        EncryptUtils.encryptMD5ToString(pwd).toLowerCase(),
                        StringUtils.isEmpty(avatarUrl) ? null : avatarUrl,
                        StringUtils.isEmpty(name) ? null : name, yaoCode,
                        new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Log.e(TAG, "register onSuccess: " + result);
                                Result<UserBean> resultM = ResultUtils.getResultFromJson(result, UserBean.class);
                                if (resultM == null) return;
                                // On success the returned user becomes the app's current user
                                // before UIUtils.RemActivity is called; any non-zero error shows a
                                // generic failure toast instead of the server message.
                                if (resultM.getError() == 0) {
                                    App.setUserBean(resultM.getData());
                                    if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                    Toast.makeText(Register2Activity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    UIUtils.RemActivity();
                                } else {
                                    Toast.makeText(Register2Activity.this, "注册失败!请重试", Toast.LENGTH_SHORT).show();
                                    if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(Register2Activity.this, "注册失败!请重试", Toast.LENGTH_SHORT).show();
                            }
                        });

            } else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    private void loginWebView(final UserBean data) {
        // The form body is "uname=...&upwd=..." built from the user's phone and stored password,
        // and the device MAC address and Android ID are joined as the "third" query value.
        mWebView.postUrl("http://www.store.example/wap?third=" + DeviceUtils.getMacAddress() + DeviceUtils.getAndroidID(), ("uname=" +
                data.getPhone() + "&upwd=" + data.getPassword()).getBytes());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                if (url == null) return false;
                if (url.startsWith("ipet://ready")) {
                    // Cookies are read for the page currently shown, not for the ready URL being
                    // intercepted.
                    String cookieStr = manager.getCookie(mWebView.getUrl());
                    Log.e(TAG, "init cookie: " + cookieStr);
                    if (!TextUtils.isEmpty(cookieStr)) {
                        // Each piece is split at its first "=", so "a=1;b=x y" gives a mapped to
                        // "1" and b mapped to "x+y", the value being URL-encoded as UTF-8.
                        String[] cookies = cookieStr.split(";");
                        for (int i = 0; i < cookies.length; i++) {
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
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loginHX(data.getPhone());
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
    }

    private void loginHX(final String phone) {
        Log.e(TAG, "loginHX");
        // The chat password is the lowercase MD5 hex of "IPET" followed by the phone, so the same
        // phone always produces the same password.
        EMClient.getInstance().login(phone, EncryptUtils.encryptMD5ToString("IPET" + phone).toLowerCase(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                // After the chat login, groups are loaded, the current user is saved to
                // preferences and the app moves to the main screen.
                EMClient.getInstance().groupManager().loadAllGroups();
                AppPreferences.putObject(App.getUserBean());
                removeActivityR2L();
                MFGT.gotoMain(Register2Activity.this);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, String message) {
                Log.d(TAG, "login: onError: " + code);
                // Error code 204 leads to account creation through regHX, which calls loginHX
                // again on success; any other error sends the user to the login screen.
                if (code == 204) {
                    regHX(phone);
                } else {
                    MFGT.gtLogin(Register2Activity.this);
                    removeActivityR2L();
                }
            }
        });
    }

    private void regHX(final String phone) {
        // Asks the server to create the chat account for the phone; only an error value of 0
        // retries the login, parse failures are logged, and a network error leaves the screen as
        // it is.
        mModel.regHX(this, phone, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    ResultStr r = new Gson().fromJson(result, ResultStr.class);
                    if (r.getError() == 0) {
                        loginHX(phone);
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

}
