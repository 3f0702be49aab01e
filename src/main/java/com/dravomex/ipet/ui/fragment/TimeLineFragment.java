/*
 * Shows a paged feed of posts with their nested comments in a RecyclerView, and lets the user
 * like, share, comment on, reply to and delete posts or comments through the IShopModel requests.
 * Pages come from loadList: onResume, pull-to-refresh and a returning message screen restart it
 * from page 1, and the scroll listener extends it by one page at a time. mList and mHeaderList are
 * the lists the adapter was built on, so every network callback edits them in place and then calls
 * notifyDataSetChanged. The adapter opens the bottom comment box through
 * CommIF.updateEditTextBodyVisible. That call stores the CommentInfo and root flag that the send
 * button and addComment read later, and it tells the host to hide or show its tabs.
 */
package com.dravomex.ipet.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BackHandleFragment;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.NewCommentBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.bean.TimeLineBean;
import com.dravomex.ipet.interfaces.CommIF;
import com.dravomex.ipet.interfaces.ShopTabCallBack;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.activity.NewMsgListActivity;
import com.dravomex.ipet.ui.adapter.TimeLineAdapter;
import com.dravomex.ipet.utils.UIUtils;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.ShareWidget;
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

public class TimeLineFragment extends BackHandleFragment implements ImageWatcher.OnPictureLongPressListener,ImageWatcher.Loader,CommIF {

    private final String TAG = "TimeLineFragment";
    /**
     * onActivityResult reloads only when this request code comes back with RESULT_OK.
     */
    private static final int NEW_MSG_REQUEST_CODE = 11230;
    /**
     * Page number sent to loadHomeList. It is reset to I.PAGE_ID_DEFAULT before each full reload,
     * raised by one before a next-page request, and lowered again if that request fails.
     */
    private int pageId = 1;
    /**
     * Set when the scroll listener asks for the next page and cleared in either loadList callback,
     * so a second idle scroll at the end cannot ask for the same page twice.
     */
    private boolean loadingMore;
    /**
     * New-message entries filled by refreshMsg; it is handed to the adapter together with mList,
     * so it is cleared and refilled in place, never reassigned.
     */
    private List<NewCommentBean> mHeaderList;
    /**
     * Feed rows shown by the adapter, which was built on this same list; callbacks index it with
     * the positions the adapter reports.
     */
    private ArrayList<TimeLineBean> mList;
    private IShopModel mModel;
    private TimeLineAdapter mAdapter;
    private LinearLayoutManager mManager;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Target of the comment being typed. It is set when the box opens and read by the send button
     * and by addComment for the post ID, comment Cid and list positions.
     */
    private CommentListTextView.CommentInfo mCommentInfo;
    /**
     * Tells addComment whether the answer is a top-level comment on a post or a reply nested under
     * a comment; each opening of the box sets it again.
     */
    private boolean isRootcomment;
    /**
     * Receives I.HIDE_TAB when the comment box opens and I.SHOW_TAB when it closes.
     */
    private ShopTabCallBack shopTabCallBack;


