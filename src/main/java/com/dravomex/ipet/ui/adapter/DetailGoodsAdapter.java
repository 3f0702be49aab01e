/*
 * Lays out a group-buy goods detail screen as one RecyclerView list built from a single
 * PTDetailBean. The list holds a title row, up to two open-group rows, a comment header, up to
 * three comments and an HTML description. getItemViewType maps each position to one of five
 * view-type codes, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * from the fields cached in the constructor. Group rows run a countdown that is cancelled when the
 * row is rebound or recycled. Clicks on the show-more link, a join button or the adapter's own
 * onClick all go to the one OnItemClickListener, each with its own kind of position.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.PTDetailBean;
import com.dravomex.ipet.bean.PTDetailPL;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.widget.MyCountDownTimer;
import com.dravomex.ipet.widget.X5WebView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.List;

public class DetailGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final String TAG = "DetailGoodsAdapter";

    private Context mContext;
    /**
     * Source data; the four fields below are read from it once in the constructor, so members the
     * bean replaces later are not seen by them.
     */
    private PTDetailBean mPTDetailBean;
    private IUserModel mUserModel;
    /**
     * Glide options that show the same drawable while loading, when the URL is null and when
     * loading fails; both kinds of avatar use them.
     */
    private RequestOptions options;
    private PTDetailBean.DatasBean.GoodsInfoBean mGoodsInfoBean;
    private List<PTDetailBean.DatasBean.PddListBean> mPddListBeanList;
    private PTDetailBean.DatasBean.PddInfoBean mPddInfoBean;
    private List<PTDetailPL> mPTDetailPL;
    /**
     * Starts false and, in this adapter, is read and written only through isMore() and setMore().
     */
    private boolean isMore;

    /**
     * View-type codes; they only need to be distinct, because getItemViewType returns them and
     * both switches match on them.
     */
    private final int shop_info = 100;
    private final int shop_pt_time_down = 101;
    private final int img_desc = 102;
    private final int like_pl = 1041;
    private final int list_pl = 1042;

    /**
     * May stay null; each click path checks it before calling it.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Dereferences ptDetailBean and its getDatas() right away, so neither may be null. The group
     * list must also be non-null, since getItemViewType calls size() on it without a check, while
     * the comment list may be null.
     */
    public DetailGoodsAdapter(Context context, PTDetailBean ptDetailBean) {
        mContext = context;
        mPTDetailBean = ptDetailBean;
        isMore = false;
        mUserModel = new UserModel();
        options = new RequestOptions().placeholder(R.drawable.zhbl_bg)
                .fallback(R.drawable.zhbl_bg).error(R.drawable.zhbl_bg);
        mGoodsInfoBean = mPTDetailBean.getDatas().getGoods_info();
        mPddListBeanList = mPTDetailBean.getDatas().getPdd_list();
        mPddInfoBean = mPTDetailBean.getDatas().getPdd_info();
        mPTDetailPL = mPTDetailBean.getDatas().getGoods_eval_list();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case shop_info:
                // Inflates without attaching to parent, because the RecyclerView attaches the
                // returned row itself.
                v = LayoutInflater.from(mContext).inflate(R.layout.item_pdd_detail_first, parent, false);
                holder = new TitleViewHolder(v);
                break;
            case shop_pt_time_down:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_pdd_detail_pt, parent, false);
                holder = new TimerViewHolder(v);
                break;
            case like_pl:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_pdd_detail_pltitle, parent, false);
                holder = new PLTitleViewHolder(v);
                break;
            case list_pl:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_pinglun, parent, false);
                // Comment rows get the adapter's onClick, which reports the view's int tag as the
                // position.
                v.setOnClickListener(this);
                holder = new PLViewHolder(v);
                break;
            case img_desc:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_wenzhang_img, parent, false);
                holder = new AIVViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Log.e(TAG, "positionon_BindViewHolder: " + position);
        // Works out the view type again from position and casts holder to the class that
        // onCreateViewHolder made for that type.
        int viewType = getItemViewType(position);
        TimerViewHolder timerViewHolder;
        switch (viewType) {
            case shop_info:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.tvTitle.setText(mGoodsInfoBean.getGoods_name());
                titleViewHolder.tvPricePin.setText("￥" + mGoodsInfoBean.getGoods_price());
                titleViewHolder.tvPinTotal.setText("已拼" + mPddInfoBean.getPnum() + "件");
                // The wording uses the full group count, not the at most two rows shown, so 5 open
                // groups still read as 5.
                if (mPddListBeanList.size() > 0) {
                    titleViewHolder.tvPinNum.setText("有" + mPddListBeanList.size() + "个拼团在等待你的参与");
                } else {
                    titleViewHolder.tvPinNum.setText("还没有团，快去开团吧！");
                }
                titleViewHolder.tvShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // For the title row, position is always 0.
                            mOnItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                break;
            case shop_pt_time_down:
                timerViewHolder = (TimerViewHolder) holder;
                // Group-buy rows start at position 1, so position - 1 indexes mPddListBeanList. A
                // remaining time of 1 or less shows the expired text instead of starting a
                // countdown. getLeft() is scaled by 1000 and the tick is 1000. A rebound row first
                // stops the countdown it was showing.
                if (timerViewHolder.timer != null) {
                    timerViewHolder.timer.cancel();
                }
                if (mPddListBeanList.get(position - 1).getLeft() > 1) {
                    timerViewHolder.timer = new MyCountDownTimer(mPddListBeanList.get(position - 1).getLeft() * 1000, 1000, timerViewHolder.tvTimerDown);
                    timerViewHolder.timer.start();
                } else {
                    timerViewHolder.tvTimerDown.setText("已过期");
                }
                // Name and avatar come from the first member entry, so each group's getMsg() must
                // hold at least one entry, or get(0) throws.
                timerViewHolder.name.setText(mPddListBeanList.get(position - 1).getMsg().get(0).getName());
                Glide.with(mContext).load(mPddListBeanList.get(position - 1).getMsg().get(0).getAvatar())
                        .apply(options).into(timerViewHolder.ivAvatar);
                // Shows how many members are still missing. For example, num 3 with one entry in
                // getMsg() gives 3 - 1 = 2, shown in colour through Html.fromHtml.
                String pin_num = "<font color='#ee5d96'>" + (mPddListBeanList.get(position - 1).getNum() - mPddListBeanList.get(position - 1).getMsg().size()) + "人</font>";
                timerViewHolder.pinNum.setText(Html.fromHtml("还差" + pin_num + "拼成"));
                timerViewHolder.btnPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The join button reports position - 1, which is the group's index in
                            // mPddListBeanList and not the adapter position.
                            mOnItemClickListener.onItemClick(v, position - 1);
                        }
                    }
                });
                break;
            case img_desc:
                try {
                    AIVViewHolder aivViewHolder = (AIVViewHolder) holder;
                    // Keeps the web view out of the window's set of scroll containers, which
                    // Android uses to decide between resizing and panning when a soft keyboard
                    // opens.
                    aivViewHolder.mAIV.setScrollContainer(false);
                    String body = mGoodsInfoBean.getMobile_body();
                    // Gives every <img tag an inline full-width, auto-height style so that
                    // pictures scale to the view's width.
                    String html = body.replace("<img", "<img style='width:100%;height:auto;'");
                    Log.e(TAG, "onBindViewHolder: " + html);
                    // Any exception from the cast, the body or the load is caught, and the row is
                    // left as it was.
                    aivViewHolder.mAIV.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                } catch (Exception e) {
                }
                break;
            case like_pl:
                PLTitleViewHolder pl = (PLTitleViewHolder) holder;
                pl.tvMorePl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case list_pl:
                try {
                    PLViewHolder plViewHolder = (PLViewHolder) holder;
                    // Turns the adapter position into a comment index by subtracting the title
                    // row, the shown group rows (at most 2) and the comment header. With 1 group,
                    // comments start at position 3, and 3 - 1 - 2 = 0.
                    int pl_position = position - ((mPddListBeanList.size() > 2) ? 2 : mPddListBeanList.size()) - 2;
                    plViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Member names are URL-decoded before display, so %20 or + becomes a space.
                    plViewHolder.nickName.setText(URLDecoder.decode(mPTDetailPL.get(pl_position).getGeval_frommembername()));
                    plViewHolder.tvpl.setText(mPTDetailPL.get(pl_position).getGeval_content());
                    // Shows only the first ten characters of the date text. A shorter string
                    // throws, and the catch then skips the avatar load below.
                    plViewHolder.tvTime.setText(mPTDetailPL.get(pl_position).getGeval_addtime_again_date().substring(0, 10));
                    Glide.with(mContext).load(mPTDetailPL.get(pl_position).getGeval_image_240()).apply(options).into(plViewHolder.avatar);
                } catch (Exception e) {

                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Adds the three fixed rows to at most 2 group rows and at most 3 comments, matching
        // getItemViewType: 5 groups and 1 comment give 3 + 2 + 1 = 6. A null comment list counts
        // as no comments.
        int list_pl_count = 0;
        int pddRowCount = 2;
        if (mPTDetailPL != null) {
            list_pl_count = mPTDetailPL.size() > 3 ? 3 : mPTDetailPL.size();
        }
        if (mPTDetailBean != null) {
            pddRowCount = mPddListBeanList.size() > 2 ? 2 : mPddListBeanList.size();
            return 3 + pddRowCount + list_pl_count;
        }
        return 0;
    }


    // Rows: title, up to 2 group buys, comment header, up to 3 comments, description
    @Override
    public int getItemViewType(int position) {
        int pdd_list = 2;
        int pl_list = 3;
        if (mPddListBeanList.size() > 2) {
            pdd_list = 2;
        } else
            pdd_list = mPddListBeanList.size();
        if (mPTDetailPL == null) {
            pl_list = 0;
        } else if (mPTDetailPL.size() <= 3) {
            pl_list = mPTDetailPL.size();
        }
        // With 1 group and 2 comments, position 0 is the title, 1 the group, 2 the header, 3 and 4
        // the comments and 5 the description; any other position gets 0.
        int viewType = 0;
        if (position == 0) {
            viewType = shop_info;
        } else if (mPddListBeanList.size() > 0 && pdd_list >= position && position >= 1) {
            viewType = shop_pt_time_down;
        } else if (position == pdd_list + 1) {
            viewType = like_pl;
        } else if (pl_list > 0 && pdd_list + 1 + pl_list >= position && position >= pdd_list + 2) {
            viewType = list_pl;
        } else if (position == pdd_list + 2 + pl_list) {
            viewType = img_desc;
        } else {
            viewType = 0;
        }
        return viewType;
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.price_pin)
        TextView tvPricePin;
        @BindView(R.id.title_name)
        TextView tvTitle;
        @BindView(R.id.pin_total)
        TextView tvPinTotal;
        @BindView(R.id.tv_pin_num)
        TextView tvPinNum;
        @BindView(R.id.tv_show_more)
        TextView tvShowMore;


        /**
         * ButterKnife.bind fills the annotated fields from itemView, and the adapter reads them
         * only after this.
         */
        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TimerViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.circleImageView)
        CircleImageView ivAvatar;
        @BindView(R.id.username)
        TextView name;
        @BindView(R.id.btn_pin)
        Button btnPin;
        @BindView(R.id.textView3)
        TextView pinNum;
        @BindView(R.id.tv_timer_down)
        TextView tvTimerDown;
        /**
         * The countdown currently writing to tvTimerDown, or null. onBindViewHolder cancels and
         * replaces it, and onViewRecycled cancels it, so only this row's latest timer keeps
         * ticking.
         */
        MyCountDownTimer timer;


        TimerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class PLTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_more_pl)
        TextView tvMorePl;

        PLTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class PLViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.pl_content)
        TextView tvpl;
        @BindView(R.id.time)
        TextView tvTime;

        PLViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AIVViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.aiv_wenzhang)
        X5WebView mAIV;


        AIVViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A recycled group-buy row, or every row when a refresh replaces this adapter, stops its
     * countdown.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof TimerViewHolder && ((TimerViewHolder) holder).timer != null) {
            ((TimerViewHolder) holder).timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The clicked view's tag is cast to int and reported as the position, so the tag must
            // hold an Integer or the unboxing throws.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
