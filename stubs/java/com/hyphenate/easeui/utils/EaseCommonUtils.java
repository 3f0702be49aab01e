// Stand-in for EaseUI's EaseCommonUtils: the one-line digest of a message.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getBody() instanceof EMTextMessageBody) return ((EMTextMessageBody) message.getBody()).getMessage();
        // A CMD message yields its action here, while EaseUI's digest gives an empty string for
        // it.
        if (message.getBody() instanceof EMCmdMessageBody) return ((EMCmdMessageBody) message.getBody()).action();
        return "";
    }
}
