/*
 * Carries only a headimg string for a new comment, read-only.
 */
package com.dravomex.ipet.bean;

public class NewCommentBean {
    private String headimg;

    public String getHeadimg() {
        return headimg;
    }
}
