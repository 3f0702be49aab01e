/*
 * Drives a TextView through a countdown. The constructor saves the view's current text. Each tick
 * disables the view and shows the whole seconds left over the pressed background. The finish puts
 * the saved text back, enables the view and sets the normal background.
 */
package com.dravomex.ipet.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dravomex.ipet.R;

/**
 * SMS code button countdown: disabled with the seconds left while running, enabled again with its
 * own text at the end.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private CharSequence mText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // Read only once, here, so text set on the view after construction is replaced by this
        // value in onFinish.
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59500 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_normal);
    }
}
