// Stand-in for the Hyphenate SDK's EMPushType (vendor push channels).
package com.hyphenate.push;

public enum EMPushType {
    MIPUSH, HMSPUSH, OPPOPUSH, NORMAL
}
