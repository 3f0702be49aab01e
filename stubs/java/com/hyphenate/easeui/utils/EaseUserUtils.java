// Stand-in for EaseUI's EaseUserUtils: user profiles come from a provider the app never sets, so no user is known.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    public static EaseUser getUserInfo(String username) {
        return null;
    }
}
