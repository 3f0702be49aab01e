/*
 * Collects company merchant details (store name, contact, phone, QQ number, address, store type
 * and business categories) and hands them to the next registration step. A ShopRegisterBean passed
 * in the intent under "srb" prefills the form. The type and category pickers return their choices
 * through onActivityResult, matched by the two request codes. On the next button, checkNull()
 * reads the form into fields and validates it. Then either the prefilled bean is updated and
 * forwarded, or, when there is no bean, register() passes the values one by one.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;

/***
 * 申请商户－企业
 */
public class RegisterShopLtdActivity extends BaActivity{

    @BindView(R.id.titleBar_reg1)
    EasyTitleBar mTitle;
    @BindView(R.id.shop_name_et)
    EditText shopNameEt;
    @BindView(R.id.lianxiren_et)
    EditText lianxirenEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.qq_acc_et)
    EditText qqAccEt;
    @BindView(R.id.addr_et)
    EditText addrEt;
    @BindView(R.id.tv_leimu)
    TextView tvLeimu;
    @BindView(R.id.shop_leimu_ll)
    RelativeLayout shopLeimuLl;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.shop_type_ll)
    RelativeLayout shopTypeLl;
    @BindView(R.id.btn_next)
    Button btnNext;

    private String TAG = "RegisterShopLtdActivity";


    /**
     * Created empty in init(), so register() and the size check work before any category is
     * picked. A picker result replaces each list as a whole.
     */
    private ArrayList<String> clazzIds, clazzNames, clazzRates;
    private String mTypeID, mTypeName;
    /**
     * Request codes passed to the pickers and matched in onActivityResult.
     */
    private final int INT_REQ_TYPE = 2001, INT_REQ_CLAZZ = 2002;
    private ShopRegisterBean mBean;

    /**
     * Never assigned in this class, so register() forwards both as null.
     */
    private String idCard=null, aliPayNum=null;
    private String shopName,lianXiRen,lianxiPhoen,qqNum,shopAddr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_shop_ltd);
        ButterKnife.bind(this);
        try {
            // A failure while reading the extra is only logged and leaves mBean null, which sends
            // the form down the register() path.
            mBean = getIntent().getParcelableExtra("srb");
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e);
        }
        init();

    }

    private void init() {
        mTitle.setTitle("申请商户");
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });

        clazzNames = new ArrayList<>();
        clazzIds = new ArrayList<>();
        clazzRates = new ArrayList<>();

        // Prefill copies the bean's values into both the fields and the inputs. Categories are not
        // shown, so tvLeimu stays empty until the picker is used, and the bean keeps its own
        // category values unless new ones are picked.
        if (mBean != null) {
            shopName = mBean.getStore_name();
            shopNameEt.setText(shopName);
            lianXiRen = mBean.getContacts_name();
            lianxirenEt.setText(lianXiRen);
            lianxiPhoen = mBean.getContacts_phone();
            phoneEt.setText(lianxiPhoen);
            qqNum = mBean.getStore_qq();
            qqAccEt.setText(qqNum);
            shopAddr = mBean.getCompany_address_detail();
            addrEt.setText(shopAddr);
            mTypeID = mBean.getSc_id();
            mTypeName = mBean.getSc_name();
            tvType.setText(mTypeName);

        }
    }

    @OnClick({R.id.shop_leimu_ll, R.id.shop_type_ll, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_leimu_ll://店铺经营品类
                MFGT.gtRegisterLM(this, INT_REQ_CLAZZ);
                break;
            case R.id.shop_type_ll://店铺类型
                MFGT.gtRegisterType(this, INT_REQ_TYPE);
                break;
            case R.id.btn_next://下一步

                // checkNull() must run before either branch, because it copies the trimmed input
                // text into the fields used below.
                if (checkNull()) {
                    showToast("请检查填写内容");
                    return;
                }
                if (mBean != null) {
                    // With a prefilled bean, the values just read, the type and any newly picked
                    // categories are written into the bean, which is forwarded with the QQ number.
                    mBean.setStore_name(shopName);
                    mBean.setContacts_name(lianXiRen);
                    mBean.setContacts_phone(lianxiPhoen);
                    mBean.setStore_qq(qqNum);
                    mBean.setCompany_address_detail(shopAddr);
                    mBean.setSc_id(mTypeID);
                    mBean.setSc_name(mTypeName);
                    // Only a non-empty pick overwrites the bean's categories. Ids and names become
                    // JSON arrays through Gson, while rates use ArrayList.toString: for example,
                    // ["1","2"] is written as ["1","2"] by Gson but as [1, 2] by toString.
                    if (clazzIds.size() > 0) {
                        mBean.setStore_class_ids(new Gson().toJson(clazzIds));
                        mBean.setStore_class_names(new Gson().toJson(clazzNames));
                        mBean.setStore_class_commis_rates(clazzRates.toString());
                    }
                    MFGT.gtRegisterShop2(this,mBean,false,qqNum);
                } else {

                    register();
                }

                break;
        }
    }

    /**
     * Returns true when any of the five inputs, or the store type name, is empty after trimming,
     * so whitespace-only input counts as empty. Categories are not checked.
     */
    private boolean checkNull() {
        shopName = shopNameEt.getText().toString().trim();
        lianXiRen = lianxirenEt.getText().toString().trim();
        lianxiPhoen = phoneEt.getText().toString().trim();
        qqNum = qqAccEt.getText().toString().trim();
        shopAddr = addrEt.getText().toString().trim();
        return StringUtils.isEmpty(shopName)||
                StringUtils.isEmpty(lianXiRen)||
                StringUtils.isEmpty(lianxiPhoen)||
                StringUtils.isEmpty(qqNum)||
                StringUtils.isEmpty(shopAddr)||
                StringUtils.isEmpty(mTypeName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection untouched.
        if (resultCode!=RESULT_OK)return;
        switch (requestCode) {

            case INT_REQ_TYPE:
                mTypeID = data.getStringExtra("rsIds");
                mTypeName = data.getStringExtra("rsNames");
                tvType.setText(mTypeName);
                break;
            case INT_REQ_CLAZZ:
                clazzIds = data.getStringArrayListExtra("rcIds");
                clazzNames = data.getStringArrayListExtra("rcNames");
                clazzRates = data.getStringArrayListExtra("rcRates");
                StringBuffer namesText = new StringBuffer();
                // Joins the names with semicolons and no leading separator; for example, [A, B, C]
                // becomes A;B;C.
                for (String name : clazzNames) {
                    if (namesText.length() > 0) {
                        namesText.append(";" + name);
                    } else {
                        namesText.append(name);
                    }
                }
                tvLeimu.setText(namesText);
                break;

        }

    }

    /***
     * 商户注册
     */
    private void register() {
        // Uses the same serialization as the prefilled branch, but it runs even when no category
        // was picked, which gives [] for all three values.
        String ids = new Gson().toJson(clazzIds);
        String names = new Gson().toJson(clazzNames);
        String rates = clazzRates.toString();
        MFGT.gtRegisterShop2(this, false, shopName, lianXiRen, lianxiPhoen, qqNum, shopAddr, idCard, aliPayNum, mTypeName, mTypeID, ids, names, rates);

    }
}
