// Stand-in for CheckVersionLib v2's RequestVersionListener: turns the server's answer into the UIData to show (null: nothing).
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
