// Stand-in for Android-PickerView 4.x's OptionsPickerView (the library is not served): a one-column wheel of the first list with OK/cancel.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final PickerOptions mOptions;
    private final NumberPicker mPicker;

    public OptionsPickerView(final PickerOptions options) {
        super(options.context);
        mOptions = options;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(mPicker, new LinearLayout.LayoutParams(-1, -2));
        ((LinearLayout.LayoutParams) mPicker.getLayoutParams()).gravity = Gravity.CENTER;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second and third indices are always 0 here, whereas the library reports the
                // chosen row of each linked wheel.
                if (mOptions.optionsSelectListener != null) mOptions.optionsSelectListener.onOptionsSelect(mPicker.getValue(), 0, 0, v);
                dismiss();
            }
        });
        setContent(root);
    }

    /**
     * options2Items and options3Items are ignored, unlike Android-PickerView, which shows them as
     * linked second and third wheels.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        String[] labels = new String[options1Items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options1Items.get(i));
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) mPicker.setDisplayedValues(labels);
        mPicker.setWrapSelectorWheel(false);
    }

}
