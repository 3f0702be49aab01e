/*
 * Shows a paged, pull-to-refresh list of timeline posts, fetched for the current user id and split
 * into four status tabs, and lets the user comment, reply, delete, like and share from the rows.
 * Every tab switch, pull-down and end-of-list scroll goes through loadList, which sends the
 * current mType and pageId and then replaces or extends mList. mList is the same list the
 * TimeLineAdapter renders. The adapter calls back through CommIF to open the comment box or ask
 * for a delete, and through its click listener to share or like. Each server reply then edits
 * mList in place and refreshes the adapter instead of reloading the page.
 */
package com.dravomex.ipet.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.NewCommentBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.bean.TabEntity;
import com.dravomex.ipet.bean.TimeLineBean;
import com.dravomex.ipet.interfaces.CommIF;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.adapter.TimeLineAdapter;
import com.dravomex.ipet.widget.ShareWidget;
import com.dravomex.ipet.widget.SpaceItemDecoration;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.timeLine.CommentListTextView;
import com.dravomex.ipet.widget.timeLine.GlideSimpleTarget;
import com.dravomex.ipet.widget.timeLine.utils.CommonUtils;
import com.dravomex.ipet.widget.timeLine.utils.Utils;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the ImageWatcher's picture loader and long-press listener, and as the CommIF callback
 * the adapter uses for the comment box and for deletions.
 */
public class WenZhangListActivity extends BaActivity implements ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, CommIF {

