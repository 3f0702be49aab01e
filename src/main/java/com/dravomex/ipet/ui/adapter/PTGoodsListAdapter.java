/*
 * Lists PTListBean goods in a RecyclerView with a footer row after the last item. Each goods row
 * shows a decoded name, a cover picture, a price and a count. When the adapter is built with
 * isShop true, the row also shows a creation date and a delete button. Row taps and delete taps
 * both reach the one OnItemClickListener with the row position: the first through the view tag and
 * onClick, the second through a listener made in onBindViewHolder.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.PTListBean;
import com.dravomex.ipet.ui.viewHolder.FooterViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.net.URLDecoder;
import java.util.List;

public class PTGoodsListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int ITEM_TYPE_CONTENT = 0;
    private static final int ITEM_TYPE_FOOTER = 1;

    private final String TAG = "PTGoodsListAdapter";

    private Context mContext;
    private List<PTListBean> mList;
    private boolean isMore;
    private String footerTV;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Fixed at construction; chooses whether rows show the date and the delete button.
     */
    private boolean isShop;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    //默认加载更多
    public PTGoodsListAdapter(Context context, List<PTListBean> list,boolean isShop) {
        mContext = context;
        mList = list;
        isMore = true;
        this.isShop = isShop;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_goods_pt, parent, false);
            view.setOnClickListener(this);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if(getItemViewType(position) == ITEM_TYPE_FOOTER){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            if(footerTV == null) {
                footerViewHolder.setFooter(getFooterString());
                footerViewHolder.setViewVisiblity(isMore);
            }else{
                footerViewHolder.setFooter(footerTV);
                // Text from setFooterTV replaces the default once and is cleared, so a later bind
                // shows load-more or no-more again. Visibility is set from isMore only on that
                // default path.
                footerTV = null;
            }
        }else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            PTListBean ptListBean = mList.get(position);
            viewHolder.itemView.setTag(position);
            viewHolder.itemTitle.setText(URLDecoder.decode(ptListBean.getGoods_name()));
            if(!StringUtils.isEmpty(ptListBean.getGoods_image())) {
                // A cover value containing http anywhere is loaded as it is. Otherwise it is
                // treated as a file name and joined as store id, slash, file name under a fixed
                // upload address, so store 12 and a.jpg end in goods/12/a.jpg.
                if(ptListBean.getGoods_image().indexOf("http")>=0) {
                    Glide.with(mContext)
                            .load(ptListBean.getGoods_image())
                            .into(viewHolder.itemRiv);
                }else{
                    Glide.with(mContext)
                            .load("http://www.store-server.example/data/upload/shop/store/goods/"+ptListBean.getStore_id()+"/"+ptListBean.getGoods_image())
                            .into(viewHolder.itemRiv);
                }
            }else{
                // An empty or null cover value shows the album icon instead.
                viewHolder.itemRiv.setImageResource(R.drawable.icon_album);
            }

            // For example, price 9.9 gives ￥9.9, and pnum 3 gives 已拼3件.
            viewHolder.moneyTvPrice.setText("￥"+ptListBean.getPrice());
            viewHolder.tvPtNum.setText("已拼"+ptListBean.getPnum()+"件");
            if(isShop){
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                // Shows the first ten characters of ctime followed by 创建, so ctime must be at
                // least ten characters long.
                viewHolder.tvTime.setText(ptListBean.getCtime().substring(0,10)+"创建");
                viewHolder.tvDelBtn.setVisibility(View.VISIBLE);
                // The delete button calls the same listener with the position captured at bind
                // time. The listener receives the button rather than the row, which is how a
                // delete tap differs from a row tap.
                viewHolder.tvDelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(view , position);
                        }
                    }
                });
            }else{
                // Outside shop mode, the date and delete button are taken out of the layout with
                // GONE.
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.tvDelBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds the footer slot: 4 goods give 5 rows, with position 4 as the footer. A null list
        // gives the footer alone.
        return mList != null ? mList.size()+1 :1 ;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_riv)
        RoundedImageView itemRiv;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.money_tv_price)
        TextView moneyTvPrice;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_pt_num)
        TextView tvPtNum;
        @BindView(R.id.tv_del_btn)
        TextView tvDelBtn;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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
            // Unboxes the Integer tag set during binding. This path serves only goods rows, the
            // only ones given this listener.
            mOnItemClickListener.onItemClick(view , (int)view.getTag());
        }
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
        notifyDataSetChanged();
    }

    private int getFooterString(){
        return isMore?
                R.string.load_more:
                R.string.no_more;
    }

    public void setFooterTV(String footerTV) {
        // Takes effect at the footer's next bind; no notify happens here.
        this.footerTV = footerTV;
    }
}
