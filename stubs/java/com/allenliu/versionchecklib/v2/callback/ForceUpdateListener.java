// Stand-in for CheckVersionLib v2's ForceUpdateListener.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
