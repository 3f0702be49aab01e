/*
 * Shows one timeline post fetched by id and lets the viewer like it, comment on it or reply to a
 * comment, delete their own comments or the post, view its images full-screen, open its video and
 * share it. onCreate takes the id from a VIEW link's "id" query parameter or the "wzid" extra, and
 * init wires the controls that need no data. onResume can replace the id from a push payload, then
 * calls loadData, which stores the post in mBean and renders it through detail. Liking, commenting
 * and deleting change mBean in place and redraw from it, so they depend on a completed load.
 */
package com.dravomex.ipet.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.bean.TimeLineBean;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.adapter.NineImageAdapter;
import com.dravomex.ipet.utils.TimeLineUtil;
import com.dravomex.ipet.widget.ShareWidget;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.timeLine.CommentListTextView;
import com.dravomex.ipet.widget.timeLine.GlideSimpleTarget;
import com.dravomex.ipet.widget.timeLine.NineGridView;
import com.dravomex.ipet.widget.timeLine.utils.CommonUtils;
import com.dravomex.ipet.widget.timeLine.utils.SpanUtils;
import com.dravomex.ipet.widget.timeLine.utils.Utils;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ImageWatcher's long-press listener and Loader so the full-screen viewer gets its
 * bitmaps from this activity's load method.
 */
