/*
 * Shows a banner of images loaded once and a two-column grid of article items fetched page by page
 * from the shop model, with pull-down refresh and load-more on scroll. onCreateView binds the
 * views, then init creates the model and initView the lists and adapter; only after that does
 * loadData send requests, because the callbacks use all of them. pageId and loadingMore are shared
 * by the scroll listener, the refresh listener and the request callbacks, so that only one
 * next-page request runs at a time and a failed page is asked for again. Views are released in
 * onDestroyView, so callbacks check bound views for null before touching them.
 */
package com.dravomex.ipet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.BannerBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.WZBean;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.GlideImageLoader;
import com.dravomex.ipet.ui.adapter.HomeAdapter;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.SpaceItemDecoration;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Image values from the banner response, in order; created empty in initView and appended to
     * by the banner callback.
     */
    private ArrayList<String> mBannerList;
    private List<BannerBean> mBList;
    private IShopModel mModel;
    private static final String TAG = "HomeFragment";
    private GridLayoutManager mManager;
    private HomeAdapter mAdapter;
    private ArrayList<WZBean> mList;
    /**
     * Number of the page to request next; starts at 1, goes up before a load-more request, goes
     * back down when that request fails, and is reset on pull-down.
     */
    private int pageId = 1;
    /**
     * True while a load-more request is outstanding; both callbacks clear it so that the scroll
     * listener can fire again.
     */
    private boolean loadingMore;
    private String uid;
    Unbinder unbinder;

    @BindView(R.id.title_main)
    EasyTitleBar mTitle;

    @BindView(R.id.banner_item)
    Banner mBanner;

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding comes first because init and initView write to the bound title, banner, list and
        // refresh views.
        unbinder = ButterKnife.bind(this, v);
        init();
        initView();
        loadData();
        return v;
    }

    private void loadList(int flag) {
        Log.e(TAG, "loadList: " + (AppPreferences.getObject(BDLocation.class) != null ? AppPreferences.getObject(BDLocation.class).getCity() : null));
        // Sends the current user id, a null argument, the page number and the default page size;
        // flag tells the callback whether to replace the list or extend it.
        mModel.loadHomeList(getActivity(), App.getUserBean().getId(), null, String.valueOf(pageId), String.valueOf(I.PAGE_SIZE_DEFAULT), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                setRefresh(false);
                loadingMore = false;
                // More pages are assumed until a short page below turns this off.
                mAdapter.setMore(true);
                Result<ArrayList<WZBean>> mResultWZ = ResultUtils.getListResultFromJson(result, WZBean.class);
                if (mResultWZ != null) {
                    if (mResultWZ.getError() == 0) {
                        ArrayList<WZBean> list = mResultWZ.getData();
                        Log.e(TAG, "onSuccess: " + list.size());
                        // An empty page changes nothing, even on refresh, so the old items stay on
                        // screen and the adapter still reports more.
                        if (list.size() > 0) {
                            if (flag == I.ACTION_DOWNLOAD || flag == I.ACTION_PULL_DOWN) {
                                mList.clear();
                            }
                            // A page shorter than the page size is taken as the last one: if the
                            // page size were 10, a page of 4 items would turn off load-more.
                            if (list.size() < I.PAGE_SIZE_DEFAULT) {
                                mAdapter.setMore(false);
                            }
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-zero error shows the server's message in the footer and keeps the
                        // current items.
                        mAdapter.setFooterTV(mResultWZ.getMsg());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed next page gives its number back, so the next scroll to the end asks for it
            // again.
            @Override
            public void onError(String result) {
                setRefresh(false);
                loadingMore = false;
                if (flag == I.ACTION_PULL_UP) {
                    pageId -= 1;
                }
            }
        });
    }

    private void loadData() {
        // A failure is ignored and leaves the banner without images.
        mModel.loadBanner(getActivity(), "0", new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                Result<ArrayList<BannerBean>> mBResult = ResultUtils.getListResultFromJson(result, BannerBean.class);
                // mBanner is null once onDestroyView has unbound the views.
                if (mBResult == null || mBanner == null) return;
                if (mBResult.getError() == 0) {
                    mBList = mBResult.getData();
                    for (BannerBean mBannerBean : mBList) {
                        Log.e(TAG, "loadBanner_onSuccess: " + mBannerBean.getImg());
                        // mBannerList was created empty in initView for this view, so it holds
                        // only this response's images.
                        mBannerList.add(mBannerBean.getImg());
                    }
                    mBanner.setImages(mBannerList).start();
                }
            }

            @Override
            public void onError(String result) {
            }
        });
        // The first page and both listeners are set up without waiting for the banner result.
        loadList(I.ACTION_DOWNLOAD);
        setPullDownListener();
        setPullUpListener();
    }

    private void initView() {
        // Configures the banner before any images arrive: automatic paging with a 3000 ms delay
        // and a click listener that does nothing.
        mBanner.setImageLoader(new GlideImageLoader())
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(View view, int position) {
                    }
                });
        mBannerList = new ArrayList<>();
        mList = new ArrayList<>();
        mManager = new GridLayoutManager(getActivity(), 2);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mManager);
        mAdapter = new HomeAdapter(getActivity(), mList);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(20));
        mAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                WZBean wzBean = mList.get(position);
                // An item with neither images nor videos is not opened; a toast is shown instead.
                if (wzBean.getImages().size() <= 0 && wzBean.getVideos().size() <= 0) {
                    Toast.makeText(getActivity(), "数据异常，无法打开", Toast.LENGTH_SHORT).show();
                    return;
                }
                MFGT.gtImgDActivity(getActivity(), String.valueOf(wzBean.getId()));
            }
        });
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Spans count out of the grid's 2 columns: with 10 items in mList, positions 0 to 9
            // take one column each and position 10 takes both.
            @Override
            public int getSpanSize(int position) {
                // the footer spans the full row
                if (position == mList.size()) {
                    return 2;
                }
                return 1;
            }
        });
    }

    private void init() {
        uid = App.getUserBean().getId();
        // The right-hand image of the title bar opens the screen reached through
        // MFGT.gtFaWenZhang.
        mTitle.setTitle("特惠");
        mTitle.getTitleView().setTextColor(getActivity().getResources().getColor(R.color.white));
        mTitle.setRightImage1Resource(R.drawable.add_wenzhang);
        AppPreferences.getString("locationDesc");
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTitle.setRightLayout1ClickListener(v -> {
            MFGT.gtFaWenZhang(getActivity());
        });
        mModel = new ShopModel();
        mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue), getResources().getColor(R.color.google_green),
                getResources().getColor(R.color.google_red), getResources().getColor(R.color.google_yellow));
    }

    private void setPullUpListener() {
        // setOnScrollListener replaces any listener set earlier on this RecyclerView instead of
        // adding one.
        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = mManager.findLastVisibleItemPosition();
                // The next page loads only when scrolling stops with the last adapter position
                // visible, the adapter still reporting more and no next page on its way. pageId is
                // advanced before the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (mAdapter.getItemCount() - 1) && mAdapter.isMore()
                        && !loadingMore) {
                    loadingMore = true;
                    pageId += 1;
                    loadList(I.ACTION_PULL_UP);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = mManager.findFirstVisibleItemPosition();
                // Pull-down refresh is allowed only while item 0 is visible, so a downward drag
                // further down the list scrolls instead of refreshing.
                mSrl.setEnabled(firstPosition == 0);
            }
        });
    }

    private void setPullDownListener() {
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            // Back to the first page; the success callback then clears mList, as long as the page
            // is not empty, and starts over.
            pageId = I.PAGE_ID_DEFAULT;
            loadList(I.ACTION_PULL_DOWN);
        });
    }

    private void setRefresh(boolean requestDataRefresh) {
        // mSrl is null after onDestroyView, and request callbacks may still arrive after that.
        if (mSrl != null) {
            mSrl.setRefreshing(requestDataRefresh);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
