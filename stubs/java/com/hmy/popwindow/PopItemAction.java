// Stand-in for HMY PopWindow's PopItemAction (the library is not served): one labelled action row of a PopWindow.
package com.hmy.popwindow;

public class PopItemAction {
    public enum PopItemStyle {Normal, Cancel}

    public interface OnClickListener {
        void onClick();
    }

    final String mText;
    final PopItemStyle mStyle;
    final OnClickListener mListener;

    public PopItemAction(String text, PopItemStyle style, OnClickListener listener) {
        mText = text;
        mStyle = style;
        mListener = listener;
    }
}
