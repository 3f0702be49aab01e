/*
 * Shows a paged list of goods the user can pick from, with keyword search, pull-to-refresh and
 * loading of the next page when the list is scrolled to its end. Every load goes through loadList,
 * which calls ShopModel.ptGoodsList with the shared pageId and then either replaces or extends
 * mList before refreshing PTListAdapter. Callers set pageId before calling loadList: search and
 * refresh reset it, and end-of-list scrolling increments it. Tapping a row records its goods id
 * and image URL, and the confirm button returns both to the caller as the activity result.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.PTSelecteListBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.PTListAdapter;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PTListActivity extends BaActivity {

    @BindView(R.id.title_tp_list)
    EasyTitleBar mTitle;
    @BindView(R.id.recycler_pt_list)
    RecyclerView mRecycler;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    private LinearLayoutManager mManager;
    private PTListAdapter mAdapter;
    private List<PTSelecteListBean> mList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private LoadingDialog loadingDialog;
    /**
     * Page number sent with the next request; reset to I.PAGE_ID_DEFAULT for a new list and rolled
     * back by loadList when a next-page load fails.
     */
    private int pageId=I.PAGE_ID_DEFAULT;
    private IShopModel mModel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Goods id of the tapped row; null until a row is tapped and cleared again whenever a first
     * page loads, so confirm needs a fresh selection after a refresh or search.
     */
    private String mGid=null;
    private String imgUrl;
    /**
     * Set only when a first-page load succeeds, and reused for next-page requests so paging keeps
     * the same filter.
     */
    private String mSearch;   //当前列表的搜索词

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptlist);
        ButterKnife.bind(this);
        // init must run before loadList because it creates mModel, mList, mAdapter and the loading
        // dialog that loadList uses.
        init();
        loadList(I.ACTION_DOWNLOAD,null);
        setPullDownListener();
        setPullUpListener();
    }

    /**
     * @param action 0 初始化 1 刷新 2 加载更多
     */
    private void loadList(final int action, final String search) {
        // The blocking dialog is shown for every kind of load, pull-to-refresh included, and both
        // callbacks dismiss it.
        if (loadingDialog!=null&&!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        mModel.ptGoodsList(this, App.getUserBean().getPhone(), String.valueOf(pageId), String.valueOf(I.PAGE_SIZE_DEFAULT), search,
                new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        setRefresh(false);
                        Result<List<PTSelecteListBean>> listResult = ResultUtils.getListResultFromJson(result, PTSelecteListBean.class);
                        // A non-zero error leaves the list and pageId as they are; the dialog is
                        // still dismissed below.
                        if (listResult.getError()==0){
                            List<PTSelecteListBean> data = listResult.getData();
                            // First-load and refresh results replace the list, and the search term
                            // is recorded only here, so a failed search keeps the previous term
                            // for paging.
                            if (action==I.ACTION_DOWNLOAD||action==I.ACTION_PULL_DOWN){
                                mList.clear();
                                mGid=null;
                                mSearch=search;
                                mAdapter.setMore(true);
                            }
                            if (data.size()>0){
                                // A short page means nothing further remains: with a page size of
                                // 10, a page of 7 items sets isMore false and stops end-of-list
                                // loads, while a full page keeps it true.
                                if (data.size()<I.PAGE_SIZE_DEFAULT){
                                    mAdapter.setMore(false);
                                }
                                mList.addAll(data);
                            }else {
                                mAdapter.setFooterTV(StringUtils.isEmpty(listResult.getMsg())?"暂未找到":listResult.getMsg());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        if (loadingDialog!=null &&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        setRefresh(false);
                        // The scroll listener incremented pageId before calling, so undoing it
                        // makes the next end-of-list scroll request the same page again.
                        if (action==I.ACTION_PULL_UP){
                            pageId--;
                        }
                        if (loadingDialog!=null &&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void init() {
        mTitle.setTitle("选择商品");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityL2R();
            }
        });
        mModel = new ShopModel();
        mManager = new LinearLayoutManager(this);
        mList = new ArrayList<>();
        mAdapter = new PTListAdapter(PTListActivity.this, mList);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PTListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on the row container select the item; the image URL is built from
                // the row's store id and image file name.
                if (view.getId()==R.id.rl_item){
                    mGid=mList.get(position).getGoods_commonid();
                    imgUrl="http://www.store.example/data/upload/shop/store/goods/"+mList.get(position).getStore_id()+"/"+mList.get(position).getGoods_image();
                }
            }
        });
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void setPullUpListener() {
        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe-to-refresh is enabled only while position 0 is the first visible item, so
                // a downward swipe further down the list scrolls instead of refreshing.
                int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
                mSrl.setEnabled(firstVisibleItemPosition == 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                // Requests the next page once scrolling stops with the adapter's last item visible
                // and the adapter still reporting more; loadList setting isMore false is what
                // stops repeated requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition ==mAdapter.getItemCount() - 1 && mAdapter.isMore()) {
                    pageId++;
                    loadList(I.ACTION_PULL_UP,mSearch);
                }
            }
        });
    }

    private void setPullDownListener() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    setRefresh(true);
                    pageId=I.PAGE_ID_DEFAULT;
                    // Refresh passes a null term, so the active search is dropped once the reload
                    // succeeds.
                    loadList(I.ACTION_PULL_DOWN,null);
                }
        });
    }

    private void setRefresh(final boolean isRefresh) {
        if (mSrl!=null){
            mSrl.setRefreshing(isRefresh);
        }
    }

    @OnClick({R.id.iv_search, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                String search = etSearch.getText().toString().trim();
                // An empty or whitespace-only query is ignored; otherwise the list restarts at the
                // first page with that term.
                if (!StringUtils.isEmpty(search)){
                    pageId=I.PAGE_ID_DEFAULT;
                    loadList(I.ACTION_DOWNLOAD,search);
                }
                break;
            case R.id.btn_confirm:
                // Confirm does nothing until a row has been tapped; the result carries the goods
                // id as "gid" and the built image URL as "img".
                if (!StringUtils.isEmpty(mGid)){
                    Intent intent = new Intent();
                    intent.putExtra("gid",mGid).putExtra("img",imgUrl);
                    setResult(RESULT_OK,intent);
                    removeActivityR2L();
                }
                break;
        }
    }
}