    @BindView(R.id.title_tehui)
    EasyTitleBar mTitle;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.sendIv)
    TextView sendIv;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;




    /**
     * Used when the system recreates the fragment; onCreateView then takes the callback from the
     * host activity.
     */
    public TimeLineFragment(){}


    /**
     * The assignment compiles only because MainActivity is a ShopTabCallBack, so the host is
     * passed in directly as the callback.
     */
    @SuppressLint("ValidFragment")
    public TimeLineFragment(MainActivity shopTabCallBack) {
        this.shopTabCallBack = shopTabCallBack;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_time_line, container, false);
        // Binding has to come before init, which reads the bound views; onDestroyView releases it
        // with unbinder.unbind().
        unbinder = ButterKnife.bind(this, rootView);
        // A fragment the system recreates through the no-argument constructor has no callback yet:
        // its host, MainActivity, is the one the other constructor is given.
        if (shopTabCallBack == null) shopTabCallBack = (ShopTabCallBack) getActivity();
        // init creates mModel, mAdapter and mManager, which loadList and the two listeners set up
        // below depend on.
        init(rootView);
        setPullDownListener();
        setPullUpListener();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1, and loadList(I.ACTION_DOWNLOAD) replaces the list.
        pageId = I.PAGE_ID_DEFAULT;
        loadList(I.ACTION_DOWNLOAD);
        refreshMsg();
    }


    /**
     * 读取列表
     * @param mode 为 0 或 1 时先清空列表，为 2 时追加下一页
     */
    private void loadList(int mode) {
        // No request is made before init has created the model or while the user has no ID.
        if(mModel == null) return;

        if(StringUtils.isEmpty(App.getUserBean().getId())) return;

        // The current pageId is sent, and I.PAGE_SIZE_DEFAULT is the same size that the short-page
        // check below compares against.
        mModel.loadHomeList(getActivity(), App.getUserBean().getId(), null, String.valueOf(pageId), String.valueOf(I.PAGE_SIZE_DEFAULT), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Every success answer stops the spinner, clears loadingMore and turns "more" back
                // on before the size check can turn it off.
                setRefresh(false);
                loadingMore = false;
                mAdapter.setMore(true);
                Result r = ResultUtils.getListResultFromJson(result, TimeLineBean.class);
                // An unparsable answer leaves the list as it was.
                if (r == null) return;
                if (r.getError() == 0) {
                    ArrayList<TimeLineBean> page = (ArrayList<TimeLineBean>) r.getData();
                    // An empty page returns before the list is cleared, so a reload that yields
                    // nothing keeps the old rows on screen and leaves "more" on.
                    if(page.size() <= 0){
                        return;
                    }
                    // ACTION_DOWNLOAD and ACTION_PULL_DOWN replace the rows, while ACTION_PULL_UP
                    // falls through and appends.
                    if(mode == I.ACTION_DOWNLOAD || mode == I.ACTION_PULL_DOWN){
                        setRefresh(false);
                        mList.clear();
                    }
                    // A page shorter than the requested size counts as the last one. If the size
                    // were 10, a reply of 7 rows turns "more" off, while exactly 10 leaves it on,
                    // so the next idle scroll asks for one more page.
                    if(page.size() < I.PAGE_SIZE_DEFAULT){
                        mAdapter.setMore(false);
                    }
                    mList.addAll(page);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A server error puts its message in the footer and turns pull-to-refresh off;
                    // onScrolled turns it back on once the list is at its top.
                    mAdapter.setFooterTV(r.getMsg());
                    mAdapter.notifyDataSetChanged();
                    if(mSrl != null) mSrl.setEnabled(false);
                }
            }

            // A failed next page gives its number back, so the next scroll to the end asks for it
            // again.
            @Override
            public void onError(String error) {
                setRefresh(false);
                loadingMore = false;
                if (mode == I.ACTION_PULL_UP) pageId -= 1;
            }
        });
    }


    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long mLastClickTime;

    /**
     * Returns true when less than MIN_CLICK_DELAY_TIME ms have passed since the last accepted
     * click, and only accepted clicks move mLastClickTime. Because the field is static, all
     * instances share it. Clicks at 1000, 1300 and 1600 ms give false, true, false: 300 ms is too
     * soon, but 600 ms after the accepted click at 1000 is not. A zero or negative gap counts as
     * accepted.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - mLastClickTime; // 毫秒
        if (timeD > 0 && timeD < MIN_CLICK_DELAY_TIME) {
            return true;
        } else {
            mLastClickTime = currentTime;
            return false;
        }
    }


    private void init(View rootView) {
        // Created once per view; addComment shows and dismisses it, and onDestroyView dismisses
        // it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);

        mTitle.setTitle("置换");
        mTitle.getTitleView().setTextColor(getActivity().getResources().getColor(R.color.white));
        mTitle.setRightv(true);
        // The right title button asks the server whether the user may publish before the
        // publishing screen opens.
        mTitle.setRightLayout1ClickListener(v -> {
            // The click is ignored when UIUtils.isClickAllowed() returns false.
            if(!UIUtils.isClickAllowed())return;
            checkStore();
        });

        mSrl.setColorSchemeColors(getResources().getColor(R.color.google_blue),
                getResources().getColor(R.color.google_green),
                getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));

        // The status bar height is passed so the full-screen image viewer lays out below the
        // status bar.
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(getActivity()));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        // The fragment serves as both the viewer's long-press listener and its image loader,
        // through load below.
        mImageWatcher.setLoader(this);

        mList = new ArrayList<>();
        mHeaderList = new ArrayList<>();
        mManager = new LinearLayoutManager(getActivity());
        mModel = new ShopModel();
        mAdapter = new TimeLineAdapter(getActivity(), mList,mHeaderList, mImageWatcher);
        // Lets the adapter call back into updateEditTextBodyVisible and deleteTimeLine on this
        // fragment.
        mAdapter.setCommIF(this);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TimeLineAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position, CommentListTextView.CommentInfo commentInfo) {
                // The clicked view's ID picks the action, and position indexes mList for the like
                // and share actions.
                switch (v.getId()) {
                    case R.id.img_avatar:
                        MFGT.gtShopWebViewActivity(getActivity(),position);
                        break;
                    case R.id.praise_btn:
                        praisedSet(position);
                        break;
                    case R.id.iv_share:
                        TimeLineBean bean = mList.get(position);
                        try {
                            // The title is the URL-decoded post name, and the image is the first
                            // image or, if there are none, the first video entry. A decoding
                            // error, or a post with neither, throws and is caught here, so no
                            // share dialog opens.
                            popShare(URLDecoder.decode(bean.getName(),"utf-8"),bean.getImages().size()>0?bean.getImages().get(0):bean.getVideos().get(0),bean.getDescription(),"http://share.example/index/art?id=" + bean.getId(),0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.txt_user_name:
                        MFGT.gtShopWebViewActivity(getActivity(),position);
                        break;
                    case R.id.ll_msg:
                        // Started for a result so that a RESULT_OK return reloads the feed in
                        // onActivityResult.
                        startActivityForResult(new Intent(getActivity(), NewMsgListActivity.class),NEW_MSG_REQUEST_CODE);
                        break;
                }
            }
        });

        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment box is open, a touch on the list only closes it and is
                // consumed, so the list does not react to that first touch.
                if (edittextbody.getVisibility() == View.VISIBLE){
                    updateEditTextBodyVisible(View.GONE, null,false);
                    return true;
                }
                return false;
            }
        });

        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending does nothing until the box has been opened with a target.
                if (mCommentInfo == null) return;

                String content = editText.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }

                addComment (content);
                // Closing with null info still works here because the box is visible at this
                // point.
                updateEditTextBodyVisible(View.GONE, null,false);
            }
        });
    }


    private void checkStore () {
        // A reply with data "0" opens the publishing screen at once. Any other data shows the
        // server message with a confirm button that opens it anyway, and an error answer shows its
        // message as a toast if it is not empty.
        mModel.timeLineCheckStore(getActivity(), App.getUserBean().getId(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e(TAG, "timeLineCheckStore: " + result );

                Gson gson = new Gson();

                ResultStr resultStr = gson.fromJson(result, ResultStr.class);

                if (resultStr.getError() == 0) {
                    if (resultStr.getData().equals("0")) MFGT.gtFaWenZhang(getActivity());
                    else {

                        new AlertDialog.Builder(getActivity()).setMessage(resultStr.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                MFGT.gtFaWenZhang(getActivity());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).create().show();


                    }

                } else {
                    if (!StringUtils.isEmpty(resultStr.getMsg()))
                        Toast.makeText(getActivity(), resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String error) {

            }



        });
    }


    /*** 评论 */
    private void addComment(String content) {

        // The loading dialog is shown only if it is not already up and the activity is not
        // finishing.
        if(loadingDialog != null && !loadingDialog.isShowing() && !getActivity().isFinishing()){
            loadingDialog.show();
        }

        // The post ID and the comment Cid both come from the target stored when the box opened.
        mModel.commentTimeLine(getActivity(), App.getUserBean().getId(), mCommentInfo.getID(), mCommentInfo.getCid(), content, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

                if(loadingDialog != null && loadingDialog.isShowing() && !getActivity().isFinishing()){
                    if(!getActivity().isFinishing()) loadingDialog.dismiss();
                }

                // The input is cleared on any success answer, including one that carries a server
                // error.
                editText.setText("");

                // A root comment is parsed as CommentsBeanX and appended to the post at
                // getListPosition. A reply is parsed as CommentsBean and appended under comment
                // getPosition. With listPosition 2 and position 1, the reply goes into
                // mList.get(2).getComments().get(1).getComments().
                if (isRootcomment) {

                    Result<TimeLineBean.CommentsBeanX> r = ResultUtils.getResultFromJson(result, TimeLineBean.CommentsBeanX.class);
                    if (r.getError() == 0) {
                        Log.e(TAG, "onSuccess: "+ mCommentInfo.getListPosition() );
                        TimeLineBean.CommentsBeanX commentsBean = r.getData();
                        mList.get(mCommentInfo.getListPosition()).getComments().add(commentsBean);

                    }
                    isRootcomment = false;
                } else {

                    Result<TimeLineBean.CommentsBeanX.CommentsBean> r = ResultUtils.getResultFromJson(result, TimeLineBean.CommentsBeanX.CommentsBean.class);
                    if (r.getError() == 0) {
                        TimeLineBean.CommentsBeanX.CommentsBean commentsBean = r.getData();
                        mList.get(mCommentInfo.getListPosition()).getComments().get(mCommentInfo.getPosition()).getComments().add(commentsBean);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // On failure only the dialog is dismissed; the list is not changed.
                if(loadingDialog != null && loadingDialog.isShowing() && !getActivity().isFinishing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /** 收藏 */
    private void praisedSet(int position) {

        // The requested state is the opposite of iheart: "1" when it is "0", otherwise "0".
        mModel.collection(getActivity(), mList.get(position).getId(), App.getUserBean().getId(), mList.get(position).getIheart().equals("0") ? "1" : "0", null, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    Result<String> r = ResultUtils.getResultFromJson(result, String.class);
                    if (r.getError() == 0) {

                        // On success the local row is flipped to match. Liking adds the user's
                        // name to heartname; unliking calls remove by value for each matching
                        // name, and each such call drops the first equal entry.
                        if (mList.get(position).getIheart().equals("0")){
                            mList.get(position).setIheart("1");
                            mList.get(position).getHeartname().add(App.getUserBean().getName());
                        }else{
                            mList.get(position).setIheart("0");
                            for (int i=0;i<mList.get(position).getHeartname().size();i++){
                                if (mList.get(position).getHeartname().get(i).equals(App.getUserBean().getName()))
                                    mList.get(position).getHeartname().remove(App.getUserBean().getName());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**
     * 设置上滑加载
     */
    private void setPullUpListener() {
        // setOnScrollListener keeps a single listener, replacing any set earlier, so this one
        // handles both paging and re-enabling refresh.
        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItem = mManager.findLastVisibleItemPosition();
                // Next page is loaded only when scrolling stops with the last adapter item visible,
                // more pages are allowed and no next page is on its way. pageId is bumped before
                // the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastItem == (mAdapter.getItemCount() - 1)
                        && mAdapter.isMore()
                        && !loadingMore) {
                        loadingMore = true;
                        pageId += 1;
                        loadList(I.ACTION_PULL_UP);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Pull-to-refresh is turned back on when the first child's top is at 0 or adapter
                // position 0 is the first visible row, undoing the setEnabled(false) from an error
                // reply.
                int firstPosition = mManager.findFirstVisibleItemPosition();
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild != null && (firstChild.getTop() == 0 || firstPosition == 0)) mSrl.setEnabled(true);

            }
        });

    }

    /**
     * 设置下拉刷新
     */
    private void setPullDownListener() {

        // The spinner is shown here, and loadList turns it off in either callback; the page
        // restarts at I.PAGE_ID_DEFAULT, and the message header is refreshed too.
        mSrl.setOnRefreshListener(() -> {
            setRefresh(true);
            pageId = I.PAGE_ID_DEFAULT;
            loadList(I.ACTION_PULL_DOWN);
            refreshMsg();

        });
    }

    /**
     * 设置刷新效果
     */
    private void setRefresh(final boolean refreshing) {
        // ButterKnife nulls bound fields on unbind, so a network callback that arrives after
        // onDestroyView skips the spinner.
        if (mSrl != null) mSrl.setRefreshing(refreshing);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is attached to the activity window, so it is dismissed together with the
        // view.
        if (loadingDialog != null) loadingDialog.dismiss();
        unbinder.unbind();
    }



    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    /**
     * 显示图片详情
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Glide decodes the URL to a bitmap and hands it to GlideSimpleTarget, which passes it on
        // to the viewer's LoadCallback.
        Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(lc));
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only to close an open comment box; returning false lets the host handle
        // it.
        if(edittextbody != null && edittextbody.getVisibility() == View.VISIBLE){
            updateEditTextBodyVisible(View.GONE, null, false);
            return true;
        }
        return false;
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentListTextView.CommentInfo commentInfo, boolean isRootcomment) {

        // A call with null info is ignored while the box is hidden. So opening needs a target, and
        // a second close does not send I.SHOW_TAB twice.
        if (commentInfo == null && edittextbody.getVisibility() != View.VISIBLE) return;

        edittextbody.setVisibility(visibility);

        if(View.VISIBLE == visibility){

            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);
            // The target is stored only on opening; closing keeps the previous one.
            mCommentInfo = commentInfo;
            // The host is sent I.HIDE_TAB (1110) when the input opens and I.SHOW_TAB (1111) when it
            // closes. These values must stay paired with what backShopHome1 expects.
            shopTabCallBack.backShopHome1(I.HIDE_TAB);
            this.isRootcomment = isRootcomment;
            if (isRootcomment) {
                editText.setHint("发表评论");
            }else{
                // A reply's hint names the person being answered, taken from the target's
                // nickname.
                editText.setHint("回复" + commentInfo.getNickname());
            }

        }else if(View.GONE == visibility){
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
            // Closing hides the keyboard and gives the host its tabs back.
            shopTabCallBack.backShopHome1(I.SHOW_TAB);
        }

    }

    @Override
    public void deleteTimeLine(CommentListTextView.CommentInfo commentInfo, boolean isRootcomment) {
        // The root flag chooses between deleting a whole post and deleting one comment, each
        // behind a confirm dialog.
        if (isRootcomment) {
            delTimeLineAlertDialog(commentInfo);
        } else {
            delCommentAlertDialog(commentInfo);
        }
    }


    /**
     * The type argument is not read; any click in the share dialog sets the App transition flag,
     * whatever isShare is.
     */
    private void popShare(String title,String imgUrl,String desc,String url,int type){
        ShareWidget mShareWidget = new ShareWidget(getActivity(), shareListener);
        mShareWidget.showDialog(url, title, desc, imgUrl);
        mShareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean isShare) {
                App.setIsOverridePendingTransition(true);
            }
        });
    }
    /**
     * Logs the share result when sharing completes, and hands errors and cancel to BaseUIListener.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object o) {
            Log.e(TAG, "onComplete: " +(JSONObject)o );
        }

        @Override
        public void onError(UiError uiError) {
            super.onError(uiError);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    private void delCommentAlertDialog (CommentListTextView.CommentInfo commentInfo) {

        new AlertDialog.Builder(getActivity()).setTitle("确认删除")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The comment is deleted by the owner uid and the comment Cid.
                mModel.delCommentTimeLine(getActivity(), commentInfo.getUid(), commentInfo.getCid(), new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            Gson gson = new Gson();

                            ResultStr resultStr = gson.fromJson(result, ResultStr.class);
                            if (resultStr.getError() == 0) {
                                // An empty jPosition means a top-level comment, removed at
                                // getPosition. Otherwise jPosition is parsed as the index of a
                                // reply inside that comment: listPosition 0, position 2 and
                                // jPosition "1" remove
                                // mList.get(0).getComments().get(2).getComments() entry 1.
                                // intValue() selects remove(int), by index.
                                if (StringUtils.isEmpty(commentInfo.getjPosition())) {
                                    mList.get(commentInfo.getListPosition()).getComments().remove(commentInfo.getPosition());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mList.get(commentInfo.getListPosition()).getComments().get(commentInfo.getPosition()).getComments().remove(Integer.valueOf(commentInfo.getjPosition()).intValue());
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(getActivity(), resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception ignored){

                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        }).show();
    }

    private void delTimeLineAlertDialog (CommentListTextView.CommentInfo commentInfo) {

        new AlertDialog.Builder(getActivity()).setTitle("确认删除")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The post is deleted by the owner uid and the post ID.
                mModel.delTimeLine(getActivity(), commentInfo.getUid(), commentInfo.getID(), new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            Gson gson = new Gson();

                            ResultStr resultStr = gson.fromJson(result, ResultStr.class);
                            if (resultStr.getError() == 0) {
                                // The int argument selects remove(int), so the row at that adapter
                                // position is dropped.
                                mList.remove(commentInfo.getListPosition());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception ignored){

                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        }).show();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, only the message header is reloaded, not the feed.
        if (!hidden){
            refreshMsg();
        }
    }

    private void refreshMsg(){
        mModel.timeLineNewMsg(getActivity(), App.getUserBean().getId(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e(TAG, "timeLineNewMsg: "+result );
                // The header is cleared before parsing, so an error answer leaves it empty, though
                // the adapter is notified only on success.
                mHeaderList.clear();

                try {
                    Result<List<NewCommentBean>> r = ResultUtils.getListResultFromJson(result,NewCommentBean.class);
                    if (r.getError() == 0) {
                        List<NewCommentBean> data = r.getData();
                        mHeaderList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        Log.e(TAG, "timeLineNewMsg: "+r.getMsg() );
                    }
                }catch (Exception e){
                    Log.e(TAG, "timeLineNewMsg: "+e );
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK change nothing, for any request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case NEW_MSG_REQUEST_CODE: {
                // Repeats the pull-down reload: spinner on, page reset, feed replaced and header
                // refreshed.
                setRefresh(true);
                pageId = I.PAGE_ID_DEFAULT;
                loadList(I.ACTION_PULL_DOWN);
                refreshMsg();
            }
            break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
