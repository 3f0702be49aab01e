package com.dravomex.ipet.base;

import android.view.View;

public interface PTItemClickListener {

    /**
     * goodsId is a long but stockId is a String, so don't mix the two ids.
     */
    void onItemClick(View view, String type, long goodsId, String stockId);

}
