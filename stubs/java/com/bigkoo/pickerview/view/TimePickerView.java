// Stand-in for Android-PickerView 4.x's TimePickerView (the library is not served): NumberPickers for the chosen fields, put in the
// custom layout's "timepicker" LinearLayout; returnData() reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions mOptions;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final View mRoot;

    public TimePickerView(PickerOptions options) {
        super(options.context);
        mOptions = options;
        Calendar start = options.startDate, end = options.endDate;
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        LinearLayout box;
        if (options.layoutRes != 0) {
            mRoot = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
            box = mRoot.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        } else {
            box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            mRoot = box;
            // Without a custom layout this stub adds only an OK button; the library's default
            // layout has both cancel and submit buttons.
            Button ok = new Button(context);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            box.addView(ok);
            box = new LinearLayout(context);
            ((LinearLayout) mRoot).addView(box);
        }
        box.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            final NumberPicker p = new NumberPicker(context);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final String label = options.labels[i] == null ? "" : options.labels[i];
            final boolean month = i == 1;
            p.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (month ? value + 1 : value) + label;
                }
            });
            p.setMinValue(i == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) : i == 2 ? 1 : 0);
            p.setMaxValue(i == 0 ? (end != null ? end.get(Calendar.YEAR) : 2100) : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59);
            p.setValue(date.get(FIELDS[i]));
            p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fitDays();
                }
            });
            mPickers[i] = p;
            box.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fitDays();
        if (options.customListener != null) options.customListener.customLayout(mRoot);
        setContent(mRoot);
    }

    private void fitDays() {
        if (mPickers[2] != null) mPickers[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar selected() {
        Calendar base = mOptions.date != null ? mOptions.date : Calendar.getInstance();
        Calendar c = (Calendar) base.clone();
        int day = mPickers[2] != null ? mPickers[2].getValue() : base.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2 && mPickers[i] != null) c.set(FIELDS[i], mPickers[i].getValue());
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    public void returnData() {
        Calendar c = selected();
        // Out-of-range picks are snapped to startDate or endDate only when data is returned;
        // Android-PickerView limits the month and day wheels themselves to the range.
        if (mOptions.startDate != null && c.before(mOptions.startDate)) c = mOptions.startDate;
        if (mOptions.endDate != null && c.after(mOptions.endDate)) c = mOptions.endDate;
        if (mOptions.timeSelectListener != null) mOptions.timeSelectListener.onTimeSelect(c.getTime(), mRoot);
    }
}