public class ImgDActivity extends BaActivity implements ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {
    private final String TAG = "ImgDActivity";
    @BindView(R.id.etitle)
    EasyTitleBar mTitle;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.sendIv)
    TextView sendIv;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;  // 头像
    @BindView(R.id.txt_user_name)
    TextView txtUserName;       // 用户名
    @BindView(R.id.txt_source)
    TextView txtSource;         // 获取信息源
    @BindView(R.id.txt_publish_time)
    TextView txtPublishTime;    // 发布时间
    @BindView(R.id.nine_grid_view)
    NineGridView nineGridView;
    @BindView(R.id.txt_content)
    TextView txtContent;        // 内容
    @BindView(R.id.praise_content)
    TextView praiseContent;    // 点赞人列表
    @BindView(R.id.praise_btn)
    ImageView praiseBtn;        // 点赞按钮
    @BindView(R.id.vertical_comment_widget)
    CommentListTextView verticalCommentWidget; // 评论list
    @BindView(R.id.img_click_praise_or_comment)
    ImageView imgClickPraiseOrComment;  // 点赞和评论按钮
    @BindView(R.id.view_line)
    View viewLine;              // 分割线
    @BindView(R.id.tv_delect)
    TextView tvDelect;          // 删除按钮
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;    // 播放器
    @BindView(R.id.list_item_container)
    ImageView listItemContainer;// 封面
    @BindView(R.id.iv_share)
    ImageView ivShare;          // 分享按钮
    @BindView(R.id.list_item_btn)
    ImageView listItemBtn;      // 播放按钮
    @BindView(R.id.rl_view)
    RelativeLayout rlView;    // 内部元素
    @BindView(R.id.layout_praise_and_comment)
    LinearLayout layoutPraiseAndComment;
    /**
     * Shown only while a comment is being posted in addComment; it is not cancelable by touching
     * outside, set in init.
     */
    private LoadingDialog loadingDialog;
    private int sid;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;
    /**
     * The post on screen, set only when loadData gets error 0 with non-null data. The praise,
     * comment and delete handlers change it in place and then redraw, so the indices stored in the
     * comment widget match this object's lists.
     */
    private TimeLineBean mBean;
    private IShopModel mModel;
    /**
     * Post id sent to the server; it stays null if a VIEW intent carries no data, and onResume may
     * replace it from a push payload before each load.
     */
    private String mId;
    private String mTitleStr;
    /**
     * Passed to ShareWidget in popShare; error and cancel callbacks fall through to
     * BaseUIListener.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject jsonResponse = (JSONObject) response; // 获取返回值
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_d);
        ButterKnife.bind(this);
        // The content area stays hidden until loadData gets a success code, so an empty layout is
        // never shown while waiting.
        rlView.setVisibility(View.GONE);
        // 如果 Intent 包含数据，那么这就是传递过来的跳转数据
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                mId = uri.getQueryParameter("id");
            }
        } else {
            mId = getIntent().getStringExtra("wzid");
        }

        mModel = new ShopModel();
        // No request is made here; onResume, which always follows onCreate, does the loading, so
        // each return to the foreground fetches the post again.
        init();
    }

    /**
     * Sets up the parts that need no post data: title bar with back navigation, the image viewer,
     * Glide options for the grid, hiding the input bar on scroll, the loading dialog and the share
     * button.
     */
    private void init() {
        mTitle.setTitle("消息");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        // 微信图片查看器
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);

        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // Any touch on the scroll view asks to hide the comment bar; with a null CommentInfo the
        // call returns at once if the bar is already hidden, and returning false lets scrolling go
        // on.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateEditTextBodyVisible(View.GONE, null, false);
                return false;
            }
        });
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Share reads mBean, so a tap before the post loads raises an exception that is caught and
        // printed. The thumbnail is the first image if the post has any, otherwise the first video
        // URL.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    popShare(URLDecoder.decode(mBean.getName(), "utf-8"), mBean.getImages().size() > 0 ? mBean.getImages().get(0) : mBean.getVideos().get(0)
                            , mBean.getDescription(), "http://admin.example/index/art?id=" + mBean.getId(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the post by mId for the current user. A reply that cannot be parsed is ignored;
     * error 0 stores and renders the data; any other code shows the server message and closes the
     * screen; a network error only shows a toast and leaves the content hidden.
     */
    private void loadData() {
        mModel.detailWenzhang(this, mId, App.getUserBean().getId(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String info) {
                Result<TimeLineBean> result = ResultUtils.getResultFromJson(info, TimeLineBean.class);
                if (result == null) {
                    return;
                }
                if (result.getError() == 0) {
                    TimeLineBean mTimeLineBean = result.getData();
                    if (mTimeLineBean != null) {
                        mBean = mTimeLineBean;
                        detail(mTimeLineBean);
                    }
                    // The content area is revealed on error 0 even when the data is null, in which
                    // case the fields keep their layout defaults.
                    rlView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(ImgDActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                    removeActivityR2L();
                }


            }

            @Override
            public void onError(String error) {
                showToast("加载出错");
            }
        });
    }

    /**
     * Fills every view from one post and attaches the listeners that need it. It is called once
     * per successful load; later changes redraw only the praise line or the comment list.
     */
    private void detail(final TimeLineBean mTimeLineBean) {
        txtContent.setText(mTimeLineBean.getDescription());
        txtPublishTime.setText(TimeLineUtil.timeLogic(mTimeLineBean.getCtime()));
        try {
            // Names arrive URL-encoded; if decoding throws, the name view keeps its previous text.
            txtUserName.setText(URLDecoder.decode(mTimeLineBean.getName(),"utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mTimeLineBean.getHeartname().size() < 1) {
            praiseContent.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder span = SpanUtils.makePraiseSpan(this, mTimeLineBean.getHeartname());
            if (span != null) {
                praiseContent.setText(span);
            }
            praiseContent.setVisibility(View.VISIBLE);
        }
        // The liked state is numeric text: "0" shows the unliked icon z_n, any other number the
        // liked icon z_y.
        if (Integer.valueOf(mTimeLineBean.getIheart()) == 0) {
            praiseBtn.setImageResource(R.drawable.z_n);
        } else {
            praiseBtn.setImageResource(R.drawable.z_y);
        }
        praiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praisedSet();
            }
        });
        // A post with at least one image shows the grid and hides the player; otherwise it is
        // treated as a video post, and loadPlayer reads the first video URL.
        if (mTimeLineBean.getImages().size() > 0) {
            nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    // The watcher gets the tapped view, all grid views and the URL list so it can
                    // open on the tapped picture and page through the rest.
                    mImageWatcher.show((ImageView) view, nineGridView.getImageViews(), mTimeLineBean.getImages());
                }
            });
            nineGridView.setAdapter(new NineImageAdapter(ImgDActivity.this, mRequestOptions,
                    mDrawableTransitionOptions, mTimeLineBean.getImages()));
            rlPlayer.setVisibility(View.GONE);
            nineGridView.setVisibility(View.VISIBLE);
        } else {
            loadPlayer(mTimeLineBean);
            nineGridView.setVisibility(View.GONE);
            rlPlayer.setVisibility(View.VISIBLE);
        }

        setCommentData(mTimeLineBean);
        // 若是自己发布的可以删除
        if (mTimeLineBean.getUid().equals(App.getUserBean().getId())) {
            tvDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delTimeLineAlertDialog(mTimeLineBean.getId());
                }
            });
            tvDelect.setVisibility(View.VISIBLE);
        } else {
            tvDelect.setVisibility(View.GONE);
        }
    }

    /**
     * Glide loads the first video URL into the cover image; a tap passes the whole video list to
     * TimeLinePlayerActivity as the "player" string-array extra.
     */
    private void loadPlayer(final TimeLineBean bean) {
        Glide.with(this).load(bean.getVideos().get(0)).into(listItemContainer);
        rlPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImgDActivity.this,
                        TimeLinePlayerActivity.class).putStringArrayListExtra("player", bean.getVideos()));
            }
        });

    }

    //设置评论列表数据
    private void setCommentData(final TimeLineBean timeline) {
        // Flattens the two-level comment tree into one list for the widget. Each top-level comment
        // gets position j and a null jPosition; each reply gets its parent's j and its own index k
        // as text. Example: comments A (replies a0, a1) and B become A(0,null), a0(0,"0"),
        // a1(0,"1"), B(1,null). Reply and delete later use these two values to find the entry in
        // mBean.
        List<TimeLineBean.CommentsBeanX> comments = timeline.getComments();
        List<CommentListTextView.CommentInfo> commentArray = new ArrayList<>();
        // Unlimited lines so the whole thread is shown rather than a truncated preview.
        verticalCommentWidget.setMaxlines(Integer.MAX_VALUE);
        verticalCommentWidget.setNameColor(Color.parseColor("#697A9F"));
        // If anything throws while building, such as a name that fails to decode, building stops
        // and only the entries added so far are shown.
        try {
            if (comments.size() > 0) {
                for (int j = 0; j < comments.size(); j++) {
                    commentArray.add(new CommentListTextView.CommentInfo().setID(comments.get(j).getAid())
                            .setUid(comments.get(j).getUid()).setCid(comments.get(j).getId()).setjPosition(null)
                            .setPosition(j).setComment(comments.get(j).getContent())
                            .setNickname(URLDecoder.decode(comments.get(j).getName(), "utf-8")));
                    if (comments.get(j).getComments().size() > 0) {
                        for (int k = 0; k < comments.get(j).getComments().size(); k++) {
                            commentArray.add(new CommentListTextView.CommentInfo().setID(comments.get(j).getComments().get(k).getAid())
                                    .setUid(comments.get(j).getComments().get(k).getUid())
                                    .setCid(comments.get(j).getComments().get(k).getId())
                                    .setPosition(j).setjPosition(String.valueOf(k))
                                    .setComment(comments.get(j).getComments().get(k).getContent())
                                    .setNickname(URLDecoder.decode(comments.get(j).getComments().get(k).getName(), "utf-8"))
                                    //用于回复对方的昵称
                                    .setTonickname(URLDecoder.decode(comments.get(j).getComments().get(k).getReplyname(), "utf-8")));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        verticalCommentWidget.setData(commentArray);
        verticalCommentWidget.setonCommentListener(new CommentListTextView.onCommentListener() {
            @Override
            public void onCommentItemClick(int position, CommentListTextView.CommentInfo info) {

                // Tapping one's own comment offers deletion; tapping anyone else's opens the input
                // bar to reply to it.
                if (info.getUid().equals(App.getUserBean().getId())) {
                    delCommentAlertDialog(info);
                } else {
                    updateEditTextBodyVisible(View.VISIBLE, info, false);
                }
            }

            @Override
            public void onNickNameClick(int position, CommentListTextView.CommentInfo info) {

            }

            @Override
            public void onToNickNameClick(int position, CommentListTextView.CommentInfo info) {

            }

            @Override
            public void onOtherClick() {

            }
        });

        // The comment button builds a root CommentInfo: ID is the post id and Cid is "0", so
        // addComment sends a top-level comment with isRootComm true.
        imgClickPraiseOrComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListTextView.CommentInfo info = new CommentListTextView.CommentInfo();
                info.setUid(App.getUserBean().getId()).setID(mBean.getId()).setCid("0");
                updateEditTextBodyVisible(View.VISIBLE, info, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push handling runs only when the app's version code is above 21. When the screen was
        // opened from a notification whose custom content is JSON with a "tid", that value
        // replaces mId before loading.
        if (AppUtils.getAppVersionCode() > 21) {
            XGPushClickedResult click = XGPushManager.onActivityStarted(this);
            if (click != null && !StringUtils.isEmpty(click.getCustomContent())) {
                Log.e(TAG, "onResume: " + click.getContent());
                try {
                    JSONObject json = new JSONObject(click.getCustomContent());
                    if (!json.isNull("tid")) {
                        mId = json.getString("tid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every resume, so the post is fetched again after returning from the player or
        // another screen.
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onActivityStarted in onResume under the same version check.
        if (AppUtils.getAppVersionCode() > 21) {
            XGPushManager.onActivityStoped(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    /**
     * Loads the full image as a bitmap and hands it to the viewer's callback through
     * GlideSimpleTarget.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    /**
     * Sends the opposite of the current state ("1" when Iheart is "0", else "0"). The icon and
     * mBean change only after the server returns error 0: liking appends the user's name, unliking
     * removes it, and the praise line is rebuilt as in detail. Parse failures are caught and a
     * network error changes nothing.
     */
    private void praisedSet() {
        mModel.collection(this, mBean.getId(), App.getUserBean().getId(), (mBean.getIheart().equals("0") ? "1" : "0"), null,
                new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String info) {
                        Result<String> result;
                        try {
                            result = ResultUtils.getResultFromJson(info, String.class);
                            if (result.getError() == 0) {
                                if (Integer.valueOf(mBean.getIheart()) == 0) {
                                    praiseBtn.setImageResource(R.drawable.z_y);
                                    mBean.setIheart("1");
                                    mBean.getHeartname().add(App.getUserBean().getName());
                                } else {
                                    praiseBtn.setImageResource(R.drawable.z_n);
                                    mBean.setIheart("0");
                                    // Removal is by the name's value, so each pass that finds a
                                    // match drops the first remaining occurrence of the user's
                                    // name.
                                    for (int i = 0; i < mBean.getHeartname().size(); i++) {
                                        if (mBean.getHeartname().get(i).equals(App.getUserBean().getName())) {
                                            mBean.getHeartname().remove(App.getUserBean().getName());
                                        }
                                    }
                                }
                                if (mBean.getHeartname().size() < 1) {
                                    praiseContent.setVisibility(View.GONE);
                                } else {
                                    SpannableStringBuilder span = SpanUtils.makePraiseSpan(ImgDActivity.this, mBean.getHeartname());
                                    if (span != null) {
                                        praiseContent.setText(span);
                                    }
                                    praiseContent.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    //对弹出视图的现在设置
    public void updateEditTextBodyVisible(int visibility, final CommentListTextView.CommentInfo commentInfo, final boolean isRootComm) {
        if (commentInfo == null && edittextbody.getVisibility() != View.VISIBLE) {
            return;
        }
        edittextbody.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(editText.getContext(), editText);
            if (isRootComm) {
                editText.setHint("发表评论");
            } else {
                // For replies the hint names the author of the comment being answered.
                editText.setHint("回复" + commentInfo.getNickname());
            }
            sendIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentInfo == null) {
                        return;
                    }
                    // Content is trimmed; blank input shows a toast and leaves the bar open.
                    String contentStr = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(contentStr)) {
                        Toast.makeText(ImgDActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addComment(contentStr, commentInfo, isRootComm);
                    // The bar closes as soon as the request is sent, without waiting for the
                    // reply; the text itself is cleared only on success.
                    updateEditTextBodyVisible(View.GONE, null, false);
                }
            });
        } else if (View.GONE == visibility) {
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * Posts the comment with the user id, the CommentInfo's ID and its Cid ("0" for a top-level
     * comment, otherwise the comment answered). On success a root comment is appended to mBean's
     * comments and a reply to the replies of the parent at getPosition(), which for a reply to a
     * reply is the shared parent, and the list is redrawn. Nonzero codes leave mBean unchanged.
     */
    private void addComment(String content, final CommentListTextView.CommentInfo commentInfo, final boolean isRootComm) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        mModel.commentTimeLine(this, App.getUserBean().getId(), commentInfo.getID(), commentInfo.getCid(), content, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String info) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Result<TimeLineBean.CommentsBeanX> result;
                Result<TimeLineBean.CommentsBeanX.CommentsBean> comment;
                // The field is emptied on any success response, whatever its error code.
                editText.setText("");
                if (isRootComm) {
                    result = ResultUtils.getResultFromJson(info, TimeLineBean.CommentsBeanX.class);
                    if (result.getError() == 0) {
                        TimeLineBean.CommentsBeanX commBean = result.getData();
                        mBean.getComments().add(commBean);
                    }
                } else {
                    comment = ResultUtils.getResultFromJson(info, TimeLineBean.CommentsBeanX.CommentsBean.class);
                    if (comment.getError() == 0) {
                        // The reply goes under the parent at commentInfo.getPosition(). This index
                        // is only valid while mBean is the list that setCommentData last
                        // flattened.
                        mBean.getComments().get(commentInfo.getPosition()).getComments().add(comment.getData());
                    }
                }
                setCommentData(mBean);
            }

            @Override
            public void onError(String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks for confirmation, then deletes by uid and cid. On error 0 an empty jPosition removes
     * the top-level comment at getPosition() together with its replies; otherwise the reply at
     * jPosition under that parent is removed, e.g. a1(0,"1") removes reply 1 of comment 0.
     * Redrawing afterwards renumbers every entry, keeping stored positions in step with mBean.
     */
    private void delCommentAlertDialog(final CommentListTextView.CommentInfo comment) {
        new AlertDialog.Builder(ImgDActivity.this).setTitle("确认删除")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mModel.delCommentTimeLine(ImgDActivity.this, comment.getUid(), comment.getCid(), new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess(String info) {
                                Gson gson = new Gson();
                                ResultStr result;
                                int position;
                                try {
                                    result = gson.fromJson(info, ResultStr.class);
                                    if (result.getError() == 0) {
                                        if (StringUtils.isEmpty(comment.getjPosition())) {
                                            mBean.getComments().remove(comment.getPosition());
                                        } else {
                                            position = Integer.valueOf(comment.getjPosition());
                                            mBean.getComments().get(comment.getPosition()).getComments().remove(position);

                                        }

                                        setCommentData(mBean);
                                    } else {
                                        Toast.makeText(ImgDActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {

                                }


                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                }).show();
    }

    /**
     * Asks for confirmation, then deletes the post for the current user; error 0 closes the
     * screen, any other code shows the server message, and parse failures or network errors are
     * ignored.
     */
    private void delTimeLineAlertDialog(final String id) {
        new AlertDialog.Builder(ImgDActivity.this).setTitle("确认删除")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mModel.delTimeLine(ImgDActivity.this, App.getUserBean().getId(), id, new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess(String info) {
                                Gson gson = new Gson();
                                ResultStr result;
                                try {
                                    result = gson.fromJson(info, ResultStr.class);
                                    if (result.getError() == 0) {

                                        removeActivityR2L();

                                    } else {
                                        Toast.makeText(ImgDActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {

                                }


                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                }).show();
    }
    /**
     * 分享的封装
     *
     * @param title    标题
     * @param url      图片链接
     * @param contnet  内容描述
     * @param realUrl  被分享的链接
     * @param type     分享类型
     */
    private void popShare(String title, String url, final String contnet, final String realUrl, final int type) {
        // A new ShareWidget is built on each call with the shared shareListener, then shows the
        // dialog with the link, title, description and thumbnail URL.
        final ShareWidget mShareWidget = new ShareWidget(this, shareListener);
        mShareWidget.showDialog(realUrl, title, contnet, url);
        mShareWidget.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean copy) {
                if (copy) {
                    int shareType = type;
                }
            }
        });
    }


}
