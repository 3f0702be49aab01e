/*
 * Lets a shop pick one of its goods and a group size, then submits both as a group-buy item.
 * Tapping the goods row opens a picker for a result. onActivityResult stores the returned id in
 * mGid and shows the returned image. Confirm checks that mGid and the size are filled, then calls
 * the model with the logged-in user's phone. Only a reply whose error is 0 sets RESULT_OK and
 * closes the screen. Any other reply shows the server's message and leaves the form open for
 * another try.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

/**
 * A shop puts one of its goods into a group buy: the goods come from PTListActivity ("gid", "img"),
 * the group size is typed, and IShopModel.addGoodspt sends both.
 */
public class AddGoodsPtActivity extends BaActivity {
    /**
     * onActivityResult checks this same code. If the two values differ, a picked goods item is
     * ignored.
     */
    private static final int REQUEST_GOODS = 100;
    @BindView(R.id.title_add_goods)
    EasyTitleBar mTitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.et_num)
    EditText etNum;
    private IShopModel mModel;
    /**
     * Stays null until a pick comes back, and confirm refuses to submit while it is empty.
     */
    private String mGid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_pt);
        ButterKnife.bind(this);
        mModel = new ShopModel();
        mTitle.setTitle("添加拼团商品");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
    }

    @OnClick({R.id.ll_select_goods, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_goods:
                MFGT.gtPTListActivity(this, REQUEST_GOODS);
                break;
            case R.id.btn_confirm:
                addGoods();
                break;
        }
    }

    private void addGoods() {
        // Only emptiness is checked. The trimmed text goes to the server as a string, so "  "
        // counts as empty.
        String num = etNum.getText().toString().trim();
        // The goods check runs before the size check, so when both are missing the user sees the
        // goods prompt first.
        if (StringUtils.isEmpty(mGid)) {
            showToast("请选择商品");
            return;
        }
        if (StringUtils.isEmpty(num)) {
            showToast("请输入成团人数");
            return;
        }
        mModel.addGoodspt(this, App.getUserBean().getPhone(), mGid, num, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A malformed reply throws here. An empty reply makes Gson return null, so
                    // getError throws. Both cases land in the catch and show the generic failure
                    // toast.
                    Result result = new Gson().fromJson(json, Result.class);
                    if (result.getError() == 0) {
                        showToast("添加成功");
                        // The result has to be set before the screen closes so that the caller
                        // receives RESULT_OK.
                        setResult(RESULT_OK);
                        removeActivityR2L();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("添加失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast("网络错误，添加失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply with no data keeps any earlier selection unchanged.
        if (requestCode == REQUEST_GOODS && resultCode == RESULT_OK && data != null) {
            mGid = data.getStringExtra("gid");
            tvGoods.setText("已选择");
            Glide.with(this).load(data.getStringExtra("img")).into(ivGoods);
        }
    }
}
