/*
 * Two callbacks, each given a CommentListTextView.CommentInfo and an isRootComment flag; one also
 * receives a visibility int.
 */
package com.dravomex.ipet.interfaces;

import com.dravomex.ipet.widget.timeLine.CommentListTextView;

public interface CommIF {
    void updateEditTextBodyVisible(int visibility, CommentListTextView.CommentInfo commentInfo, boolean isRootComment);
    void deleteTimeLine(CommentListTextView.CommentInfo commentInfo, boolean isRootComment);
}
