// Stand-in for ConvenientBanner 2.x (the library is not served): a horizontal paging RecyclerView of holder-made pages.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final RecyclerView mRecycler;
    private final LinearLayoutManager mManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private CBViewHolderCreator mCreator;
    private List<T> mDatas;
    private OnPageChangeListener mPageListener;
    private OnItemClickListener mItemListener;
    private int mCurrent;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(mManager);
        mSnapHelper.attachToRecyclerView(mRecycler);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (mPageListener != null) mPageListener.onScrollStateChanged(rv, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = mSnapHelper.findSnapView(mManager);
                    if (snap != null) selectPage(mManager.getPosition(snap));
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (mPageListener != null) mPageListener.onScrolled(rv, dx, dy);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas;
        mRecycler.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            @Override
            public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
                return mCreator.createHolder(v);
            }

            @Override
            public void onBindViewHolder(final Holder<T> holder, int position) {
                holder.updateUI(mDatas.get(position));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemListener != null) mItemListener.onItemClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // getItemCount is just the list size, so the pages stop at both ends;
                // ConvenientBanner itself loops past the last page by default.
                return mDatas == null ? 0 : mDatas.size();
            }
        });
        return this;
    }

    public void notifyDataSetChanged() {
        if (mRecycler.getAdapter() != null) mRecycler.getAdapter().notifyDataSetChanged();
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mPageListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemListener = onItemClickListener;
        return this;
    }

    private void selectPage(int position) {
        if (position == mCurrent || position == RecyclerView.NO_POSITION) return;
        mCurrent = position;
        if (mPageListener != null) mPageListener.onPageSelected(position);
    }
}
