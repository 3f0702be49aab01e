/*
 * Lets the user pick one shop type from a four-column grid and returns it to the caller. onCreate
 * binds the views, and init builds the empty list and adapter. loadData then requests the types
 * through UserModel.cate and fills the shared list in the callback. Each tap moves the single
 * check mark and records the id and name. Next refuses to finish until a tap has happened, then
 * returns the name, the id as a string and rsType 2001 with RESULT_OK.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.RegisterTypeBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.RegisterTypeAdapter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class RegisterShopTypeActivity extends BaActivity {

    @BindView(R.id.recycler_register_type)
    RecyclerView mRecycler;
    @BindView(R.id.title_register_type)
    EasyTitleBar mTitle;

    private List<RegisterTypeBean.CateBean> mList;
    private RegisterTypeAdapter mAdapter;
    private GridLayoutManager mManager;
    private IUserModel mModel;
    private int mId;
    private String mName;
    /**
     * Index of the checked item. It starts at 0, so the first tap clears item 0's mark; that item
     * exists, because a tap means the list has items.
     */
    private int oldpostion = 0;
    /**
     * Guards Next. It becomes true only after a tap, since before then mId is 0 and mName is null.
     */
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_shop_type);
        ButterKnife.bind(this);
        // init must run first, because loadData uses mModel and the list and adapter that init
        // creates.
        init();
        loadData();
    }

    private void loadData() {
        mModel.cate(this, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String response) {
                // Only a non-null result with error 0 and a non-empty cate list replaces the
                // items; any other response, like onError, leaves the grid as it was.
                Result r = ResultUtils.getResultFromJson(response, RegisterTypeBean.class);
                if (r != null) {
                    if (r.getError() == 0) {
                        RegisterTypeBean data = (RegisterTypeBean) r.getData();
                        if (data.getCate().size() > 0) {
                            mList.clear();
                            mList.addAll(data.getCate());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void init() {
        mTitle.setTitle("选择分类");
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftLayoutClickListener(view -> removeActivityR2L());
        mModel = new UserModel();
        mList = new ArrayList<>();
        mAdapter = new RegisterTypeAdapter(this, mList);
        mManager = new GridLayoutManager(this, 4);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RegisterTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The old item is unchecked before the new one is checked, which keeps one item
                // marked; tapping the same item twice leaves it checked.
                mList.get(oldpostion).setCheck(false);
                mList.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
                oldpostion = position;
                mId = mList.get(position).getSc_id();
                mName = mList.get(position).getSc_name();
                isCheck = true;
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (!isCheck) {
            showToast("请选择类型");
            return;
        }
        // mId is sent through String.valueOf, so 12 becomes "12", which matches a caller that
        // reads rsIds with getStringExtra.
        setResult(RESULT_OK, new Intent().putExtra("rsNames", mName)
                .putExtra("rsIds", String.valueOf(mId))
                .putExtra("rsType", 2001));
        removeActivityR2L();
    }
}
