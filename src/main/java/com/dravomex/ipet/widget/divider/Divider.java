package com.dravomex.ipet.widget.divider;

import android.support.v7.widget.RecyclerView;

/**
 * Item decoration whose gap sizes the callers use to size grid cells.
 */
public abstract class Divider extends RecyclerView.ItemDecoration {

    public abstract int getWidth();

    public abstract int getHeight();
}
