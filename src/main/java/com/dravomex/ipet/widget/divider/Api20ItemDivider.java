package com.dravomex.ipet.widget.divider;

/**
 * The divider used below API 21; it draws the same gaps as Api21ItemDivider.
 */
public class Api20ItemDivider extends Api21ItemDivider {

    public Api20ItemDivider(int color, int width, int height) {
        super(color, width, height);
    }
}
