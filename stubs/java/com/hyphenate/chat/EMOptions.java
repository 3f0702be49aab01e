// Stand-in for the Hyphenate SDK's EMOptions (chat client settings).
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private EMPushConfig pushConfig;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
