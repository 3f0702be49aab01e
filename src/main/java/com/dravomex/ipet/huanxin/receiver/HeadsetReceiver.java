/*
 * Reacts to headset plug broadcasts by reading the intent's state and microphone extras, then logs
 * and shows a short toast describing both flags.
 */
package com.dravomex.ipet.huanxin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

/**
 * 耳机插拔动作接收器
 *
 */

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any nonzero value counts as true, and a missing extra defaults to 0, so absent data
        // reads as unplugged.
        boolean hasHeadset = (intent.getIntExtra("state", 0) == 0 ? false : true);//是否有有线耳机
        intent.getStringExtra("name");// 耳机名字
        boolean hasMicrophone = (intent.getIntExtra("microphone", 0) == 0 ? false : true);// 是否包含麦克风

        String message = String.format("耳机插入: %b, 有麦克风: %b", hasHeadset, hasMicrophone);
        EMLog.d("HeadsetReceiver", message);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

    }
}
