/*
 * Shows a paged list of order-group entries fetched with userMsgList, with pull-down refresh and
 * load-more when scrolling stops at the end. A key taken from the host activity's intent, or from
 * stored preferences when that is empty, is sent with every request. pageId and loadingMore are
 * shared by the two listeners and the request callbacks, so only one next-page request runs at a
 * time and a failed one is asked for again.
 */
package com.dravomex.ipet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.MsgBean;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.ui.adapter.MsgAdapter;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends Fragment {
   private IUserModel mModel;
   private List<MsgBean.DatasBean.OrderGroupListBean> mList;
   private LinearLayoutManager mManager;
   private MsgAdapter mAdapter;
   private final String TAG = "MsgFragment";
   private int pageId = 1;
   private boolean loadingMore;
   private String mKey;

   Unbinder unbinder;

   @BindView(R.id.recycler_view)
   RecyclerView mRecycler;

   @BindView(R.id.srl)
   SwipeRefreshLayout mSrl;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.fragment_msg, container, false);
      unbinder = ButterKnife.bind(this, v);
      // Read before init, so that init can fall back to the stored value when the intent carries
      // none.
      mKey = getActivity().getIntent().getStringExtra("cookieKey");

      Log.e(TAG, "onCreate: "+mKey );
      init(v);
      loadList(I.ACTION_DOWNLOAD);
      setPullDownListener();
      setPullUpListener();
      return v;
   }

   private void init(View v) {
      mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue), getResources().getColor(R.color.google_green),
              getResources().getColor(R.color.google_red), getResources().getColor(R.color.google_yellow));
      mModel = new UserModel();
      mList = new ArrayList<>();
      mAdapter = new MsgAdapter(getActivity(), mList);
      mManager = new LinearLayoutManager(getActivity());
      mRecycler.setAdapter(mAdapter);
      mRecycler.addItemDecoration(new SpaceItemDecoration(20));
      mRecycler.setLayoutManager(mManager);
      // A missing or empty extra is replaced by the stored "cookieCache" value;
      // StringUtils.isEmpty treats null and an empty string alike.
      if (StringUtils.isEmpty(mKey)) {
         mKey = AppPreferences.getString("cookieCache");
      }
   }

   private void loadList(int action) {
      mModel.userMsgList(getActivity(), mKey, String.valueOf(pageId), String.valueOf(I.PAGE_SIZE_DEFAULT), new OnCompleteListener<String>() {
         @Override
         public void onSuccess(String result) {
            setRefresh(false);
            loadingMore = false;
            mAdapter.setMore(true);
            // A body that parses to null skips every update below, leaving the list and footer as
            // they were.
            MsgBean mMsgBean = new Gson().fromJson(result, MsgBean.class);
            if (mMsgBean!=null) {
               if (mMsgBean.getCode() == 200) {
                  // With code 200, a first load or refresh clears the list even when the new page
                  // is empty, so an empty result leaves only the footer message.
                  if (action == I.ACTION_DOWNLOAD || action == I.ACTION_PULL_DOWN) {
                     mList.clear();
                  }
                  if (mMsgBean.getDatas().getOrder_group_list().size()>0) {
                     // If the page size were 20, a page of 7 entries would be treated as the last
                     // one and turn off load-more.
                     if (mMsgBean.getDatas().getOrder_group_list().size() < I.PAGE_SIZE_DEFAULT) {
                        mAdapter.setMore(false);
                     }
                     mList.addAll(mMsgBean.getDatas().getOrder_group_list());
                  } else {
                     mAdapter.setFooterTV("暂无消息");
                  }
               } else {
                  // Any other code shows the same footer text and keeps the current list.
                  mAdapter.setFooterTV("暂无消息");
               }
               // One notify covers all three outcomes above.
               mAdapter.notifyDataSetChanged();
            }
         }

         // A failed next page gives its number back, so the next scroll to the end asks for it
         // again.
         @Override
         public void onError(String result) {
            setRefresh(false);
            loadingMore = false;
            if (action == I.ACTION_PULL_UP) {
               pageId -= 1;
            }
         }
      });
   }

   private void setPullUpListener() {
      mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int lastVisibleItem = mManager.findLastVisibleItemPosition();
            // The next page loads only once scrolling stops at the last adapter position while
            // more pages are expected and no next page is on its way.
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
            // Refresh is possible only while position 0 is visible.
            mSrl.setEnabled(firstPosition == 0);
         }
      });
   }

   private void setPullDownListener() {
      mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            setRefresh(true);
            // Back to the first page; the success callback then replaces the list.
            pageId = I.PAGE_ID_DEFAULT;
            loadList(I.ACTION_PULL_DOWN);
         }
      });
   }

   private void setRefresh(boolean requestDataRefresh) {
      // Callbacks can arrive after onDestroyView has nulled mSrl.
      if (mSrl != null) {
         mSrl.setRefreshing(requestDataRefresh);
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // unbind nulls mRecycler and mSrl; a later callback reaches them only through setRefresh,
      // which checks for null.
      unbinder.unbind();
   }
}
