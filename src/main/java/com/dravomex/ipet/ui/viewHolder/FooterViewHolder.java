package com.dravomex.ipet.ui.viewHolder;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravomex.ipet.R;

/**
 * The load-more footer row (R.layout.item_footer) shared by the list adapters.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private TextView tvFooter;

    public FooterViewHolder(View itemView) {
        super(itemView);
        tvFooter = itemView.findViewById(R.id.tv_footer);
    }

    public void setFooter(@StringRes int resId) {
        tvFooter.setText(resId);
    }

    public void setFooter(String text) {
        tvFooter.setText(text);
    }

    /**
     * Shows or hides the loading indicator beside the text; the text itself stays visible.
     */
    public void setViewVisiblity(boolean visible) {
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) itemView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != tvFooter) {
                child.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
