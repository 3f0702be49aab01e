// Stand-in for the Hyphenate SDK's EMPushConfig: the vendor push channels the app enables.
package com.hyphenate.push;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public class EMPushConfig {
    final Set<EMPushType> enabled;

    private EMPushConfig(Set<EMPushType> enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        private final Set<EMPushType> enabled = EnumSet.noneOf(EMPushType.class);

        public Builder(Context context) {
        }

        /**
         * The app id and key are ignored here; the SDK's builder keeps them to register with the
         * vendor's push service.
         */
        public Builder enableMiPush(String appId, String appKey) {
            enabled.add(EMPushType.MIPUSH);
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            enabled.add(EMPushType.OPPOPUSH);
            return this;
        }

        public Builder enableHWPush() {
            enabled.add(EMPushType.HMSPUSH);
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(EnumSet.copyOf(enabled.isEmpty() ? EnumSet.of(EMPushType.NORMAL) : enabled));
        }
    }
}
