/*
 * Lists delivery addresses with a footer row at the last position. Each address row shows the
 * name, the phone, and the area text joined directly to the street address. It stores its position
 * as the view tag so the shared click handler can report it. The footer shows either a one-time
 * text from setFooterTV or a load-more or no-more text chosen by isMore; the footer's other views
 * are hidden when there is nothing more.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.AddrShareBean;
import com.dravomex.ipet.ui.viewHolder.FooterViewHolder;

import java.util.List;

/**
 * The user's delivery addresses (name, phone, address), followed by the footer.
 */
public class ShareShopAddrListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int ITEM_TYPE_CONTENT = 0;
    private static final int ITEM_TYPE_FOOTER = 1;

    private Context mContext;
    private List<AddrShareBean> mList;
    private boolean isMore;
    private String footerTV;
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ShareShopAddrListAdapter(Context context, List<AddrShareBean> list) {
        mContext = context;
        mList = list;
        // Starts in the load-more state until setMore(false) is called.
        isMore = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_addr, parent, false);
        // Only address rows get this listener and the footer never does, so onClick always finds a
        // position tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A text from setFooterTV is shown once and then cleared, so the next footer bind goes
            // back to the isMore texts.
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
        AddrShareBean bean = mList.get(position);
        viewHolder.itemView.setTag(position);
        viewHolder.tvName.setText(bean.getTrue_name());
        viewHolder.tvPhone.setText(bean.getMob_phone());
        // Area and address are joined with no separator between them.
        viewHolder.tvAddr.setText(bean.getArea_info() + bean.getAddress());
    }

    @Override
    public int getItemCount() {
        // The footer adds one row; e.g. 2 addresses give 3 rows with the footer at 2, and a null
        // list gives only the footer.
        return mList != null ? mList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? ITEM_TYPE_FOOTER : ITEM_TYPE_CONTENT;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from the row's last bind.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setMore(boolean more) {
        isMore = more;
        notifyDataSetChanged();
    }

    public void setFooterTV(String footerTV) {
        // Does not notify; the text shows at the next footer bind, for example after setMore.
        this.footerTV = footerTV;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvAddr;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_addr_name);
            tvPhone = view.findViewById(R.id.tv_addr_phone);
            tvAddr = view.findViewById(R.id.tv_addr_detail);
        }
    }
}
