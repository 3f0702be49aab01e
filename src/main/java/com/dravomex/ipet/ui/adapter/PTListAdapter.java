/*
 * Lists group-buy goods with a footer row at the last position and tracks one tapped row. Each
 * goods row shows the URL-decoded name and either a placeholder or a Glide image whose url is
 * built from the store id and the image name. A tap reads the position stored in the row's tag,
 * makes that row the checked one, rebinds everything so only that row gets the primary background,
 * and then tells the listener. The footer shows either a one-time text from setFooterTV or a
 * load-more or no-more text chosen by isMore.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.PTSelecteListBean;
import com.dravomex.ipet.ui.viewHolder.FooterViewHolder;

import java.net.URLDecoder;
import java.util.List;

/**
 * Goods to pick for a group-buy, one row each (the tapped row is marked), followed by the footer.
 */
public class PTListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int ITEM_TYPE_CONTENT = 0;
    private static final int ITEM_TYPE_FOOTER = 1;

    private Context mContext;
    private List<PTSelecteListBean> mList;
    private boolean isMore;
    private String footerTV;
    /**
     * -1 means no row is checked, so every row starts with a white background.
     */
    private int mChecked = -1;
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public PTListAdapter(Context context, List<PTSelecteListBean> list) {
        mContext = context;
        mList = list;
        isMore = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pt_select, parent, false);
        // The adapter itself handles the click and finds the row through the tag set in
        // onBindViewHolder; footer rows never get this listener.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A text set through setFooterTV wins for one bind only: it is cleared here, so the
            // next footer bind falls back to the isMore texts.
            if (footerTV == null) {
                footerViewHolder.setFooter(isMore ? R.string.load_more : R.string.no_more);
                footerViewHolder.setViewVisiblity(isMore);
            } else {
                footerViewHolder.setFooter(footerTV);
                footerTV = null;
            }
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        PTSelecteListBean bean = mList.get(position);
        // The click handler reads this tag back as the row position, so it must be set on every
        // bind of a recycled row.
        viewHolder.itemView.setTag(position);
        viewHolder.tvName.setText(URLDecoder.decode(bean.getGoods_name()));
        if (StringUtils.isEmpty(bean.getGoods_image())) {
            viewHolder.ivImg.setImageResource(R.drawable.icon_album);
        } else {
            Glide.with(mContext)
                    .load("http://www.store.example/data/upload/shop/store/goods/" + bean.getStore_id() + "/" + bean.getGoods_image())
                    .into(viewHolder.ivImg);
        }
        // Both colors are set on every bind, so a recycled row never keeps an old highlight after
        // the checked row changes.
        viewHolder.itemView.setBackgroundColor(position == mChecked
                ? ContextCompat.getColor(mContext, R.color.colorPrimary) : ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer; e.g. 5 goods give 6 rows with the footer at 5,
        // and a null list gives only the footer.
        return mList != null ? mList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? ITEM_TYPE_FOOTER : ITEM_TYPE_CONTENT;
    }

    @Override
    public void onClick(View view) {
        // Only goods rows reach this handler, so the tag is always a position;
        // notifyDataSetChanged then recolors all rows from the new mChecked.
        mChecked = (int) view.getTag();
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, mChecked);
        }
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
        notifyDataSetChanged();
    }

    public void setFooterTV(String footerTV) {
        // Does not redraw; the text appears the next time the footer is bound, for example after
        // setMore.
        this.footerTV = footerTV;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_pt_select_img);
            tvName = view.findViewById(R.id.tv_pt_select_name);
        }
    }
}
