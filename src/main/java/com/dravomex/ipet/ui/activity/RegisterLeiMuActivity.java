/*
 * Lets the user pick categories from a three-level tree loaded from the network and hands the
 * picks back to the calling screen. init sets up three RecyclerViews: the first lists the top
 * categories, the second the children of the selected top category, and the third the children of
 * the selected second-level one. loadData fills the first list. Clicks on the third list toggle a
 * check flag on the bean and add or remove one entry in each of three parallel lists (id path,
 * name path, rate). The next button returns those lists as the activity result.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.RegisterClazzBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.RegisterClazz1Adapter;
import com.dravomex.ipet.ui.adapter.RegisterClazz2Adapter;
import com.dravomex.ipet.ui.adapter.RegisterClazzAdapter;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类目
 */

public class RegisterLeiMuActivity extends BaActivity {
    @BindView(R.id.title_register_clazz)
    EasyTitleBar mTitle;
    @BindView(R.id.Recycler_clazz_0)
    RecyclerView mRecycler0;
    @BindView(R.id.Recycler_clazz_1)
    RecyclerView mRecycler1;
    @BindView(R.id.Recycler_clazz_2)
    RecyclerView mRecycler2;
    /**
     * mList, mList1 and mList2 are the same lists handed to the three adapters in init, so they
     * are cleared and refilled in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<RegisterClazzBean.ClazzBean> mList;
    private RegisterClazzAdapter mAdapter;
    private List<RegisterClazzBean.ClazzBean.ChildrenBeanX> mList1;
    private RegisterClazz1Adapter mAdapter1;
    private List<RegisterClazzBean.ClazzBean.ChildrenBeanX.ChildrenBean> mList2;
    private RegisterClazz2Adapter mAdapter2;
    /**
     * Parallel lists: index i of each describes the same checked third-level category, so every
     * add and remove touches all three at the same index.
     */
    private ArrayList<String> mCheckIdList;
    private ArrayList<String> mCheckNameList;
    private ArrayList<String> mCheckRateList;

