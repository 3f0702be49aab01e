/*
 * Callback for a tap on a list item, given its view and position.
 */
package com.dravomex.ipet.base;

import android.view.View;

public interface MyItemClickListener {

    void onItemClick(View view, int pos);

}
