/*
 * Shows the individual-shop registration form and fills it from a ShopRegisterBean passed in the
 * intent under "srb" when one is present. The type row and the category row open pickers for a
 * result, and onActivityResult stores and displays the chosen type or categories. On Next,
 * checkNull first re-reads and trims every field. The values are then either copied into the bean,
 * which is handed on, or passed one by one through register when there is no bean. The re-read
 * must come first, because both paths send the fields it sets.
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

public class RegisterShopPersonActivity extends BaActivity {
    private String TAG = "RegisterShopPersonActivity";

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
    @BindView(R.id.shop_type_ll)
    RelativeLayout shopTypeLl;
    @BindView(R.id.addr_et)
    EditText addrEt;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.shop_leimu_ll)
    RelativeLayout shopLeimuLl;
    @BindView(R.id.tv_leimu)
    TextView tvLeimu;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.id_card_et)
    EditText idCardEt;
    @BindView(R.id.alipay_et)
    EditText alipayEt;
    /**
     * Request codes passed to MFGT so onActivityResult can tell which picker answered.
     */
    private final int INT_REQ_TYPE = 2001;
    private final int INT_REQ_CLAZZ = 2002;
    /**
     * These start empty in init and change only on an INT_REQ_CLAZZ result. register sends them as
     * they stand; with a bean, Next writes them into it once some are picked.
     */
    private ArrayList<String> clazzNames;
    private ArrayList<String> clazzIds;
    private ArrayList<String> clazzRates;

    /**
     * Type id and name come from the bean in init or from a type result; checkNull tests only
     * mTypeName.
     */
    private String mTypeName;
    private String mTypeID;
    private ShopRegisterBean mBean;
    /**
     * Trimmed field values. init seeds them from the bean, and checkNull overwrites all of them
     * from the edit texts on every Next.
     */
    private String shopName;
    private String lianXiRen;
    private String lianxiPhoen;
    private String qqNum;
    private String shopAddr;
    private String idCard;
    private String aliPayNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_shop_person);
        ButterKnife.bind(this);
        try {
            // A failing read is only logged and leaves mBean null, so the form starts empty and
            // Next goes through register.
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
        // Created before the bean is read, so register can serialise them even when no category
        // was picked; an empty list becomes "[]" both in Gson and in toString.
        clazzNames = new ArrayList<>();
        clazzIds = new ArrayList<>();
        clazzRates = new ArrayList<>();
        // Categories are not restored from the bean, so tvLeimu starts empty here; the bean keeps
        // its own category fields until a new pick replaces them on Next.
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
            idCard = mBean.getBusiness_licence_number();
            idCardEt.setText(idCard);
            aliPayNum = mBean.getSettlement_bank_account_number();
            alipayEt.setText(aliPayNum);
            mTypeID = mBean.getSc_id();
            mTypeName = mBean.getSc_name();
            tvType.setText(mTypeName);
        }
    }

    @OnClick({R.id.shop_type_ll, R.id.btn_next, R.id.shop_leimu_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_type_ll:
                MFGT.gtRegisterType(this, INT_REQ_TYPE);
                break;
            case R.id.btn_next:
                // checkNull returns true when any required value is empty, and it also refreshes
                // every field used below.
                if (checkNull()) {
                    showToast("请检查填写内容");
                    return;
                }
                // With a bean, the re-read values, the type and any newly picked categories are
                // written into mBean, and qqNum travels alongside it.
                if (mBean != null) {
                    mBean.setStore_name(shopName);
                    mBean.setContacts_name(lianXiRen);
                    mBean.setContacts_phone(lianxiPhoen);
                    mBean.setStore_qq(qqNum);
                    mBean.setCompany_address_detail(shopAddr);
                    mBean.setBusiness_licence_number(idCard);
                    mBean.setSettlement_bank_account_number(aliPayNum);
                    mBean.setSc_id(mTypeID);
                    mBean.setSc_name(mTypeName);
                    // Without a new pick, the bean's existing category fields stay as they were.
                    // Ids and names go out as JSON arrays, while rates use List.toString: rates
                    // ["3","5"] become [3, 5], unquoted, whereas ids ["1","2"] stay ["1","2"].
                    if (clazzIds.size() > 0) {
                        mBean.setStore_class_ids(new Gson().toJson(clazzIds));
                        mBean.setStore_class_names(new Gson().toJson(clazzNames));
                        mBean.setStore_class_commis_rates(clazzRates.toString());
                    }
                    MFGT.gtRegisterShop2(this, mBean, true, qqNum);
                } else {
                    register();
                }

                break;
            case R.id.shop_leimu_ll:
                MFGT.gtRegisterLM(this, INT_REQ_CLAZZ);
                break;
        }
    }

    private boolean checkNull() {
        shopName = shopNameEt.getText().toString().trim();
        lianXiRen = lianxirenEt.getText().toString().trim();
        lianxiPhoen = phoneEt.getText().toString().trim();
        qqNum = qqAccEt.getText().toString().trim();
        shopAddr = addrEt.getText().toString().trim();
        idCard = idCardEt.getText().toString().trim();
        aliPayNum = alipayEt.getText().toString().trim();

        // The category lists are not checked, so Next can proceed with no category picked.
        return StringUtils.isEmpty(shopName) ||
                StringUtils.isEmpty(lianXiRen) ||
                StringUtils.isEmpty(lianxiPhoen) ||
                StringUtils.isEmpty(qqNum) ||
                StringUtils.isEmpty(shopAddr) ||
                StringUtils.isEmpty(mTypeName)
                || StringUtils.isEmpty(idCard) || StringUtils.isEmpty(aliPayNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every earlier choice untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case INT_REQ_TYPE:

                // Both extras are read as strings, and they replace whatever the bean or an
                // earlier pick supplied.
                mTypeID = data.getStringExtra("rsIds");
                mTypeName = data.getStringExtra("rsNames");  //类目名称
                tvType.setText(mTypeName);
                break;
            case INT_REQ_CLAZZ:
                // All three lists are replaced together, so index i in each refers to the same
                // category.
                clazzIds = data.getStringArrayListExtra("rcIds");
                clazzNames = data.getStringArrayListExtra("rcNames");
                clazzRates = data.getStringArrayListExtra("rcRates");
                // Joins the names with semicolons and no trailing separator, so ["A","B"] is shown
                // as A;B.
                StringBuffer sb = new StringBuffer();
                for (String s : clazzNames) {
                    if (sb.length() > 0) {
                        sb.append(";" + s);
                    } else {
                        sb.append(s);
                    }
                }
                tvLeimu.setText(sb);
                break;
        }
    }

    private void register() {
        // Same encoding as the bean path: ids and names as JSON arrays, rates via toString; with
        // nothing picked, all three are "[]".
        String clazzIdsJson = new Gson().toJson(clazzIds);
        String clazzNamesJson = new Gson().toJson(clazzNames);
        String clazzRatesStr = clazzRates.toString();
        // The values go in the fixed order this MFGT overload takes, with the type name before the
        // type id; swapping them would send each value into the other's slot.
        MFGT.gtRegisterShop2(
                this,
                true,
                shopName,
                lianXiRen,
                lianxiPhoen,
                qqNum,
                shopAddr,
                idCard,
                aliPayNum,
                mTypeName,
                mTypeID,
                clazzIdsJson, clazzNamesJson,
                clazzRatesStr);

    }

}
