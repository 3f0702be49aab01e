/*
 * Shows the user's coupons in a RecyclerView with pull-to-refresh. init creates the model, list
 * and adapter that loadList later uses, so onCreate must call it first. loadList(0) runs once at
 * start, and each pull calls loadList(1). The list is owned here and shared with CouponAdapter, so
 * loadList changes it in place and then notifies the adapter; the adapter's footer text reports
 * the error and empty states.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.CouponListBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.CouponAdapter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CouponBzActivity extends BaActivity {

    @BindView(R.id.title_yhq)
    EasyTitleBar mTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    private IUserModel mModel;

    /**
     * The same instance is given to CouponAdapter, so it is changed in place rather than
     * reassigned.
     */
    private List<CouponListBean> mList;
    private LinearLayoutManager mManager;
    private CouponAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_bz);
        ButterKnife.bind(this);
        init();
        setPullDownListener();
        loadList(0);
    }

    /**
     * action 0 is the first load and 1 is a pull refresh; both replace the list, and any other
     * value would append to it.
     */
    private void loadList(final int action){
        // Coupons are requested by the user's phone, with no page argument.
        mModel.loadVoucher(this, App.getUserBean().getPhone(), new OnCompleteListener<String>() {
            @Override
            public void onError(String message) {
                // Stops the spinner and reports the failure in the footer, leaving the existing
                // items shown.
                setRefresh(false);
                mAdapter.setFooterTV("网络错误，加载失败");
                mAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void onSuccess(String result) {
                setRefresh(false);
                // Assumes more items remain until the returned page shows otherwise.
                mAdapter.setMore(true);
                Result listRs = ResultUtils.getListResultFromJson(result, CouponListBean.class);
                // A null parse result leaves the list and footer unchanged, apart from the resets
                // above.
                if (listRs != null){
                    if (listRs.getError() == 0){
                        List<CouponListBean> data = (List<CouponListBean>) listRs.getData();
                        if (action == 0 || action == 1){
                            mList.clear();
                        }
                        if (data.size() > 0){
                            // Fewer than 20 items marks the end; for example, 12 coupons are shown
                            // with no more to load, while exactly 20 keeps "more" true.
                            if (data.size() < 20) mAdapter.setMore(false);
                            for (CouponListBean cpBean : data){
                                // Every item starts with its description collapsed.
                                cpBean.setDescOpen(false);
                                mList.add(cpBean);
                            }
                        } else {
                            // An empty page keeps the cleared list empty and shows a placeholder
                            // footer.
                            mAdapter.setFooterTV("暂无数据");
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A nonzero error shows the server's message in the footer.
                        mAdapter.setFooterTV(listRs.getMsg());
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private void init() {
        mTitle.setTitle("优惠券列表");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });

        mModel = new UserModel();

        mList = new ArrayList<>();
        mManager = new LinearLayoutManager(this);
        mAdapter = new CouponAdapter(this, mList, mModel);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
    }

    private void setPullDownListener(){
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner explicitly; both onSuccess and onError turn it off.
                setRefresh(true);
                loadList(1);
            }
        });
    }

    /**
     是否加载刷新
     @Param flag true 刷新 false 关闭
     * */
    private void setRefresh(boolean flag){
        // mSrl is null once unbind has cleared the binding, so a late response does not crash
        // here.
        if (mSrl != null) {
            mSrl.setRefreshing(flag);
        }
    }

}
