/*
 * Shows a group-buy order confirmation screen and submits the order. onCreate copies the goods
 * data from Intent extras. init then wires the title bar, the quantity dialog, the points
 * checkbox, the payment radio group and a local payment broadcast receiver, and userInfo fetches
 * the default address. The address reply also supplies the points amount and, when all goods
 * extras are present, fills the goods views and calls setShopText, which recomputes totals and
 * decides whether whatPayfrom is balance ("0") or must be picked by the user. createOrder sends
 * the order and either opens the order list at once for balance payment or hands off to MyPayUtil,
 * whose callback or the broadcast receiver leads there.
 */
package com.dravomex.ipet.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.AddrShareBean;
import com.dravomex.ipet.bean.PayReBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.utils.MyPayUtil;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 拼团提交订单页
 */

public class CreatePTOrderActivity extends BaActivity {

    /**
     * Log tag, also handed to MyPayUtil when a WeChat or Alipay payment starts.
     */
    private final String TAG = "CreatePTOrderActivity";
    @BindView(R.id.title_share_order)
    EasyTitleBar mTitle;
    @BindView(R.id.iv_shopimg)
    ImageView ivShopimg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_sp_name)
    TextView tvSpName;
    @BindView(R.id.tv_num_shop1)
    TextView tvNumShop1;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.wx_btn)
    RadioButton wxBtn;
    @BindView(R.id.alipay_btn)
    RadioButton alipayBtn;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.ll_info_view)
    LinearLayout llInfoView;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Both models are created in init: mUserModel serves the default-address request and mModel
     * the order submission, so init must run before userInfo.
     */
    private IUserModel mUserModel;
    private IShopModel mModel;
    @BindView(R.id.iv_loc)
    ImageView ivLoc;
    @BindView(R.id.et_shop_num)
    TextView etShopNum;
    @BindView(R.id.tv_shop_num_add)
    Button tvShopNumAdd;
    @BindView(R.id.tv_shop_num_sub)
    Button tvShopNumSub;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.rl_name)
    RelativeLayout rladdrname;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;
    @BindView(R.id.jf_rl)
    RelativeLayout jfrl;
    @BindView(R.id.tv_num_shop)
    TextView tvNumShop;
    @BindView(R.id.tv_money_xiaoji)
    TextView tvMoneyXiaoJi;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_heji_num)
    TextView tvHejiNum;
    @BindView(R.id.cb_jf)
    CheckBox cbJf;
    @BindView(R.id.tv_yue_num)
    TextView tvYueNum;

    /**
     * mShipFee is the shipping fee per item, and mShopMoney is the order total including shipping.
     */
    private float mShipFee = 0, mShopMoney = 0;
    /**
     * Starts true, so the first setShopText applies points until the checkbox listener reports a
     * change.
     */
    private boolean isjfChecked = true;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;

    /**
     * Goods data copied from the launching Intent in onCreate. mName, mShopNameStr, mShip, mCurr,
     * mImage, mGid and mKuCun must all be non-empty or the screen closes after the address reply;
     * mPid and mFol are forwarded to pddBuy unchecked.
     */
    private String mName;
    private String mShopNameStr;
    private String mShip;
    private String mCurr;
    private String mImage;
    private String mKuCun;
    private String mGid;
    private String mPid;
    /**
     * Set from the default-address reply or from the address picker result; createOrder refuses to
     * submit while it is empty.
     */
    private String mAddrId;
    private String mFol;

    /**
     * Kept between 1 and the mKuCun value by the add/sub buttons and the input dialog, but the
     * goodselectnum extra read in onCreate is not checked against it.
     */
    private long mShopNum = 1;   //当前选择的商品数量
    /**
     * Sent to pddBuy as "1" or "0"; rewritten from isjfChecked on every setShopText call.
     */
    private String use = "0";   //是否使用积分
    /**
     * Points amount as text, taken from the msg field of the address reply; it stays null when the
     * reply has no address, which setShopText treats as 0 and then hides the points row.
     */
    private String mjf;
    /**
     * null means no method is chosen and makes createOrder stop with a toast; "0" is balance
     * payment, while "1" and "2" are parsed to int and passed to MyPayUtil.doPay.
     */
    private String whatPayfrom; //支付方式
    @BindView(R.id.rl_page)
    RelativeLayout rlpage;
    @BindView(R.id.shangpinxiangqing)
    RelativeLayout shangpinxiangqing;
    @BindView(R.id.xuanzedizhi)
    RelativeLayout xuanzedizhi;

    /**
     * Request code for the address list; onActivityResult reacts only to this code with RESULT_OK.
     */
    private final int REQ_ADDR = 5001;

    /**
     * Created only on API levels above 22, so every use checks it for null first.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_share_order);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout, and must precede init, which touches mTitle, etShopNum, cbJf and rgPay.
        ButterKnife.bind(this);
        mName = getIntent().getStringExtra("goodbeanname");
        mShopNameStr = getIntent().getStringExtra("goodbeanshopName");
        mShip = getIntent().getStringExtra("goodbeanship");
        mCurr = getIntent().getStringExtra("goodbeancurr");
        mImage = getIntent().getStringExtra("goodbeanimage");
        mKuCun = getIntent().getStringExtra("goodbeannum");
        mGid = getIntent().getStringExtra("gid");
        mPid = getIntent().getStringExtra("pid");
        mFol = getIntent().getStringExtra("follow");

        // If goodselectnum is missing or not a number, Integer.valueOf throws, the exception is
        // only logged and mShopNum keeps its default of 1; "3" gives 3.
        try {
            mShopNum = Integer.valueOf(getIntent().getStringExtra("goodselectnum"));
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e);
        }

        // Order matters: init creates mUserModel and loadingDialog, which userInfo and getaddrs
        // use right away.
        init();
        userInfo();
    }


    /**
     * Shows the loading dialog, if one exists, before the request; getaddrs dismisses it only once
     * the reply parses to a non-null result.
     */
    private void userInfo() {
        //获得默认地址
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        getaddrs();
    }


    private void getaddrs() {
        // Requests the default address for the logged-in user's phone, passing the fixed argument
        // "1".
        mUserModel.defaultAddr(this, App.getUserBean().getPhone(), "1",
                new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The JSON reply is parsed into Result<AddrShareBean>; only a non-null
                        // parse result is acted on.
                        Result<AddrShareBean> mainResult = ResultUtils.getResultFromJson(result, AddrShareBean.class);

                        if (null != mainResult) {
                            if (null != loadingDialog && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (mainResult.getError() == 0) {

                                AddrShareBean bean = mainResult.getData();
                                // A non-null address id means an address exists; only then is the
                                // points amount read from msg, so without an address points count
                                // as 0.
                                if (bean.getAddress_id() != null) {
                                    //有地址

                                    rladdrname.setVisibility(View.VISIBLE);
                                    tvRealname.setText(bean.getTrue_name());
                                    phoneNum.setText(bean.getMob_phone());
                                    tvAddr.setText(bean.getArea_info() + bean.getAddress());
                                    mjf = mainResult.getMsg();

                                } else {
                                    //没有地址
                                    rladdrname.setVisibility(View.INVISIBLE);
                                    tvAddr.setText("添加收货地址");
                                }
                                // Assigned in both branches, so when there is no address mAddrId
                                // stays null and createOrder stops until the picker returns an id.
                                mAddrId = bean.getAddress_id();
                                //下方的图片、商品名
                                if (StringUtils.isEmpty(mName) || StringUtils.isEmpty(mShopNameStr) || StringUtils.isEmpty(mShip)
                                        || StringUtils.isEmpty(mCurr) || StringUtils.isEmpty(mImage) || StringUtils.isEmpty(mGid)
                                        || StringUtils.isEmpty(mKuCun)) {
                                    Toast.makeText(App.getInstance(), "创建订单出错，请稍后重试", Toast.LENGTH_SHORT).show();
                                    removeActivityR2L();
                                } else {
                                    Glide.with(CreatePTOrderActivity.this)
                                            .load(mImage)
                                            .into(ivShopimg);
                                    tvShopName.setText(mName);
                                    tvPriceShop.setText("￥" + mCurr);
                                    try {
                                        // The shop name arrives URL-encoded and is decoded as
                                        // UTF-8; for example "Pet%20Shop" or "Pet+Shop" both show
                                        // as "Pet Shop".
                                        tvSpName.setText(URLDecoder.decode(mShopNameStr, "utf-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    //展开详情布局
                                    rlpage.setVisibility(View.VISIBLE);

                                    // Runs after mjf is set above, so the first totals already
                                    // include the points amount.
                                    setShopText();
                                }
                            } else {
                                //关闭弹窗
                                if (null != loadingDialog && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(App.getInstance(), "创建订单出错，请稍后重试", Toast.LENGTH_SHORT).show();
                                // A non-zero error code also closes the screen.
                                removeActivityR2L();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }


    private void init() {
        mTitle.setTitle("确认订单");
        mTitle.getTitleView().setTextColor(CreatePTOrderActivity.this.getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePTOrderActivity.this.removeActivityR2L();
            }
        });

        // LOLLIPOP_MR1 is API 22, so the loading dialog exists only on API 23 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        mUserModel = new UserModel();
        mModel = new ShopModel();



        // Tapping the quantity opens a numeric input dialog whose hint shows the mKuCun limit.
        etShopNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText et = new EditText(CreatePTOrderActivity.this);
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                et.setGravity(Gravity.CENTER);
                et.setWidth(30);
                et.setHint("库存" + mKuCun);    //可输入最大数

                new AlertDialog.Builder(CreatePTOrderActivity.this)
                        .setTitle("输入数量")
                        .setView(et)
                        .setNeutralButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                String inputStr = et.getText().toString().trim();
                                // An empty entry closes the dialog without changing anything.
                                if (inputStr.isEmpty()) {
                                    return;
                                }
                                Long inputNum = Long.valueOf(inputStr);
                                // Input is accepted only in the range 1 to the mKuCun value: with
                                // "10", entering "12" shows a stock toast, "0" is silently ignored
                                // and "4" sets mShopNum to 4.
                                if (inputNum <= Long.valueOf(mKuCun)) {
                                    if (inputNum > 0) {
                                        mShopNum = inputNum;
                                        // The raw text is shown first, but setShopText then
                                        // rewrites etShopNum from mShopNum, so "007" ends up
                                        // displayed as "7".
                                        etShopNum.setText(et.getText().toString().trim());
                                        setShopText();
                                    }
                                } else {
                                    showToast("库存数量不足");
                                }
                            }
                        }).show();
            }
        });

        cbJf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Toggling points changes what is owed, so totals and the payment choice are
                // recomputed at once.
                isjfChecked = isChecked;
                setShopText();
            }
        });

        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button maps to the payment code sent with the order: "1" for WeChat,
                // "2" for Alipay, and "0" for anything else. "0" is the same code used for balance
                // payment, so setShopText clears the method only after its rgPay.check(0).
                switch (checkedId) {
                    case R.id.wx_btn://微信
                        whatPayfrom = "1";
                        break;
                    case R.id.alipay_btn://支付宝
                        whatPayfrom = "2";
                        break;
                    default:
                        whatPayfrom = "0";
                        break;
                }
            }
        });


        //创建广播接收器的对象
        localBroadcastManager = LocalBroadcastManager.getInstance(App.getInstance());//获取到实例
        // Registered on the application-level LocalBroadcastManager, so only broadcasts sent
        // through that same manager with this action reach it.
        localReceiver = new LocalReceiver();
        // This receives the payment result broadcast on the "com.dravomex.ipet" action. It is
        // unregistered in onDestroy.
        intentFilter = new IntentFilter("com.dravomex.ipet");
        //注册本地动态广播接收器
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker returns name, addr, phone and id extras; data is read only for
        // RESULT_OK with REQ_ADDR, and the name row's visibility is left as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ADDR) {
                tvRealname.setText(data.getStringExtra("name"));
                tvAddr.setText(data.getStringExtra("addr"));
                phoneNum.setText(data.getStringExtra("phone"));
                mAddrId = data.getStringExtra("id");
            }
        }
    }

    @OnClick({R.id.tv_shop_num_add, R.id.tv_shop_num_sub, R.id.xuanzedizhi, R.id.btn_pay, R.id.shangpinxiangqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_shop_num_add:   //加数
                // Adding stops at the mKuCun value: with "3" and mShopNum already 3, nothing
                // changes and setShopText is skipped.
                if (mShopNum < Long.valueOf(mKuCun)) {
                    mShopNum += 1;
                    setShopText();
                }
                break;
            case R.id.tv_shop_num_sub:   //减数
                // Subtracting never goes below 1, but setShopText runs even when the count did not
                // change.
                if (mShopNum > 1) {
                    mShopNum -= 1;
                }
                setShopText();
                break;
            case R.id.xuanzedizhi:
                // The chosen address comes back through onActivityResult with REQ_ADDR.
                MFGT.gtsAddrList(this, REQ_ADDR);
                break;
            case R.id.btn_pay:
                //生成订单
                btnPay.setEnabled(false);
                createOrder();
                break;
            case R.id.shangpinxiangqing:
                break;
        }
    }

    /**
     * 结算展示
     */
    private void setShopText() {
        // Refreshes all three quantity views, then recomputes money from the current mShopNum,
        // mShip, mCurr, mjf and isjfChecked.
        tvNumShop.setText("x" + mShopNum); //商品数量
        etShopNum.setText(String.valueOf(mShopNum));
        tvNumShop1.setText(String.valueOf(mShopNum));
        // mShip and mCurr are parsed again on every call, so they must hold numeric text.
        mShipFee = Float.valueOf(mShip); //快递费用
        float mPMoney = Float.valueOf(mCurr);//商品单价
        // Shipping is charged per item: with mShip "5", mCurr "20" and mShopNum 2, the total is
        // 5*2 + 20*2 = 50.
        mShopMoney = mShipFee * mShopNum + mPMoney * mShopNum; //商品总价
        float mjfMoney;
        // Missing points text counts as 0 points.
        if (StringUtils.isEmpty(mjf))
            mjfMoney = 0;
        else
            mjfMoney = Float.valueOf(mjf);
        use = isjfChecked ? "1" : "0";
        // The shipping line shows the per-item fee times quantity, or a free-shipping label when
        // the fee is 0 or less; the subtotal is the same in both cases.
        if (mShipFee > 0) {
            tvKuaidi.setText("快递：￥" + com.dravomex.ipet.utils.StringUtils.format2Decimal(mShipFee * mShopNum));
            tvMoneyXiaoJi.setText(com.dravomex.ipet.utils.StringUtils.format2Decimal(mShopMoney));
        } else {
            tvKuaidi.setText("快递 免邮");
            tvMoneyXiaoJi.setText(com.dravomex.ipet.utils.StringUtils.format2Decimal(mShopMoney));
        }

        // First case: points alone cover the total, so the points line shows the full total rather
        // than the whole points amount.
        if (mjfMoney >= mShopMoney) {
            //总积分满足
            tvJifen.setText("￥" + com.dravomex.ipet.utils.StringUtils.format2Decimal(mShopMoney));
            // With points applied nothing is left to pay, so balance code "0" is used, the payment
            // options are hidden and 0.00 is shown.
            if (isjfChecked) {
                //使用积分
                whatPayfrom = "0";
                llInfoView.setVisibility(View.GONE);
                tvHejiNum.setText("￥ " + "0.00");
            } else {
                //不使用积分
                if (App.getUserBean().getAccount() >= mShopMoney) {
                    //账户金额满足
                    whatPayfrom = "0";   //余额支付
                    llInfoView.setVisibility(View.GONE);
                } else {
                    //账户金额不足额
                    rgPay.check(0);   //重新选择支付方式
                    whatPayfrom = null;   //重新选择支付方式
                    llInfoView.setVisibility(View.VISIBLE);
                }
                tvHejiNum.setText("￥" + com.dravomex.ipet.utils.StringUtils.format2Decimal(mShopMoney));
            }

        } else {
            //总积分不满足
            tvJifen.setText("￥" + com.dravomex.ipet.utils.StringUtils.format2Decimal(mjfMoney));
            // Points cover part of the total and the rest is compared with the balance: with total
            // 50 and points 30, an account of 25 covers the remaining 20 and pays from balance,
            // while an account of 10 shows the payment options and clears whatPayfrom.
            if (isjfChecked) {
                //使用积分
                if (App.getUserBean().getAccount() >= mShopMoney - mjfMoney) {
                    //金额 满足
                    llInfoView.setVisibility(View.GONE);
                    whatPayfrom = "0";
                    rgPay.check(0);
                } else {
                    //金额 不足
                    llInfoView.setVisibility(View.VISIBLE);
                    rgPay.check(0);   //重新选择支付方式
                    whatPayfrom = null;
                }
                use = "1";
                tvHejiNum.setText("￥" + com.dravomex.ipet.utils.StringUtils.format2Decimal(mShopMoney - mjfMoney));
            } else {
                //不使用积分
                if (App.getUserBean().getAccount() >= mShopMoney) {
                    llInfoView.setVisibility(View.GONE);
                    whatPayfrom = "0";
                    rgPay.check(0);
                } else {
                    llInfoView.setVisibility(View.VISIBLE);
                    rgPay.check(0);   //重新选择支付方式
                    whatPayfrom = null;
                }
                tvHejiNum.setText("￥" + com.dravomex.ipet.utils.StringUtils.format2Decimal(mShopMoney));
                // In this branch the payment options end up visible whatever the balance check
                // decided above.
                llInfoView.setVisibility(View.VISIBLE);
            }
        }

        // The points row is hidden when there are no points to offer.
        if (mjfMoney == 0) {
            jfrl.setVisibility(View.GONE);
        } else {
            jfrl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        // A payment method must be set before an address is checked; each failed guard re-enables
        // the pay button so the user can retry.
        if (StringUtils.isEmpty(whatPayfrom)) {
            showToast("请选择支付方式");
            btnPay.setEnabled(true);
            return;
        }

        if (StringUtils.isEmpty(mAddrId)) {
            showToast("获取地址失败");
            btnPay.setEnabled(true);
            return;
        }
        // Sends the quantity as text, the payment code and the points flag along with the goods,
        // group and address ids.
        mModel.pddBuy(this, App.getUserBean().getPhone(), mGid, mPid, mAddrId,
                String.valueOf(mShopNum), mFol, whatPayfrom, use,
                new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                            // Error code 0 means the order was accepted; anything else shows the
                            // server message.
                            if (resultStr.getError() == 0) {
                                //成功
                                if (whatPayfrom.equals("0")) {
                                    //余额支付 正常跳转
                                    Toast.makeText(CreatePTOrderActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                                    MFGT.gtmWebActivity(CreatePTOrderActivity.this,"http://www.shop.example/wap/tmpl/member/order_list.html");
                                    removeActivityR2L();
                                } else {
                                    //支付宝或微信支付   处理异步回调  以及支付后的逻辑
                                    //处理支付
                                    byte[] output = EncodeUtils.base64Decode(resultStr.getData());
                                    String info = new String(output);
                                    info = info.replace("amp;", "");

                                    PayReBean payReBean = new Gson().fromJson(info, PayReBean.class);

                                    MyPayUtil payUtil = new MyPayUtil(CreatePTOrderActivity.this, payReBean, TAG);
                                    // whatPayfrom is "1" or "2" here, so doPay receives 1 for
                                    // WeChat or 2 for Alipay.
                                    payUtil.doPay(Integer.parseInt(whatPayfrom));


                                    // The pay callback always re-enables the button but leaves the
                                    // screen only when payment succeeded.
                                    payUtil.payStatus(new MyPayUtil.MyPayCallBack() {
                                        @Override
                                        public void aliCallBakc(boolean isPayOk) {
                                            btnPay.setEnabled(true);
                                            if (isPayOk) {
                                                MFGT.gtmWebActivity(CreatePTOrderActivity.this, "http://www.shop.example/wap/tmpl/member/order_list.html");
                                                removeActivityR2L();

                                            }
                                        }


                                    });

                                }
                            } else {
                                btnPay.setEnabled(true);
                                Toast.makeText(CreatePTOrderActivity.this, resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed request re-enables the button so the order can be submitted
                        // again.
                        btnPay.setEnabled(true);
                        showToast("网络错误，提交失败");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in init so the receiver is not left registered after the
        // activity is gone.
        if (null != localBroadcastManager) {
            localBroadcastManager.unregisterReceiver(localReceiver);//取消注册
        }
        super.onDestroy();
    }


    /*
    自定义内部的动态广播类
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result arrives as a boolean extra keyed "CreatePTOrderActivity" that defaults to
            // false, so a broadcast without it only re-enables the pay button.
            boolean paid = intent.getBooleanExtra("CreatePTOrderActivity", false);

            //处理支付回调状态
            btnPay.setEnabled(true);

            if (paid) {
                MFGT.gtmWebActivity(CreatePTOrderActivity.this, "http://www.shop.example/wap/tmpl/member/order_list.html");
                removeActivityR2L();
            }
        }
    }

    private double formatDouble(double d) {
        // Rounds to two decimals by scaling: 3.14159 becomes 314.159, rounds to 314 and divides
        // back to 3.14.
        return (double) Math.round(d * 100) / 100;
    }



}
