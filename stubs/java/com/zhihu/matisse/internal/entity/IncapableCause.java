// Stand-in for Matisse's IncapableCause (the library is not served): why a Filter turned an item down.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;

    public final int mForm;
    public final String mTitle;
    public final String mMessage;

    public IncapableCause(String message) {
        this(TOAST, null, message);
    }

    public IncapableCause(String title, String message) {
        this(TOAST, title, message);
    }

    public IncapableCause(int form, String message) {
        this(form, null, message);
    }

    public IncapableCause(int form, String title, String message) {
        mForm = form;
        mTitle = title;
        mMessage = message;
    }
}
