package com.dravomex.ipet.base;

import android.view.View;

public interface PTItemClickListener {

    /**
     * The tapped value of one spec: its classification title, its id and the name it shows.
     */
    void onItemClick(View view, String classifyTitle, long valueId, String valueName);

}
