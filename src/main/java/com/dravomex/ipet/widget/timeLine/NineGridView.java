/*
 * A ViewGroup that places an adapter's image views in a grid of square cells. setAdapter replaces
 * the children and picks the column count. onMeasure derives the cell size from the width and
 * stores it in mCellSize. onLayout then places children by index using that size and mColumns, so
 * layout relies on a prior measure.
 */
package com.dravomex.ipet.widget.timeLine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to 9 images from a NineGridAdapter: one image at two cells' size, four as 2x2,
 * otherwise rows of three square cells.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private OnImageClickListener mOnImageClickListener;
    /**
     * Children in grid order. getImageViews returns this list itself, and setAdapter replaces it.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    private int mSpace;
    private int mColumns = 3;
    private int mCellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    /** Supplies the grid's items; getView returns the ImageView for an item, reusing itemView when given. */
    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        View getView(int position, View itemView);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        // Items beyond nine are dropped; an adapter with 12 items shows only the first 9.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        List<ImageView> old = mImageViews;
        mImageViews = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            // Old views are offered back by index for reuse. The returned view must be an
            // ImageView, or the cast below throws ClassCastException.
            final View view = adapter.getView(i, i < old.size() ? old.get(i) : null);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick(position, view);
                    }
                }
            });
            mImageViews.add((ImageView) view);
            addView(view);
        }
        // Four items use 2 columns (2x2), one item uses 1 column, and any other count uses 3.
        mColumns = count == 4 ? 2 : count == 1 ? 1 : 3;
        requestLayout();
    }

    public List<ImageView> getImageViews() {
        return mImageViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int available = width - getPaddingLeft() - getPaddingRight();
        // Each cell is a third of the inner width less two gaps. At 1080 px wide with no padding
        // and a 12 px gap (4 dp at density 3), that is (1080 - 24) / 3 = 352.
        int cell = (available - 2 * mSpace) / 3;
        // A single image takes two cells plus the gap between them.
        mCellSize = count == 1 ? cell * 2 + mSpace : cell;
        // Ceiling division: 5 images in 3 columns give 2 rows.
        int rows = count == 0 ? 0 : (count + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With 352 px cells and a 12 px gap, 2 rows measure 716 px; with no children only the
        // padding remains.
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mSpace;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 with 3 columns lands in column 1, row 1 (both zero-based).
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mSpace);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mSpace);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
