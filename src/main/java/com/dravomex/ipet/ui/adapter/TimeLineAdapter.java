/*
 * Feeds a RecyclerView with a timeline of posts framed by a header row at position 0 and a footer
 * row at the end, so adapter position p shows mList.get(p - 1). For posts, onBindViewHolder sets
 * the review state, collapsible text, likes, images or a video frame, comments and delete access
 * through the private helpers below. Taps leave the adapter by three routes: navigation, share and
 * likes through OnItemClickListener, comment input and deletion through CommIF, and image previews
 * through the ImageWatcher. Expand and collapse state is stored on each TimeLineBean, so it
 * survives view recycling.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.NewCommentBean;
import com.dravomex.ipet.bean.TimeLineBean;
import com.dravomex.ipet.interfaces.CommIF;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.ui.activity.TimeLinePlayerActivity;
import com.dravomex.ipet.ui.viewHolder.FooterViewHolder;
import com.dravomex.ipet.utils.TimeLineUtil;
import com.dravomex.ipet.widget.timeLine.CommentListTextView;
import com.dravomex.ipet.widget.timeLine.NineGridView;
import com.dravomex.ipet.widget.timeLine.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.dravomex.ipet.ui.adapter
 * @Description: 时间轴
 */
public class TimeLineAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final String TAG = "HomeAdapter";
    private Context mContext;
    /**
     * Stored as passed in by the caller, not copied: post rows read mList.get(adapterPosition - 1)
     * directly, so changes to the list must be followed by a notify call.
     */
    private List<TimeLineBean> mList;
    private ImageWatcher mImageWatcher;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;
    /**
     * Chooses the footer text and visibility whenever no one-shot footerTV is pending; the
     * constructor starts it at true.
     */
    private boolean isMore;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Posts longer than this many lines are cut off with a [全文] toggle; see setContentShowState.
     */
    private final int MAX_LINE_COUNT = 3;// 最大显示行数
    /**
     * These are the dOpen values stored on each TimeLineBean: a bean holding 0 has not been
     * measured and is read as STATE_UNKNOW, while 1, 2 and 3 record the measured result or the
     * user's toggle.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    private CommIF commIF;
    private RequestOptions options;
    /**
     * New-message entries for the header banner; only the count and the first entry's avatar are
     * shown.
     */
    private List<NewCommentBean> mHeaderList;
    private IShopModel mModel;

    private SparseArray<Integer> mTextStateList;

    public TimeLineAdapter(Context context, List<TimeLineBean> list, List<NewCommentBean> headerList, ImageWatcher imageWatcher) {
        mContext = context;
        mList = list;
        mHeaderList = headerList;
        mImageWatcher = imageWatcher;
        // Cross-fade and center-crop settings handed to each NineImageAdapter for the grid
        // thumbnails.
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        mRequestOptions = new RequestOptions().centerCrop();
        isMore = true;
        mTextStateList = new SparseArray<>();
        mModel = new ShopModel();
        // Avatar requests show the same drawable while loading, for a null URL and on error.
        options = new RequestOptions().placeholder(R.drawable.mornimg)
                .fallback(R.drawable.mornimg)
                .error(R.drawable.mornimg);
    }

    public CommIF getCommIF() {
        return commIF;
    }

    /**
     * Receiver for the comment-input and delete requests raised by post rows.
     */
    public void setCommIF(CommIF commIF) {
        this.commIF = commIF;
    }

    /**
     * Receives row taps; see OnItemClickListener for what its position argument carries.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        //返回一个Item布局视图,在holder中直接findviewbyid；
        if (viewType == I.TYPE_FOOTER) {
            holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, viewGroup, false));
        } else if (viewType == I.TYPE_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_time_line_header, viewGroup, false);
            view.setOnClickListener(this);
            holder = new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_firend_circle_word_and_images, viewGroup, false);
            view.setOnClickListener(this);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int itemPosition) {
        if (getItemViewType(itemPosition) == I.TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A pending footerTV text is shown once instead of the load_more or no_more string and
            // is then cleared, so the next bind falls back to isMore; visibility is adjusted only
            // on the isMore path.
            if (footerTV == null) {
                footerViewHolder.setFooter(getFooterString());
                footerViewHolder.setViewVisiblity(isMore);
            } else {
                footerViewHolder.setFooter(footerTV);
                footerTV = null;
            }
        } else if (getItemViewType(itemPosition) == I.TYPE_HEADER) {
            // Any failure while filling the header is printed, and the row is left as it was.
            try {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The banner shows only when there is at least one new message; for example, three
                // entries show the first sender's avatar and the text 3条新消息.
                boolean hasMsg = mHeaderList.size() > 0;
                if (hasMsg) {
                    headerViewHolder.llMsg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mHeaderList.get(0).getHeadimg()).apply(options).into(headerViewHolder.avatarNewMsg);
                    headerViewHolder.tvNewMsg.setText(mHeaderList.size() + "条新消息");
                    headerViewHolder.llMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickListener != null) {
                                // The header reports its own adapter position, 0, with no comment
                                // info.
                                mOnItemClickListener.onItemClick(view, itemPosition, null);
                            }
                        }
                    });
                } else {
                    headerViewHolder.llMsg.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Adapter position 1 is the first post because position 0 is the header; for example,
            // itemPosition 4 shows mList.get(3).
            final int position = itemPosition - 1;
            ViewHolder vh = (ViewHolder) holder;

            final TimeLineBean bean = mList.get(position);
            // onClick and the late-frame check in loadPlayer both read this list index back from
            // the row.
            vh.itemView.setTag(position);
            // Review state "1" shows the like and comment controls. "2" hides them and the
            // like/comment area and shows the failure reason from getMsg. Any other value hides
            // the controls but keeps the like/comment area.
            if (bean.getState().equals("1")) {
                vh.imgClickPraiseOrComment.setVisibility(View.VISIBLE);
                vh.btnPraise.setVisibility(View.VISIBLE);
                vh.layoutPraiseAndComment.setVisibility(View.VISIBLE);
                vh.tvShenHe.setVisibility(View.GONE);
            } else {
                vh.imgClickPraiseOrComment.setVisibility(View.GONE);
                vh.btnPraise.setVisibility(View.GONE);
                if (bean.getState().equals("2")) {
                    vh.layoutPraiseAndComment.setVisibility(View.GONE);
                    vh.tvShenHe.setText(Html.fromHtml("<font color='#ee5d96'>审核失败：</font>" + bean.getMsg()));
                    vh.tvShenHe.setVisibility(View.VISIBLE);
                } else {
                    vh.tvShenHe.setVisibility(View.GONE);
                    vh.layoutPraiseAndComment.setVisibility(View.VISIBLE);
                }
            }
            setContentShowState(vh, bean, position);
            setPraiseContent(vh, mList.get(position), position);

            vh.txtPublishTime.setText(TimeLineUtil.timeLogic(bean.getCtime()));
            try {
                // Names arrive URL-encoded; if decoding throws, the stack trace is printed and the
                // name view keeps whatever text it held before.
                vh.txtUserName.setText(URLDecoder.decode(bean.getName(), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(mContext)
                    .load(bean.getHeadimg())
                    .apply(options)
                    .into(vh.imgAvatar);
            vh.txtUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mOnItemClickListener != null) {
                            // For name and avatar taps, the listener's position argument carries
                            // the post's store id parsed as an int, not a row index; an id that
                            // fails to parse is ignored.
                            mOnItemClickListener.onItemClick(v, Integer.valueOf(bean.getStore_id()), null);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            vh.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, Integer.valueOf(bean.getStore_id()), null);
                        }
                    } catch (Exception e) {

                    }
                }
            });

            // A post with images shows the nine-grid and hides the player. A post with no images
            // is treated as a video post, and loadPlayer fetches getVideos().get(0).
            if (bean.getImages().size() > 0) {
                vh.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        // The preview opens from the tapped thumbnail and gets every grid image
                        // view and the full URL list, so it can page between them.
                        mImageWatcher.show((ImageView) view, vh.nineGridView.getImageViews(), bean.getImages());
                    }
                });
                vh.nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, bean.getImages()));
                vh.rlPlayer.setVisibility(View.GONE);
                vh.nineGridView.setVisibility(View.VISIBLE);
            } else {
                loadPlayer(vh, bean, position);
                vh.nineGridView.setVisibility(View.GONE);
                vh.rlPlayer.setVisibility(View.VISIBLE);
            }

            setCommentData(vh, bean, position);
            vh.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Share taps pass the list index, which is the adapter position minus one.
                        mOnItemClickListener.onItemClick(v, position, null);
                    }
                }
            });

            // Delete is offered only on the signed-in user's own posts, matched by user id. The
            // true flag in the callback marks a whole post, while comment deletions in
            // setCommentData pass false.
            if (mList.get(position).getUid().equals(App.getUserBean().getId())) {
                vh.tvDelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo();
                        commentInfo.setID(bean.getId())
                                .setUid(bean.getUid())
                                .setListPosition(position);
                        if (commIF != null) {
                            commIF.deleteTimeLine(commentInfo, true);
                        }
                    }
                });
                vh.tvDelect.setVisibility(View.VISIBLE);
            } else {
                vh.tvDelect.setVisibility(View.GONE);
            }
        }
    }

    private void setPraiseContent(ViewHolder vh, TimeLineBean bean, int pos) {
        if (bean.getHeartname().size() < 1) {
            vh.praiseContent.setVisibility(View.GONE);
        } else {
            // If makePraiseSpan returns null, the view is still made visible and keeps whatever
            // text it held before.
            SpannableStringBuilder textSpan = SpanUtils.makePraiseSpan(mContext, bean.getHeartname());
            if (textSpan != null) {
                vh.praiseContent.setText(textSpan);
            }
            vh.praiseContent.setVisibility(View.VISIBLE);
        }
        // getIheart is parsed as an integer: 0 shows the unliked icon z_n, and any other number
        // shows the liked icon z_y.
        if (Integer.valueOf(bean.getIheart()) == 0) {
            vh.btnPraise.setImageResource(R.drawable.z_n);
        } else {
            vh.btnPraise.setImageResource(R.drawable.z_y);
        }

        vh.btnPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Like taps pass the list index, the same as share taps.
                    mOnItemClickListener.onItemClick(view, pos, null);
                }
            }
        });
    }

    /**
     * 加载视频,主要是获得初次显示的第一帧
     */
    private void loadPlayer(final ViewHolder vh, final TimeLineBean bean, final int position) {
        Glide.with(mContext)
                .asBitmap()
                .load(bean.getVideos().get(0))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A frame that lands after the holder was rebound to another post is not
                        // that post's: the row's tag holds the list position it now shows.
                        int shown = (Integer) vh.itemView.getTag();
                        // A list that has shrunk below the stored index also drops the frame.
                        if (shown >= mList.size() || mList.get(shown) != bean) return;
                        // This is the height in dp the video needs at full screen width, keeping
                        // the frame's aspect ratio. For example, a 1080 px wide screen, a 720×1280
                        // frame and density 3.0 give 1080*1280/720 = 1920 px, and 1920 / 3.0 = 640
                        // dp. The first three operands are ints, so the pixel step truncates
                        // before the division by density.
                        int dpHeight = (int) (ScreenUtils.getScreenWidth() * resource.getHeight() / resource.getWidth() / ScreenUtils.getScreenDensity());
                        vh.listItemContainer.setImageBitmap(resource);
                        // The player tap is wired only after the frame arrives. It hands the full
                        // video list and that height to TimeLinePlayerActivity.
                        vh.rlPlayer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, TimeLinePlayerActivity.class)
                                        .putStringArrayListExtra("player", bean.getVideos())
                                        .putExtra("dpHeight", dpHeight));
                            }
                        });
                    }
                });
    }

    private void setCommentData(final ViewHolder vh, final TimeLineBean bean, final int listPosition) {
        final List<TimeLineBean.CommentsBeanX> list = bean.getComments();
        List<CommentListTextView.CommentInfo> infos = new ArrayList<>();//所有评论结合list
        // No line limit is set, so every comment and reply collected below is displayed.
        vh.verticalCommentWidget.setMaxlines(Integer.MAX_VALUE);
        vh.verticalCommentWidget.setNameColor(Color.parseColor("#697A9F"));//设置评轮姓名颜色
        // An exception, such as a failed name decode, ends the flattening, but the entries
        // gathered up to that point are still shown.
        try {
            Log.e(TAG, "setCommentData: " + listPosition);
            // Comments are flattened in display order, with each top-level comment followed by its
            // replies. For comment A with two replies and comment B with none, infos becomes A
            // (position 0, jPosition null), A's replies (position 0, jPosition "0" and "1"), then
            // B (position 1, jPosition null).
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    //评论基本信息设置
                    CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo()
                            .setID(list.get(i).getAid())
                            .setUid(list.get(i).getUid())
                            .setCid(list.get(i).getId())
                            .setPosition(i)//设置当前评论z在列表的位置
                            .setListPosition(listPosition)
                            .setjPosition(null)
                            .setComment(list.get(i).getContent())
                            .setNickname(URLDecoder.decode(list.get(i).getName(), "utf-8"));
                    infos.add(commentInfo);

                    if (list.get(i).getComments().size() > 0) {
                        for (int j = 0; j < list.get(i).getComments().size(); j++) {
                            //评论基本信息设置
                            CommentListTextView.CommentInfo replyInfo = new CommentListTextView.CommentInfo()
                                    .setID(list.get(i).getComments().get(j).getAid())
                                    .setUid(list.get(i).getComments().get(j).getUid())
                                    .setCid(list.get(i).getComments().get(j).getId())
                                    .setPosition(i)//设置当前评论z在列表的位置
                                    .setListPosition(listPosition)
                                    .setjPosition(String.valueOf(j))
                                    .setComment(list.get(i).getComments().get(j).getContent())
                                    .setNickname(URLDecoder.decode(list.get(i).getComments().get(j).getName(), "utf-8"))
                                    .setTonickname(URLDecoder.decode(list.get(i).getComments().get(j).getReplyname(), "utf-8"));
                            infos.add(replyInfo);

                            Log.e(TAG, "list.get(i).getComments().get(j).getCid(): " + list.get(i).getComments().get(j).getCid());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setCommentData:" + e);
        }

        vh.verticalCommentWidget.setData(infos);
        //设置评论监听
        vh.verticalCommentWidget.setonCommentListener(new CommentListTextView.onCommentListener() {
            @Override
            public void onNickNameClick(int pos, CommentListTextView.CommentInfo commentInfo) {
                Log.e(TAG, "onNickNameClick: " + pos + ";" + commentInfo.toString());
            }

            @Override
            public void onToNickNameClick(int pos, CommentListTextView.CommentInfo commentInfo) {
                Log.e(TAG, "onToNickNameClick: " + pos + ";" + commentInfo.toString());
            }

            @Override
            public void onCommentItemClick(int pos, CommentListTextView.CommentInfo commentInfo) {
                // Tapping one's own comment asks to delete it, with false marking a comment rather
                // than the post. Tapping someone else's comment opens the reply box aimed at that
                // comment.
                if (commentInfo.getUid().equals(App.getUserBean().getId())) {
                    commIF.deleteTimeLine(commentInfo, false);
                } else {
                    if (commIF != null) {
                        commIF.updateEditTextBodyVisible(View.VISIBLE, commentInfo, false);
                    }
                }
            }

            @Override
            public void onOtherClick() {
                Log.e(TAG, "onOtherClick: other");
            }
        });

        // The comment button opens the input box for the post itself, flagged true, and passes the
        // post id, its author and the list index.
        vh.imgClickPraiseOrComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo();
                commentInfo.setID(bean.getId()).setUid(bean.getUid()).setListPosition(listPosition);
                if (commIF != null) {
                    commIF.updateEditTextBodyVisible(View.VISIBLE, commentInfo, true);
                }
            }
        });
    }

    private void setContentShowState(final ViewHolder holder, final TimeLineBean bean, final int position) {
        // The text is set first so that, when the state is unknown, the pre-draw pass below
        // measures this post's own lines.
        holder.txtContent.setText(bean.getDescription());
        int state = bean.getdOpen() == 0 ? STATE_UNKNOW : bean.getdOpen();
        if (state == STATE_UNKNOW) {
            // The line count is known only after layout, so measurement waits for the next
            // pre-draw. The listener removes itself so it runs once, and its result is written to
            // the bean, so later binds take the switch below instead.
            holder.txtContent.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            holder.txtContent.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            // 如果内容显示的行大于设置的行，设置显示为 Collapsed（收缩起来）
                            if (holder.txtContent.getLineCount() > MAX_LINE_COUNT) {
                                holder.txtContent.setMaxLines(MAX_LINE_COUNT);
                                holder.txtState.setVisibility(View.VISIBLE);
                                holder.txtState.setText("[全文]");
                                //对第state的item进行最大行数设置
                                bean.setdOpen(STATE_COLLAPSED);
                            } else {
                                holder.txtState.setVisibility(View.GONE);
                                //设置第state的item不超过3行，文字不会被折叠跟踪
                                bean.setdOpen(STATE_NOT_OVERFLOW);
                            }
                            // Returning true lets the current draw go ahead.
                            return true;
                        }
                    });
        } else {
            // A value outside 1, 2 and 3 matches no case and leaves the row unchanged.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    holder.txtState.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    holder.txtContent.setMaxLines(MAX_LINE_COUNT);
                    holder.txtState.setVisibility(View.VISIBLE);
                    holder.txtState.setText("[全文]");
                    break;
                case STATE_EXPANDED:
                    holder.txtContent.setMaxLines(Integer.MAX_VALUE);
                    holder.txtState.setVisibility(View.VISIBLE);
                    holder.txtState.setText("[收起]");
                    break;
            }
        }

        // Only the collapsed and expanded states toggle; a tap on a post that never overflowed
        // does nothing.
        holder.txtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = bean.getdOpen() == 0 ? STATE_UNKNOW : bean.getdOpen();
                if (state == STATE_COLLAPSED) { //如果是“全文”，现在就是展开状态，设置“收起”
                    holder.txtContent.setMaxLines(Integer.MAX_VALUE);
                    holder.txtState.setText("[收起]");
                    //记录TextView展开状态
                    bean.setdOpen(STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) { //同理
                    holder.txtContent.setMaxLines(MAX_LINE_COUNT);
                    holder.txtState.setText("[全文]");
                    bean.setdOpen(STATE_COLLAPSED);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One header and one footer always frame the posts: 5 posts give 7 rows, and a null list
        // still gives the header plus the footer.
        return mList != null ? mList.size() + 2 : 2;
    }

    // -1: header, 1: footer, 0: time line item
    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so with no posts, position 0 is the header and position 1 is
        // the footer.
        if (position == 0)
            return I.TYPE_HEADER;

        if (position == getItemCount() - 1) {
            return I.TYPE_FOOTER;
        } else {
            return I.TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag(), null);
            }
        } catch (Exception e) {
            Log.e(TAG, "onClick Exception: " + e);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.txt_user_name)
        TextView txtUserName;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_state)
        TextView txtState;
        @BindView(R.id.nine_grid_view)
        NineGridView nineGridView;
        @BindView(R.id.list_item_container)
        ImageView listItemContainer;
        @BindView(R.id.list_item_btn)
        ImageView listItemBtn;
        @BindView(R.id.rl_player)
        RelativeLayout rlPlayer;
        @BindView(R.id.txt_publish_time)
        TextView txtPublishTime;
        @BindView(R.id.txt_source)
        TextView txtSource;
        @BindView(R.id.tv_delect)
        TextView tvDelect;
        @BindView(R.id.tv_shenhe)
        TextView tvShenHe;
        @BindView(R.id.img_click_praise_or_comment)
        ImageView imgClickPraiseOrComment;
        @BindView(R.id.praise_btn)
        ImageView btnPraise;
        @BindView(R.id.praise_content)
        TextView praiseContent;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.vertical_comment_widget)
        CommentListTextView verticalCommentWidget;
        @BindView(R.id.layout_praise_and_comment)
        LinearLayout layoutPraiseAndComment;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Rebinds every row so that the footer picks up the new load-more state.
     */
    public void setMore(boolean more) {
        isMore = more;
        notifyDataSetChanged();
    }

    /**
     * Chooses the footer's string resource: load_more while more pages are expected, no_more
     * otherwise.
     */
    private int getFooterString() {
        return isMore ? R.string.load_more : R.string.no_more;
    }

    /**
     * One-shot footer text: it is shown at the next footer bind and then set back to null.
     */
    private String footerTV;

    public void setFooterTV(String footerTV) {
        this.footerTV = footerTV;
    }

    /**
     * Holder for the header row's new-message banner, filled the same way as ViewHolder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_newmsg)
        CircleImageView avatarNewMsg;
        @BindView(R.id.tv_newmsg)
        TextView tvNewMsg;
        @BindView(R.id.ll_msg)
        LinearLayout llMsg;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is a list index for share, like and post-row taps, 0 for the header banner, and a
     * store id for name and avatar taps. Every call in this adapter passes null for commentInfo.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, CommentListTextView.CommentInfo commentInfo);
    }
}
