/*
 * Shows each SKU classification as a title over a row of value chips, which are rebuilt as new
 * TextViews on every bind. The chosen value of each classification is kept in one map keyed by
 * classification title. A tap stores the value's id under its title, rebinds all rows so the chips
 * recolor, and passes the title, id and name to the listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.PTItemClickListener;
import com.dravomex.ipet.bean.Product;
import com.dravomex.ipet.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per SKU classification: its title and its values; tapping a value chooses it for that
 * classification and reports (classification title, value id, value name).
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private Context mContext;
    private List<Product.Classify> mList;
    /**
     * Maps a title to its chosen value id. A classification with no entry has nothing chosen, and
     * two classifications with the same title would share one entry.
     */
    private Map<String, Long> mChosen = new HashMap<>();
    private PTItemClickListener mOnItemClickListener;

    public ProductAdapter(Context context, List<Product.Classify> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(PTItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Product.Classify classify = mList.get(position);
        holder.tvTitle.setText(classify.title);
        // Chips from the previous bind of this recycled row are removed first; otherwise values
        // would pile up on each rebind.
        holder.llValues.removeAllViews();
        for (final Product.Classify.Des des : classify.des) {
            TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = UIUtils.dip2px(10);
            tv.setLayoutParams(lp);
            tv.setPadding(UIUtils.dip2px(12), UIUtils.dip2px(5), UIUtils.dip2px(12), UIUtils.dip2px(5));
            tv.setText(des.name);
            // A chip is chosen when its classification has an entry whose stored id equals this
            // chip's id; e.g. after tapping id 7 under Color, only the Color chip with id 7 is
            // drawn white on the primary color.
            boolean chosen = mChosen.containsKey(classify.title) && mChosen.get(classify.title) == des.id;
            tv.setSelected(chosen);
            tv.setTextColor(chosen ? Color.WHITE : Color.DKGRAY);
            tv.setBackgroundColor(chosen ? ContextCompat.getColor(mContext, R.color.colorPrimary) : Color.parseColor("#FFEEEEEE"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces any earlier choice under this title, so each classification keeps
                    // at most one chosen value.
                    mChosen.put(classify.title, des.id);
                    // Rebinds every row, not just this one, so all chips are recolored from the
                    // map before the listener runs.
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, classify.title, des.id, des.name);
                    }
                }
            });
            holder.llValues.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llValues;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_classify_title);
            llValues = view.findViewById(R.id.ll_classify_values);
        }
    }
}
