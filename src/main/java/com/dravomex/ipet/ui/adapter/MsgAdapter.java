/*
 * Lists OrderGroupListBean messages in a RecyclerView followed by one footer row. The last
 * position is always the footer, whose text comes once from setFooterTV or else from isMore. Every
 * other position binds a message's date and body into the item_headline_1img layout. Row positions
 * are kept as view tags so onClick can report them to the OnItemClickListener.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.MsgBean;
import com.dravomex.ipet.ui.viewHolder.FooterViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int ITEM_TYPE_CONTENT = 0;
    private static final int ITEM_TYPE_FOOTER = 1;

    private final String TAG = "MsgAdapter";

    private Context mContext;
    private List<MsgBean.DatasBean.OrderGroupListBean> mList;
    private boolean isMore;
    private String footerTV;
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    //默认加载更多
    public MsgAdapter(Context context, List<MsgBean.DatasBean.OrderGroupListBean> list) {
        mContext = context;
        mList = list;
        isMore = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_headline_1img, parent, false);
            // Only message rows report taps; the footer gets no listener.
            view.setOnClickListener(this);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(getItemViewType(position) == ITEM_TYPE_FOOTER){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Text from setFooterTV wins once and is then cleared. Otherwise the footer shows the
            // load-more or no-more string and is shown or hidden by isMore.
            if(footerTV == null) {
                footerViewHolder.setFooter(getFooterString());
                footerViewHolder.setViewVisiblity(isMore);
            }else{
                footerViewHolder.setFooter(footerTV);
                footerTV = null;
            }
        }else {
            ViewHolder viewHolder = (ViewHolder) holder;
            MsgBean.DatasBean.OrderGroupListBean msgBean = mList.get(position);
            // onClick reads this tag back, so it must be set on every bind of a recycled row.
            viewHolder.itemView.setTag(position);
            // Keeps the first ten characters of the time text, which must be at least that long or
            // substring throws.
            viewHolder.timeTvItem1img.setText(msgBean.getMessage_time().substring(0,10));
            viewHolder.title1TvItem1img.setText(msgBean.getMessage_body());
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1: a null list still yields the footer alone, and 5 messages give 6
        // rows.
        return mList != null ? mList.size()+1 :1 ;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar_civ_item_1img)
        CircleImageView avatarCivItem1img;
        @BindView(R.id.title_tv_item_1img)
        TextView titleTvItem1img;
        @BindView(R.id.time_tv_item_1img)
        TextView timeTvItem1img;
        @BindView(R.id.title1_tv_item_1img)
        TextView title1TvItem1img;
        @BindView(R.id.con_iv_item_1img)
        ImageView conIvItem1img;
        @BindView(R.id.view_lines)
        View viewLines;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Compares against getItemCount, so with a null list position 0 is the footer.
        if (position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener != null){
            // Unboxes the Integer tag set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view , (int)view.getTag());
        }
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
        // notifyDataSetChanged rebinds the footer with the new text and visibility.
        notifyDataSetChanged();
    }

    private int getFooterString(){
        return isMore?
                R.string.load_more:
                R.string.no_more;
    }

    public void setFooterTV(String footerTV) {
        // Not shown until the footer is bound again.
        this.footerTV = footerTV;
    }
}