    private final String TAG = "WenZhangListActivity";
    @BindView(R.id.toolbar)
    EasyTitleBar mTitle;
    @BindView(R.id.tab_search1)
    CommonTabLayout mTab;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.sendIv)
    TextView sendIv;
    /**
     * The comment box, holding editText and sendIv; its visibility is the state that decides
     * whether list touches and Back close it.
     */
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;

    private IShopModel mModel;
    private LinearLayoutManager mManager;
    /**
     * The one list behind the adapter; the load, comment, delete and like handlers all change it
     * and then call notifyDataSetChanged so the rows match.
     */
    private ArrayList<TimeLineBean> mList;
    private String uid;
    private LoadingDialog loadingDialog;

    private TimeLineAdapter mAdapter;
    /**
     * Target of the next sent comment, stored only when the box is shown with a non-null info;
     * while it is null the send button does nothing.
     */
    private CommentListTextView.CommentInfo mCommentInfo;
    /**
     * true sends the text as a comment on the post itself, false as a reply under the comment at
     * mCommentInfo's position.
     */
    private boolean isRootcomment;
    /**
     * Tab labels; their order must match the position-to-type mapping in onTabSelect, and both
     * icon arrays must be as long, because init indexes all three with the same i.
     */
    private String[] mTitles = {"全部", "已发布", "待审核", "未过审"};
    /**
     * No icon resource is given for either tab state.
     */
    private int[] mIconUnselectIds = {
            0, 0,
            0, 0};
    private int[] mIconSelectIds = {
            0, 0,
            0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page number sent with each list request: reset on tab switch and pull-down, raised before a
     * next-page request.
     */
    private int pageId = I.PAGE_ID_DEFAULT;
    private String mType = "3";//类型0待审核1已发布2未过审3全部
    private List<NewCommentBean> mHeaderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_zhang_list);
        // Must come before init, which uses every bound view.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTitle.setTitle("我的置换");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands RESULT_OK back to the calling screen before the slide-out exit.
                setResult(RESULT_OK);
                removeActivityR2L();
            }
        });
        // Read once here and sent with every list request, while the comment and like requests
        // read the user bean again each time.
        uid = App.getUserBean().getId();
        mModel = new ShopModel();
        mSrl.setColorSchemeColors(
                getResources().getColor(R.color.google_blue),
                getResources().getColor(R.color.google_green),
                getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Offsets the image viewer by the status bar height so it lays out correctly under a
        // translucent status bar.
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);
        // One tab entity per title, taking the selected and unselected icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTab.setTabData(mTabEntities);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps tab position to the server type code: position 0 sends "3", 1 sends "1", 2
                // sends "0", and position 3, like any higher one, sends "2".
                if (position == 0) {
                    mType = "3";
                } else if (position == 1) {
                    mType = "1";
                } else if (position == 2) {
                    mType = "0";
                } else {
                    mType = "2";
                }
                // Any tab change restarts at the default page, so the reply replaces the rows of
                // the previous tab instead of extending them.
                pageId = I.PAGE_ID_DEFAULT;
                loadList(I.ACTION_DOWNLOAD);
            }

            // Empty, so tapping the tab already shown does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
        mModel = new ShopModel();
        mList = new ArrayList<>();
        mManager = new LinearLayoutManager(this);
        mRecycler.addItemDecoration(new SpaceItemDecoration(16));
        mRecycler.setLayoutManager(mManager);
        // mList is passed by reference, so later changes to it reach the adapter only after
        // notifyDataSetChanged.
        mAdapter = new TimeLineAdapter(this, mList, mHeaderList, mImageWatcher);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setCommIF(this);
        mAdapter.setOnItemClickListener(new TimeLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommentListTextView.CommentInfo comment) {
                // Only the share and like buttons are handled; clicks on other view ids are
                // ignored.
                switch (view.getId()) {
                    case R.id.iv_share:
                        // The click position is used directly as an index into mList.
                        TimeLineBean timeLineBean = mList.get(position);
                        try {
                            String url = null;
                            // The share title is the post name decoded as UTF-8, and the share
                            // image is the first picture, or the first video when there are no
                            // pictures. If decoding fails or there is nothing to index, the
                            // exception is caught and printed and no share dialog opens.
                            String title = URLDecoder.decode(timeLineBean.getName(), "utf-8");
                            if (timeLineBean.getImages().size() > 0) {
                                url = timeLineBean.getImages().get(0);
                            } else {
                                url = timeLineBean.getVideos().get(0);
                            }

                            // The share link is built from the post id, and the description is
                            // passed through without decoding.
                            popShare(title, url, timeLineBean.getDescription(), "http://backend.example/index/art?id=" + timeLineBean.getId(), 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.praise_btn:
                        praisedSet(position);
                        break;
                }

            }


        });

        // While the comment box is open, the first touch on the list closes it and is consumed, so
        // that touch neither scrolls nor clicks; otherwise touches pass through.
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null,false);
                    return true;
                }

                return false;
            }
        });

        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored target there is nothing to comment on, so the click is dropped.
                if (mCommentInfo == null) {
                    return;
                }
                // The text is trimmed, so whitespace-only input counts as empty and only shows the
                // toast.
                final String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(WenZhangListActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }

                //请求评论时光轴接口
                addComment(content);
                //隐藏软键盘
                updateEditTextBodyVisible(View.GONE, null,false);
            }
        });

        loadList(I.ACTION_DOWNLOAD);
        setPullDownListener();
        setPullUpListener();
    }

    /**
     * Posts content against mCommentInfo's ID and cid and, on success, inserts the returned object
     * into mList. The reply handler reads mCommentInfo and isRootcomment when the reply arrives,
     * so they must still describe the same target then.
     */
    private void addComment(String content) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mModel.commentTimeLine(this, App.getUserBean().getId(), mCommentInfo.getID(), mCommentInfo.getCid(), content, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The field is cleared only on success; on error the typed text stays so it can be
                // sent again.
                editText.setText("");
                // A root comment is parsed as CommentsBeanX and appended to the comments of the
                // post at listPosition.
                if (isRootcomment) {
                    Result commentResult = ResultUtils.getResultFromJson(result, TimeLineBean.CommentsBeanX.class);
                    // A non-zero error code leaves the list unchanged and shows no message, though
                    // the adapter is still refreshed below.
                    if (commentResult.getError() == 0) {
                        TimeLineBean.CommentsBeanX commentsBeanX = (TimeLineBean.CommentsBeanX) commentResult.getData();
                        mList.get(mCommentInfo.getListPosition()).getComments().add(commentsBeanX);
                    }
                    // Reset so the next send counts as a reply unless the box is reopened as a
                    // root comment.
                    isRootcomment = false;
                } else {
                    // A reply is parsed as CommentsBean and appended under the comment at
                    // getPosition of the post at getListPosition; for example, listPosition 2 and
                    // position 1 add it to the second comment of the third post.
                    Result replyResult = ResultUtils.getResultFromJson(result, TimeLineBean.CommentsBeanX.CommentsBean.class);
                    if (replyResult.getError() == 0) {
                        TimeLineBean.CommentsBeanX.CommentsBean reply = (TimeLineBean.CommentsBeanX.CommentsBean) replyResult.getData();
                        mList.get(mCommentInfo.getListPosition()).getComments().get(mCommentInfo.getPosition()).getComments().add(reply);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * action 0 (first load or tab switch) and action 1 (pull-down) replace mList on success, while
     * action 2 (next page) appends. The page size "20" sent here must match the 20 tested below, or
     * paging stops early or runs on.
     */
    private void loadList(final int action) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // pageId and mType are read when the request is made, so callers set them first, as
        // onTabSelect, the pull-down handler and the scroll listener do.
        mModel.loadHomeList(this, null, String.valueOf(pageId), String.valueOf(I.PAGE_SIZE_DEFAULT), uid, mType, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                setRefresh(false);
                // More is switched on for every reply and switched off below only when a non-empty
                // page is shorter than I.PAGE_SIZE_DEFAULT. With a size of 20, a page of 20 keeps
                // paging and a page of 7 ends it; an empty page leaves it on.
                mAdapter.setMore(true);
                Result listResult = ResultUtils.getListResultFromJson(result, TimeLineBean.class);
                // If the reply cannot be parsed into a result, the rows stay as they were and only
                // the refresh spinner and dialog are stopped.
                if (listResult != null) {
                    if (listResult.getError() == 0) {
                        ArrayList<TimeLineBean> list = (ArrayList<TimeLineBean>) listResult.getData();
                        if (action == I.ACTION_DOWNLOAD || action == I.ACTION_PULL_DOWN) {
                            mList.clear();
                        }
                        if (list.size() > 0) {
                            if (list.size() < I.PAGE_SIZE_DEFAULT) {
                                mAdapter.setMore(false);
                            }
                            mList.addAll(list);
                        } else {
                            // For actions 0 and 1 the list was already cleared above, so an empty
                            // reply shows only this footer text.
                            mAdapter.setFooterTV("暂无数据");
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A server error shows its message in the footer row and keeps the
                        // existing rows.
                        mAdapter.setFooterTV(listResult.getMsg());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // On failure the spinners stop and mList keeps its rows. A failed next page gives its
            // number back, so the next scroll to the end asks for it again.
            @Override
            public void onError(String msg) {
                setRefresh(false);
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
        // setOnScrollListener holds a single listener, so this replaces any listener set earlier
        // on the RecyclerView.
        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastPosition = mManager.findLastVisibleItemPosition();
                // The next page is fetched only once scrolling has stopped, the last adapter
                // position is visible, the adapter still reports more and no load is showing its
                // dialog. pageId is bumped before the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == mAdapter.getItemCount() - 1 && mAdapter.isMore()
                        && !loadingDialog.isShowing()) {
                    pageId++;
                    loadList(I.ACTION_PULL_UP);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first row is visible, so a downward
                // swipe in the middle of the list scrolls instead of refreshing.
                int firstPosition = mManager.findFirstVisibleItemPosition();
                mSrl.setEnabled(firstPosition == 0);
            }
        });
    }

    private void setPullDownListener() {
        // Turns the spinner on, resets to the default page and reloads; loadList's reply or error
        // turns the spinner off again.
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            pageId = I.PAGE_ID_DEFAULT;
            loadList(I.ACTION_PULL_DOWN);
        });
    }

    /**
     * The null check matters because network callbacks call this, and the binding's unbind sets
     * mSrl to null.
     */
    private void setRefresh(final boolean isRefresh) {
        if (mSrl != null) {
            mSrl.setRefreshing(isRefresh);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-in animation every time the screen resumes, not only on first open.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment box and leaves the screen only when the box is already
        // hidden.
        if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE, null,false);
            return;
        }

        super.onBackPressed();

    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Loads url as a bitmap with Glide and hands the result or failure to the viewer's
        // callback through GlideSimpleTarget.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentListTextView.CommentInfo commentInfo, boolean isRootcomment) {

        if (commentInfo != null || edittextbody.getVisibility() == View.VISIBLE) {
            edittextbody.setVisibility(visibility);
            if (View.VISIBLE == visibility) {
                editText.requestFocus();
                //弹出键盘
                CommonUtils.showSoftInput(editText.getContext(), editText);
                this.mCommentInfo = commentInfo;
                this.isRootcomment = isRootcomment;
                if (isRootcomment) {
                    //回复时光轴
                    editText.setHint("发表评论");
                } else {
                    //回复评论
                    editText.setHint("回复" + commentInfo.getNickname());
                }
            } else if (View.GONE == visibility) {
                //隐藏键盘
                CommonUtils.hideSoftInput(editText.getContext(), editText);
            }
        }

    }

    @Override
    public void deleteTimeLine(CommentListTextView.CommentInfo comment, boolean isTimeLine) {
        //true删除时光轴，false删除评论
        if (isTimeLine) {
            delTimeLineAlertDialog(comment);
        } else {
            //删除评论
            delCommentAlertDialog(comment);
        }
    }

    /**
     * Deletes a comment by its uid and cid and, on success, removes it from mList by index. An
     * empty jPosition removes a top-level comment at getPosition from the post; otherwise
     * jPosition is parsed as an int and that reply is removed. For example, listPosition 0,
     * position 1 and jPosition "2" remove the third reply of the second comment of the first post.
     */
    private void delCommentAlertDialog(
            final CommentListTextView.CommentInfo comment) {
        new AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mModel.delCommentTimeLine(WenZhangListActivity.this, comment.getUid(), comment.getCid(), new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                                    if (resultStr.getError() == 0) {
                                        if (StringUtils.isEmpty(comment.getjPosition())) {

                                            mList.get(comment.getListPosition())
                                                    .getComments().remove(comment.getPosition());
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mList.get(comment.getListPosition())
                                                    .getComments().get(comment.getPosition()).getComments().remove(Integer.valueOf(comment.getjPosition()).intValue());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // A non-zero error code shows the server message and
                                        // leaves the list unchanged.
                                        Toast.makeText(WenZhangListActivity.this, resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ignored) {

                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });

                    }
                }).show();

    }

    /**
     * Deletes a whole post by the comment info's uid and ID and, on success, removes the row at
     * getListPosition.
     */
    private void delTimeLineAlertDialog(
            final CommentListTextView.CommentInfo comment) {
        new AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mModel.delTimeLine(WenZhangListActivity.this, comment.getUid(), comment.getID(), new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    ResultStr resultStr = new Gson().fromJson(result, ResultStr.class);
                                    if (resultStr.getError() == 0) {
                                        mList.remove(comment.getListPosition());
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(WenZhangListActivity.this, resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // A parse or index failure is only logged, and the list is
                                    // left unchanged.
                                    Log.e(TAG, "onSuccess: " + e.toString());
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });

                    }
                }).show();

    }

    private void popShare(String title, String image, String des, String url, int position) {
        // shareListener receives the share SDK's completion, error and cancel callbacks for this
        // dialog.
        ShareWidget shareWidget = new ShareWidget(this, shareListener);
        shareWidget.showDialog(url, title, des, image);
        shareWidget.setOnShareClick((isShare) -> {
            if (isShare) {

            }
        });

    }

    /**
     * Error and cancel go straight to BaseUIListener's handling; completion only casts the result
     * to a JSONObject.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object o) {
            JSONObject jsonObject = (JSONObject) o;
        }

        @Override
        public void onError(UiError e) {
            super.onError(e);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    /**
     * Toggles the like on the post at position: when getIheart is "0" it asks the server for "1",
     * otherwise "0", so getIheart must not be null. On success it flips iheart locally and adds or
     * removes the current user's name in heartname, so the liked-by list updates without a reload.
     */
    private void praisedSet(final int position) {
        mModel.collection(this, mList.get(position).getId(), App.getUserBean().getId(), mList.get(position).getIheart().equals("0") ? "1" : "0", null, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result praiseResult = ResultUtils.getResultFromJson(result, String.class);
                    // A non-zero error code or a failed request leaves iheart and heartname
                    // unchanged.
                    if (praiseResult.getError() == 0) {
                        if (mList.get(position).getIheart().equals("0")) {
                            mList.get(position).setIheart("1");
                            mList.get(position).getHeartname().add(App.getUserBean().getName());
                        } else {
                            mList.get(position).setIheart("0");
                            for (int i = 0; i < mList.get(position).getHeartname().size(); i++) {
                                if (mList.get(position).getHeartname().get(i).equals(App.getUserBean().getName())) {
                                    mList.get(position).getHeartname().remove(App.getUserBean().getName());
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

}
