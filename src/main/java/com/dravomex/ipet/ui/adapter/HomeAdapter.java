/*
 * Shows a list of WZBean posts in a RecyclerView with one footer row after the last post.
 * getItemCount adds the footer slot, getItemViewType marks the last position as the footer, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills either the footer's
 * text or a post row. Each post row's position is stored as its view's tag during binding, so
 * onClick can pass it to the OnItemClickListener. The footer text comes once from setFooterTV if
 * set, otherwise from isMore.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.WZBean;
import com.dravomex.ipet.ui.viewHolder.FooterViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int ITEM_TYPE_CONTENT = 0;
    private static final int ITEM_TYPE_FOOTER = 1;

    private final String TAG = "HomeAdapter";

    private Context mContext;
    private List<WZBean> mList;
    private boolean isMore;
    private String footerTV;
    /**
     * Set by the hosting screen; while it is null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    //默认加载更多
    public HomeAdapter(Context context, List<WZBean> list) {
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_home, parent, false);
            // The adapter itself handles row taps. Only post rows get it, so tapping the footer
            // reports nothing.
            view.setOnClickListener(this);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(getItemViewType(position) == ITEM_TYPE_FOOTER){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A text from setFooterTV is shown once and then cleared, so the next bind of the
            // footer falls back to the load-more or no-more string. That one-shot path leaves the
            // footer's visibility as it was.
            if(footerTV == null) {
                footerViewHolder.setFooter(getFooterString());
                footerViewHolder.setViewVisiblity(isMore);
            }else{
                footerViewHolder.setFooter(footerTV);
                footerTV = null;
            }
        }else {
            ViewHolder viewHolder = (ViewHolder) holder;
            WZBean wzBean = mList.get(position);
            //给控件赋值
            try {
                viewHolder.mTitle.setText(wzBean.getTitle());
                // The name arrives URL-encoded and is decoded before display. Any exception while
                // filling the title, name or avatar is caught, so the row still gets its cover and
                // its tag.
                viewHolder.nickName.setText(URLDecoder.decode(wzBean.getName()));
                //加载头像
                Glide.with(mContext)
                        .load(wzBean.getHeadimg())
                        .into(viewHolder.cAvatar);
            }catch (Exception e){}

            // The cover is the first image, else the first video entry. With neither, a recycled
            // view drops the earlier row's cover and load and shows the layout's default picture.
            if(wzBean.getImages().size()>0) { //如果含有图片
                Glide.with(mContext)
                        .load(wzBean.getImages().get(0))
                        .into(viewHolder.mRiv);
            }else if(wzBean.getVideos().size()>0){
                Glide.with(mContext)
                        .load(wzBean.getVideos().get(0))
                        .into(viewHolder.mRiv);
            }else {
                Glide.with(mContext).clear(viewHolder.mRiv);
                viewHolder.mRiv.setImageResource(R.drawable.mornimg);
            }
            // onClick reads this tag back as the row position, so it is set on every bind of a
            // recycled row.
            viewHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: a list of 3 gives 4, with positions 0 to 2 as posts and 3
        // as the footer. A null list gives only the footer.
        return mList != null ? mList.size()+1 :1 ;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_riv)
        RoundedImageView mRiv; //圆角ImageView
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.civ_avatar)
        CircleImageView cAvatar;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view , (int)view.getTag());
        }
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
        // Rebinds every row so the footer picks up the new string and visibility.
        notifyDataSetChanged();
    }

    private int getFooterString(){
        return isMore?
                R.string.load_more:
                R.string.no_more;
    }

    /**
     * Only stores the text. It appears the next time the footer row is bound, for example after a
     * notify call.
     */
    public void setFooterTV(String footerTV) {
        this.footerTV = footerTV;
    }
}
