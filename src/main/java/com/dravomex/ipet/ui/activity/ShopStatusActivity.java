/*
 * Shows the state of a shop application chosen by the integer "shopStatus" extra. 0 means
 * rejected, with the server's message and a button to apply again. 1 means opened, and 2 means
 * under review. The button opens one of two registration screens, picked by the passed
 * ShopRegisterBean, and then closes this screen.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

public class ShopStatusActivity extends BaActivity {
    @BindView(R.id.btn_to_register)
    Button btnToRegister;
    @BindView(R.id.title_status)
    EasyTitleBar mTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Used only by the log line in onCreate.
     */
    private String TAG = "ShopStatusActivity";
    /**
     * Defaults to 2, the under-review state, which is also the fallback when the extra is absent.
     */
    private int status = 2;
    private ShopRegisterBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_status);
        ButterKnife.bind(this);
        // The extra must be read before init, because init chooses the display from status.
        status = getIntent().getIntExtra("shopStatus", 2);
        // mBean is null when no "msg" extra was passed. The button handler checks for this.
        mBean = getIntent().getParcelableExtra("msg");
        Log.e(TAG, "onCreate: " + status);
        init();
    }

    private void init() {
        mTitle.setTitle("申请商户");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        // Values other than 0, 1 and 2 match no case, so the layout's own defaults stay visible.
        switch (status) {
            case 0:
                ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.shenhezhong));
                tvStatus.setText("审核失败");
                // In the rejected state the description shows the message carried in the passed
                // bean.
                tvDesc.setText(mBean.getJoinin_message());
                // The re-apply button is made visible only in the rejected state; the other two
                // cases hide it.
                btnToRegister.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.succes));
                tvStatus.setText("已开通");
                tvDesc.setText("");
                btnToRegister.setVisibility(View.GONE);
                break;
            case 2:
                ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.shenhezhong));
                tvStatus.setText("审核中");
                tvDesc.setText("预计审核时间1-3个工作日,请耐心等待");
                btnToRegister.setVisibility(View.GONE);
                break;
        }
        btnToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBean != null) {
                    // Is_person 0 opens gtRegister1, anything else opens gtShopPerson. Both
                    // receive the same mBean.
                    if (mBean.getIs_person() == 0) {
                        MFGT.gtRegister1(ShopStatusActivity.this, mBean);
                    } else {
                        MFGT.gtShopPerson(ShopStatusActivity.this, mBean);
                    }
                }
                // Closes this screen after the tap even when mBean was null and nothing was opened.
                removeActivityR2L();
            }
        });
    }
}
