/*
 * Item decoration that gives each cell offsets and then fills them with paint. getItemOffsets
 * splits the horizontal gap across the columns and puts the vertical gap above every row but the
 * first. onDraw paints each child's decorated bounds around the child with the given color. Linear
 * lists count as one column, so they get only the vertical gap.
 */
package com.dravomex.ipet.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Colored gaps of width x height between the items of a linear or grid list (none at the outer
 * edges).
 */
public class Api21ItemDivider extends Divider {
    /**
     * The horizontal gap between columns, in pixels.
     */
    private final int mWidth;
    /**
     * The vertical gap between rows, in pixels.
     */
    private final int mHeight;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    public Api21ItemDivider(int color, int width, int height) {
        mWidth = width;
        mHeight = height;
        mPaint.setColor(color);
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position < 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int span = 1;
        if (lm instanceof GridLayoutManager) {
            span = ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            span = ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // The column comes from the position alone, so each item is treated as one span wide.
        int column = position % span;
        // Each column gives up the same total width, e.g. 3 columns and a 6px gap: 0/4, 2/2, 4/0.
        outRect.left = column * mWidth / span;
        outRect.right = mWidth - (column + 1) * mWidth / span;
        // The first row gets no top gap. With 3 columns, positions 0 to 2 get 0 and position 3
        // gets mHeight.
        outRect.top = position >= span ? mHeight : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets set above, so the strips between these
            // bounds and the child are exactly the gaps.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The top strip spans the full decorated width, which also covers the corners.
            c.drawRect(mBounds.left, mBounds.top, mBounds.right, child.getTop(), mPaint);
            // Left and right strips cover the child's height only. No bottom strip is drawn
            // because no bottom offset is set.
            c.drawRect(mBounds.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), mBounds.right, child.getBottom(), mPaint);
        }
    }
}
