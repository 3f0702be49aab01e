package com.dravomex.ipet.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Shows the remaining time as HH:mm:ss in a TextView and a fixed text when it runs out.
 */
public class MyCountDownTimer extends CountDownTimer {
    private SimpleDateFormat format;
    private TextView textView;
    /**
     * @param millisInFuture    表示以毫秒为单位 倒计时的总数
     *                          <p>
     *                          例如 millisInFuture=1000 表示1秒
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
     *                          <p>
     *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        // Only the three-argument constructor sets textView and format, which onTick and onFinish use.
        super(millisInFuture, countDownInterval);
    }

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        this(millisInFuture, countDownInterval);
        this.textView = textView;
        format = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps the millisecond count from being shifted by the device zone: 3723000 ms shows
        // "01:02:03". HH wraps at 24 hours, so 25 hours shows "01:00:00".
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));


    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText("剩余"+ format.format(millisUntilFinished));

    }

    @Override
    public void onFinish() {
        textView.setText("已过期");
    }
}
