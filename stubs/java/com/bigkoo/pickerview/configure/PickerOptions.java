// Stand-in for Android-PickerView 4.x's PickerOptions (the library is not served): what the builders collect.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public Calendar date, startDate, endDate;
    /**
     * This stub defaults to year through minute; Android-PickerView defaults to year, month and
     * day only.
     */
    public boolean[] type = {true, true, true, true, true, false};
    public String[] labels = new String[6];
}
