/*
 * Shows the signed-in user's saved shipping addresses and hands the tapped one back to the calling
 * screen as an activity result. onCreate binds the views and runs init, which sets up the title
 * bar, the adapter over the shared mList, the item click and the add-address link. It then loads
 * the list once. A pull-down refresh and a return from the add-address web page both call loadList
 * again. On success loadList refills mList in place, and on failure it shows footer text. A chosen
 * row is returned with RESULT_OK and the extras name, addr, phone and id.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.AddrShareBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.ShareShopAddrListAdapter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ShareShopAddrListActivity extends BaActivity {
    @BindView(R.id.title_share_addr)
    EasyTitleBar mTitle;
    @BindView(R.id.recycler_addrs)
    RecyclerView mRecycler;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.tv_add_addr)
    TextView addAddr;
    private final String TAG = "ShareAddrListActy";
    private ShareShopAddrListAdapter mAdapter;
    private LinearLayoutManager mManager;
    private IUserModel mModel;
    /**
     * The adapter holds this same list instance. Refill it in place with clear and addAll, then
     * call notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<AddrShareBean> mList;
    /**
     * Request code for the add-address page; onActivityResult reloads the list when this code
     * comes back.
     */
    private final int ADDR_INT = 2001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop_addr_list);
        ButterKnife.bind(this);
        // init has to run before loadList, because loadList uses mModel and mAdapter, which are
        // created there.
        init();
        setPullDownListener();
        loadList(I.ACTION_DOWNLOAD);
    }

    private void init() {
        mTitle.setTitle("选择收货地址");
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
        mAdapter = new ShareShopAddrListAdapter(this, mList);
        mManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ShareShopAddrListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mList directly, since the adapter displays that same list.
                AddrShareBean shareBean = mList.get(position);
                // addr joins area info and street address with no separator, so "A" and "B1"
                // become "AB1".
                Intent intent = new Intent().putExtra("name", shareBean.getTrue_name())
                        .putExtra("addr", shareBean.getArea_info() + shareBean.getAddress())
                        .putExtra("phone", shareBean.getMob_phone())
                        .putExtra("id", shareBean.getAddress_id());
                // The caller gets the choice only through this path; the back arrow closes the
                // screen without setting a result.
                setResult(RESULT_OK, intent);
                removeActivityR2L();
            }
        });
        addAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(ShareShopAddrListActivity.this, MineWebViewActivity.class).putExtra("mineUrl", "http://www.shop.example/wap/tmpl/member/address_opera.html?third=1"), ADDR_INT);
            }
        });
    }

    private void loadList(final int action) {
        // The address request is keyed by the phone number of the user held in App.
        mModel.defaultAddr(this, App.getUserBean().getPhone(), "0", new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                // The spinner is stopped before parsing, so it stops whether or not the response
                // holds usable data.
                setRefresh(false);
                Result<List<AddrShareBean>> listResult = ResultUtils.getListResultFromJson(result, AddrShareBean.class);
                // If parsing returns null or the error code is nonzero, the list and footer stay
                // as they were.
                if (listResult != null && listResult.getError() == 0) {
                    mList.clear();
                    List<AddrShareBean> data = listResult.getData();
                    if (action == I.ACTION_DOWNLOAD || action == I.ACTION_PULL_DOWN) {
                        mList.clear();
                    }
                    if (data.size() > 0) {
                        // A page with fewer than 20 rows switches off the adapter's more flag; for
                        // example, 12 rows do, while exactly 20 leave it unchanged.
                        if (data.size() < 20) {
                            mAdapter.setMore(false);
                        }
                        mList.addAll(data);
                    } else {
                        // With no rows, the list stays empty and the footer shows the server
                        // message, or the fallback text when the message is empty.
                        mAdapter.setFooterTV(StringUtils.isEmpty(listResult.getMsg()) ? "暂未找到" : listResult.getMsg());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                setRefresh(false);
                // A network error keeps the rows already shown and only changes the footer text.
                mAdapter.setFooterTV("网络错误，加载失败");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setPullDownListener() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRefresh(true);
                loadList(I.ACTION_PULL_DOWN);
            }
        });
    }

    private void setRefresh(boolean isRefresh) {
        // Guards against mSrl being null when a callback arrives.
        if (mSrl != null) {
            mSrl.setRefreshing(isRefresh);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs for any result code, so cancelling the web page also refreshes the list.
        if (requestCode == ADDR_INT) {
            loadList(I.ACTION_DOWNLOAD);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
