/*
 * Shows picked image paths as square RecyclerView cells and, while fewer than the limit are
 * picked, one extra cell after them with an add icon. Callers replace the whole path list through
 * notifyDataSetChanged(List). Each bind loads a path with Glide or draws the add icon. A click
 * goes to the add listener or to the item listener, depending on whether the clicked position is
 * the extra cell.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravomex.ipet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images, square cells of itemWidth px, with a trailing "add" cell while fewer
 * than maxCount are picked.
 */
public class ChooseImageAdapter extends RecyclerView.Adapter<ChooseImageAdapter.ViewHolder> {

    private Context mContext;
    private int mItemWidth;
    private int mMaxCount;
    /**
     * Starts empty so getItemCount works before the first list arrives; notifyDataSetChanged(List)
     * replaces it with the caller's list.
     */
    private List<String> mPaths = new ArrayList<>();
    private OnItemClickListener mListener;
    private OnItemClickListener mAddImageListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ChooseImageAdapter(Context context, int itemWidth, int maxCount, OnItemClickListener listener) {
        mContext = context;
        mItemWidth = itemWidth;
        mMaxCount = maxCount;
        mListener = listener;
    }

    public void setmAddImageListener(OnItemClickListener addImageListener) {
        mAddImageListener = addImageListener;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show up at the next bind; then
     * redraws every cell.
     */
    public void notifyDataSetChanged(List<String> paths) {
        mPaths = paths;
        notifyDataSetChanged();
    }

    /**
     * Index size() is the add cell, which exists only when getItemCount added it; e.g. 3 paths
     * with a limit of 9 give cells 0..3, with 3 the add cell.
     */
    private boolean isAddCell(int position) {
        return position == mPaths.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_image, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Setting both width and height to mItemWidth makes every cell square whatever the layout
        // file says.
        lp.width = mItemWidth;
        lp.height = mItemWidth;
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isAddCell(position)) {
            // Clearing first cancels any Glide load still aimed at this recycled view, which would
            // otherwise overwrite the add icon when it finished.
            Glide.with(mContext).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.add_wenzhang);
        } else {
            Glide.with(mContext).load(mPaths.get(position)).apply(new RequestOptions().centerCrop()).into(holder.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than captured at bind, so a cell that moved since
                // binding reports its current position.
                int pos = holder.getAdapterPosition();
                OnItemClickListener listener = isAddCell(pos) ? mAddImageListener : mListener;
                if (listener != null) {
                    listener.onItemClick(view, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, 8 paths give 9 cells with the last one the add cell, and 9 paths give
        // 9 cells with no add cell.
        return mPaths.size() < mMaxCount ? mPaths.size() + 1 : mPaths.size();
    }

    @Override
    public long getItemId(int position) {
        // The add cell gets -1, and picked images use the hash of their path, so two identical
        // paths share an id.
        return isAddCell(position) ? -1 : mPaths.get(position).hashCode();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_choose_image);
        }
    }
}
