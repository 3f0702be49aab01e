/*
 * Binds a list of category-tree nodes to text rows using only each node's name and checked flag,
 * so the same code serves every level through the type parameter. The adapter never changes a
 * node's checked flag. A tap only reports the row's position to the listener, and the highlight
 * changes only after the beans change and the rows are bound again.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.RegisterClazzBean;

import java.util.List;

/**
 * A column of the shop category tree (the top level here; RegisterClazz1Adapter and RegisterClazz2Adapter are the
 * lower ones). The row of a checked bean is highlighted.
 */
public class RegisterClazzAdapter<T extends RegisterClazzBean.Node> extends RecyclerView.Adapter<RegisterClazzAdapter.ViewHolder> {

    private Context mContext;
    private List<T> mList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RegisterClazzAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_register_clazz, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        T bean = mList.get(position);
        holder.tvName.setText(bean.getGc_name());
        // Checked nodes get the primary color and the others dark gray. Both branches set a color,
        // so a recycled row never keeps the previous node's highlight.
        holder.tvName.setTextColor(bean.isCheck() ? ContextCompat.getColor(mContext, R.color.colorPrimary) : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read when tapped, so it stays correct if rows moved after
                    // binding. It can be RecyclerView.NO_POSITION while an update is pending.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_register_clazz);
        }
    }
}