    /**
     * Indexes into mList and into the selected top category's children; both start at 0, and the
     * third-level click uses them to reach the bean it toggles.
     */
    private int mPos0 = 0;
    private int mPos1 = 0;
    private int oldpostion = 0;
    private IUserModel mModel;
    private String TAG = "RegisterLeiMuActivity";
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_lei_mu);
        ButterKnife.bind(this);
        // Order matters: bind must fill the view fields before init uses them, and init must
        // create mModel, the dialog and the adapters before loadData touches them.
        init();
        loadData();
    }

    private void loadData() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        mModel.cate(this, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String data) {
                // A null result or a non-zero error code returns without changing the list; the
                // dialog is dismissed only inside the non-empty branch below or in onError.
                Result<RegisterClazzBean> result = ResultUtils.getResultFromJson(data, RegisterClazzBean.class);
                if (result == null || result.getError() != 0) {
                    return;
                }
                RegisterClazzBean clazzBean = result.getData();
                // An empty top-level list leaves mList and the first RecyclerView as they were.
                if (clazzBean.getClazz().size() > 0) {

                    mList.clear();
                    mList.addAll(clazzBean.getClazz());
                    Log.e(TAG, "onSuccess: " + mList.size());
                    mAdapter.notifyDataSetChanged();

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showToast("加载失败");
            }
        });
    }

    private void init() {
        mTitle.setTitle("选择类目");
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftLayoutClickListener(view -> {
            removeActivityR2L();
        });

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        mModel = new UserModel();

        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        mAdapter = new RegisterClazzAdapter(this, mList);
        mRecycler0.setLayoutManager(new LinearLayoutManager(this));
        mRecycler0.setAdapter(mAdapter);
        mAdapter1 = new RegisterClazz1Adapter(this, mList1);
        mRecycler1.setLayoutManager(new LinearLayoutManager(this));
        mRecycler1.setAdapter(mAdapter1);
        mAdapter2 = new RegisterClazz2Adapter(this, mList2);
        mRecycler2.setLayoutManager(new LinearLayoutManager(this));
        mRecycler2.setAdapter(mAdapter2);

        mCheckIdList = new ArrayList<>();
        mCheckNameList = new ArrayList<>();
        mCheckRateList = new ArrayList<>();

        mAdapter.setOnItemClickListener(new RegisterClazzAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the flag on the previously selected top category (index 0 on the first
                // click) before marking the new one, so one top row is checked at a time.
                mList.get(mPos0).setCheck(false);
                mList.get(position).setCheck(true);
                mPos0 = position;
                mList1.clear();
                // The third list is emptied because no second-level row is selected yet under the
                // new top category; mPos1 keeps its old value until a second-level row is clicked.
                mList2.clear();
                mList1.addAll(mList.get(position).getChildren());
                // Resets the second-level check flags of the new top category so none shows as
                // selected; third-level flags are left untouched, so earlier picks still show as
                // checked when their branch is reopened.
                for (int i = 0; i < mList.get(position).getChildren().size(); i++) {
                    mList.get(position).getChildren().get(i).setCheck(false);
                }

                mAdapter.notifyDataSetChanged();
                mAdapter1.notifyDataSetChanged();
                mAdapter2.notifyDataSetChanged();
            }
        });
        mAdapter1.setOnItemClickListener(new RegisterClazz1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unchecks every sibling first so only one second-level row is checked at a time.
                for (int i = 0; i < mList.get(mPos0).getChildren().size(); i++) {
                    mList.get(mPos0).getChildren().get(i).setCheck(false);
                }
                mList.get(mPos0).getChildren().get(position).setCheck(true);
                mPos1 = position;
                mList2.clear();
                // mList1 holds the children of mList.get(mPos0), so this fills the third list from
                // the same branch whose flags were just set.
                mList2.addAll(mList1.get(position).getChildren());

                mAdapter1.notifyDataSetChanged();
                mAdapter2.notifyDataSetChanged();
            }
        });
        mAdapter2.setOnItemClickListener(new RegisterClazz2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every bean access below goes through mList with mPos0 and mPos1 rather than
                // through mList2; any exception in the chain is logged, and the adapter is still
                // refreshed afterwards.
                try {
                if (mList.get(mPos0).getChildren().get(mPos1).getChildren().get(position).isCheck()) {
                    mList.get(mPos0).getChildren().get(mPos1).getChildren().get(position).setCheck(false);
                    // The id path joins the three gc_ids with commas, e.g. top 1, second 5 and
                    // third 9 give "1,5,9"; this is the same string the else branch adds, which is
                    // what indexOf looks for.
                    String rcId = mList.get(mPos0).getGc_id() + ","
                            + mList.get(mPos0).getChildren().get(mPos1).getGc_id() + ","
                            + mList.get(mPos0).getChildren().get(mPos1).getChildren().get(position).getGc_id();
                    // Rates (and names) can repeat, ids can't: all three lose the entry at the
                    // id's index, so they stay lined up.
                    int rcIndex = mCheckIdList.indexOf(rcId);
                    mCheckIdList.remove(rcIndex);
                    mCheckNameList.remove(rcIndex);
                    mCheckRateList.remove(rcIndex);
                } else {
                    mList.get(mPos0).getChildren().get(mPos1).getChildren().get(position).setCheck(true);
                    String rcId = mList.get(mPos0).getGc_id() + ","
                            + mList.get(mPos0).getChildren().get(mPos1).getGc_id() + ","
                            + mList.get(mPos0).getChildren().get(mPos1).getChildren().get(position).getGc_id();
                    // Names follow the same top, second, third order as the id, e.g. "A,B,C",
                    // while the rate is taken from the third-level bean alone.
                    String rcName = mList.get(mPos0).getGc_name() + ","
                            + mList.get(mPos0).getChildren().get(mPos1).getGc_name() + ","
                            + mList.get(mPos0).getChildren().get(mPos1).getChildren().get(position).getGc_name();
                    String rcRate = mList.get(mPos0).getChildren().get(mPos1).getChildren().get(position).getCommis_rate();
                    mCheckIdList.add(rcId);
                    mCheckNameList.add(rcName);
                    mCheckRateList.add(rcRate);
                }
                } catch (Exception e) {
                    Log.e(TAG, "onItemClick Exception: " + e );
                }
                mAdapter2.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Both lists are always added to and removed from together, so this shows the toast and
        // returns whenever nothing is checked.
        if (mCheckIdList.size() == 0 || mCheckNameList.size() == 0) {
            showToast("请选择类目");
            return;
        }

        // The three lists go back as ArrayList<String> extras under "rcIds", "rcNames" and
        // "rcRates", with the int 2002 under "rsType".
        setResult(RESULT_OK, new Intent()
                .putExtra("rcIds", mCheckIdList)
                .putExtra("rcNames", mCheckNameList)
                .putExtra("rcRates", mCheckRateList)
                .putExtra("rsType", 2002));
        removeActivityR2L();
    }
}
