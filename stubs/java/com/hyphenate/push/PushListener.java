// Stand-in for the Hyphenate SDK's PushListener (vendor push errors and support check).
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);

    public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
        return pushConfig != null && pushConfig.enabled.contains(pushType);
    }
}
