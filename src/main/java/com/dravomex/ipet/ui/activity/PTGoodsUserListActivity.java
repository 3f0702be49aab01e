/*
 * Shows a paged list of PTListBean entries that needs no user phone, and hands a tapped row on to
 * the detail screen. onCreate binds the views, then init sets up the title bar, model, adapter and
 * dialog before the first load. Paging state is shared between pageId, the scroll and refresh
 * listeners and the adapter's more flag. A pull-down, or an OK result for REQ_LIST, reloads page
 * one and replaces the rows, while reaching the bottom appends the next page. Each list reply,
 * success or failure, hides the loading dialog and the refresh spinner.
 */
package com.dravomex.ipet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.PTListBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.PTGoodsListAdapter;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PTGoodsUserListActivity extends BaActivity {
    private final String TAG = "PTGoodsListActivity";

    @BindView(R.id.title_tp_list)
    EasyTitleBar mTitle;
    @BindView(R.id.recycler_pt_list)
    RecyclerView mRecycler;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    private LoadingDialog loadingDialog;
    /**
     * The page index is 1-based: it is reset on refresh, incremented before a load-more, and
     * stepped back when that load-more fails.
     */
    private int pageId = I.PAGE_ID_DEFAULT;
    /**
     * Request code checked in onActivityResult; an OK result carrying it reloads from page one.
     */
    private final int REQ_LIST = 5432;

    private IShopModel mModel;
    private LinearLayoutManager mManager;
    private List<PTListBean> mList;
    private PTGoodsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptgoods_list);
        ButterKnife.bind(this);
        init();
        loadList(I.ACTION_DOWNLOAD);
        setPullDownListener();
        setPullUpListener();
    }

    private void init() {
        mTitle.setTitle("拼团列表");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });

        mModel = new ShopModel();
        mManager = new LinearLayoutManager(this);
        mList = new ArrayList<>();
        // Passes false as the adapter's third argument, where the other list passes true.
        mAdapter = new PTGoodsListAdapter(this, mList,false);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        mAdapter.setOnItemClickListener(new PTGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks on the delete button view are ignored; any other click passes the clicked
                // row's bean to gtPTDetail with this activity as context.
                switch (view.getId()) {
                    case R.id.tv_del_btn:
                        break;
                    default:
                        MFGT.gtPTDetail(PTGoodsUserListActivity.this, mList.get(position));
                        break;
                }
            }
        });

    }

    /**
     * Requests page pageId with no user argument; action decides whether the reply replaces the
     * rows or extends them.
     */
    private void loadList(final int action) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        mModel.ptList(this, String.valueOf(pageId), String.valueOf(I.PAGE_SIZE_DEFAULT), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                setRefresh(false);
                Result<List<PTListBean>> listResult = ResultUtils.getListResultFromJson(result, PTListBean.class);
                if (listResult.getError() == 0) {
                    List<PTListBean> data = listResult.getData();
                    // A first load or a refresh clears the rows and re-enables more before
                    // anything is added.
                    if (action == I.ACTION_DOWNLOAD || action == I.ACTION_PULL_DOWN) {
                        mList.clear();
                        mAdapter.setMore(true);
                    }
                    if (data.size() > 0) {
                        // Fewer rows than the page size marks the last page: with a page size of
                        // 20, 13 rows are added and more is switched off.
                        if (data.size() < I.PAGE_SIZE_DEFAULT)
                            mAdapter.setMore(false);
                        mList.addAll(data);
                    } else {
                        // An empty page keeps the current rows and sets the footer to the server
                        // message, or to a default text when that message is empty.
                        mAdapter.setFooterTV(StringUtils.isEmpty(listResult.getMsg()) ? "暂未找到" : listResult.getMsg());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                setRefresh(false);
                // Only a failed load-more steps pageId back. For example, page 3 failing returns
                // it to 2, so the next scroll to the end asks for page 3 again.
                if (action == I.ACTION_PULL_UP) {
                    pageId--;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void setPullUpListener() {
        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                // Starts a load-more only when scrolling settles on the last adapter position and
                // more pages are still expected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition == mAdapter.getItemCount() - 1) {
                    if (mAdapter.isMore()) {
                        pageId++;
                        loadList(I.ACTION_PULL_UP);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first row is visible, so it does not
                // compete with scrolling the list upward.
                mSrl.setEnabled(firstVisibleItemPosition == 0);
            }
        });
    }

    private void setPullDownListener() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRefresh(true);
                // Back to page one so that the reply replaces the rows.
                pageId = I.PAGE_ID_DEFAULT;
                loadList(I.ACTION_PULL_DOWN);
            }
        });

    }

    /**
     * 设置下拉框
     */
    private void setRefresh(boolean isRefresh) {
        if (null != mSrl) {
            mSrl.setRefreshing(isRefresh);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_LIST:
                pageId = I.PAGE_ID_DEFAULT;
                loadList(I.ACTION_PULL_DOWN);
                break;
            default:
                break;
        }
    }
}
