/*
 * Both sources of notices feed one parser, showList. markRead sends its request only after a reply
 * with error 0 has replaced the shown items, so a failed or unparsable reply leaves the notices
 * unmarked and the result unset. Each row shows only the sender's avatar.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.NewCommentBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the new comments: the "/index/getmsg" reply passed as "msgstr", or loaded here when absent.
 * Once shown they are marked read and RESULT_OK tells TimeLineFragment to reload.
 */
public class NewMsgListActivity extends BaActivity {
    private final String TAG = "NewMsgListActivity";
    @BindView(R.id.title_new_msg)
    EasyTitleBar mTitle;
    @BindView(R.id.recycler_new_msg)
    RecyclerView mRecycler;
    /**
     * Shared by showList and the adapter; it is changed in place, so the adapter always reads the
     * same list.
     */
    private List<NewCommentBean> mList = new ArrayList<>();
    private IShopModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_list);
        ButterKnife.bind(this);
        mTitle.setTitle("新消息");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        mModel = new ShopModel();
        // The adapter is attached while the list is empty, so getItemCount returns 0 until
        // showList fills it.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(new NewMsgAdapter());
        String msgstr = getIntent().getStringExtra("msgstr");
        // A non-empty extra saves a request: the caller's copy of the reply is parsed directly.
        if (!StringUtils.isEmpty(msgstr)) {
            showList(msgstr);
        } else {
            mModel.timeLineNewMsg(this, App.getUserBean().getId(), new OnCompleteListener<String>() {
                @Override
                public void onSuccess(String result) {
                    showList(result);
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    private void showList(String json) {
        try {
            // The JSON must be a Result whose data is a list of NewCommentBean; any exception
            // while parsing or filling is logged and otherwise ignored.
            Result<List<NewCommentBean>> r = ResultUtils.getListResultFromJson(json, NewCommentBean.class);
            if (r.getError() == 0) {
                mList.clear();
                mList.addAll(r.getData());
                // A full refresh, since the whole list has been replaced.
                mRecycler.getAdapter().notifyDataSetChanged();
                markRead();
            }
        } catch (Exception e) {
            Log.e(TAG, "showList: " + e);
        }
    }

    private void markRead() {
        mModel.timeLineUpDateMsgStat(this, App.getUserBean().getId(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                // RESULT_OK is set only here; if this request fails, the caller gets the default
                // cancelled result.
                setResult(RESULT_OK);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private class NewMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous holder is enough, because binding looks up the avatar by id each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(NewMsgListActivity.this).inflate(R.layout.item_new_msg, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView avatar = holder.itemView.findViewById(R.id.iv_new_msg_avatar);
            // Each row loads the entry's head image, cropped to a circle.
            Glide.with(NewMsgListActivity.this).load(mList.get(position).getHeadimg())
                    .apply(RequestOptions.circleCropTransform()).into(avatar);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
