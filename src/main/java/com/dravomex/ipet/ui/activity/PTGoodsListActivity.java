/*
 * Shows a paged list of PTListBean entries fetched for the current user's phone number, and lets
 * an entry be deleted. onCreate binds the views, then init builds the model, adapter and dialog
 * before the first load, so that loadList runs with them in place. Paging state is shared between
 * pageId, the scroll and refresh listeners and the adapter's more flag. A pull-down, or an OK
 * result for REQ_LIST, resets to the first page and replaces the rows, while reaching the bottom
 * fetches the next page and appends it. Each list reply, whether it succeeds or fails, hides the
 * loading dialog and the refresh spinner.
 */
package com.dravomex.ipet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.PTListBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.PTGoodsListAdapter;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PTGoodsListActivity extends BaActivity {

    private final String TAG = "PTGoodsListActivity";

    @BindView(R.id.title_tp_list)
    EasyTitleBar mTitle;
    @BindView(R.id.recycler_pt_list)
    RecyclerView mRecycler;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    private LoadingDialog loadingDialog;
    /**
     * The page index is 1-based. It is reset to 1 on pull-down refresh and on a REQ_LIST result,
     * incremented before each load-more and stepped back when that load-more fails.
     */
    private int pageId = I.PAGE_ID_DEFAULT;
    /**
     * Request code checked in onActivityResult; an OK result carrying it reloads the list from the
     * first page.
     */
    private final int REQ_LIST = 543;

    private IShopModel mModel;
    /**
     * Phone number read once in init and sent with every list request; it stays null when init
     * could not read it.
     */
    private String mPhone;
    private LinearLayoutManager mManager;
    /**
     * Rows in adapter order; the click handler and delGoods index it with the position the adapter
     * reports.
     */
    private List<PTListBean> mList;
    private PTGoodsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptgoods_list);
        ButterKnife.bind(this);
        init();
        // The first load starts before the listeners are attached, and the dialog that init made
        // cannot be dismissed by an outside touch.
        loadList(I.ACTION_DOWNLOAD);
        setPullDownListener();
        setPullUpListener();
    }

    private void init() {
        try {
            // A missing phone, or any exception while reading the user, closes the screen; the
            // setup below still runs, so the bound views are configured in either case.
            if (App.getUserBean().getPhone() == null) {
                Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                removeActivityR2L();
            } else {
                mPhone = App.getUserBean().getPhone();
            }

        } catch (Exception e) {
            Log.e(TAG, "init: " + e);
            removeActivityR2L();
        }
        mTitle.setTitle("商家拼团列表");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });

        // The same model serves both the list request and the delete request.
        mModel = new ShopModel();
        mManager = new LinearLayoutManager(this);
        mList = new ArrayList<>();
        // Passes true as the adapter's third argument, where the user-facing list passes false.
        mAdapter = new PTGoodsListAdapter(this, mList,true);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Only a click on the delete button view is acted on; any other click does nothing on this
        // screen.
        mAdapter.setOnItemClickListener(new PTGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_del_btn:
                        delGoods(position);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Sends the row's id with the user's phone. Only when the parsed reply has error 0 is the row
     * removed locally and the adapter refreshed; a parse failure is logged, and a network error
     * leaves the list unchanged.
     */
    private void delGoods(final int position) {
        //商家删除拼团列表对应的商品
        mModel.ptDelList(this, App.getUserBean().getPhone(), mList.get(position).getId(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    ResultStr delResult = gson.fromJson(result, ResultStr.class);
                    if (delResult.getError() == 0) {
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: " + e);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Shows the loading dialog unless it is already visible, then requests page pageId for mPhone;
     * action decides how the reply is merged into the rows.
     */
    private void loadList(final int action) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        mModel.ptStoreList(this, mPhone, String.valueOf(pageId), String.valueOf(I.PAGE_SIZE_DEFAULT), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                setRefresh(false);
                Result<List<PTListBean>> listResult = ResultUtils.getListResultFromJson(result, PTListBean.class);
                if (listResult.getError() == 0) {
                    List<PTListBean> data = listResult.getData();
                    // A first load or a refresh replaces the rows and re-enables loading more
                    // before the new page is added.
                    if (action == I.ACTION_DOWNLOAD || action == I.ACTION_PULL_DOWN) {
                        mList.clear();
                        mAdapter.setMore(true);
                    }
                    if (data.size() > 0) {
                        // A short page ends paging: with a page size of 10, a reply of 7 rows is
                        // added and more is switched off, so no further pull-up fires.
                        if (data.size() < I.PAGE_SIZE_DEFAULT)
                            mAdapter.setMore(false);
                        mList.addAll(data);
                    } else {
                        // An empty page leaves the existing rows in place and shows the server's
                        // message in the footer, or a default text when that message is empty.
                        mAdapter.setFooterTV(StringUtils.isEmpty(listResult.getMsg()) ? "暂未找到" : listResult.getMsg());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Reached for zero and nonzero error codes alike, so a rejected reply still hides
                // the dialog.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                setRefresh(false);
                // Undoes the increment made before a failed load-more. For example, page 4 failing
                // steps back to 3, so the next scroll to the bottom requests page 4 again.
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
                // Loads more only when scrolling stops with the final adapter position visible and
                // the adapter still expects more pages; pageId is advanced before the request.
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
                // Enables pull-to-refresh only while the first row is visible, so swiping down
                // inside the list scrolls it instead of refreshing.
                mSrl.setEnabled(firstVisibleItemPosition == 0);
            }
        });
    }

    private void setPullDownListener() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRefresh(true);
                // Back to the first page so that the reply replaces the rows.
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
        // Only an OK result is acted on; for REQ_LIST the list is reloaded from the first page in
        // the same way as a pull-down.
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
