package com.dravomex.ipet.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravomex.ipet.base.App;
import com.hyphenate.chat.EMMessage;

import java.net.URLDecoder;
import java.util.Map;

/**
 * Chat user cache: chat id (phone) to nick name and avatar url, kept in SharedPreferences so the
 * chat screens can show who is who.
 */
public class UserCacheManager {

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }

    public static void save(String userId, String nickName, String avatarUrl) {
        sp().edit().putString(userId + "_nick", nickName).putString(userId + "_avatar", avatarUrl).apply();
    }

    /**
     * Caches the sender of a received message from its "userName" (url-encoded) and "userPic"
     * attributes.
     */
    public static void save(EMMessage message) {
        Map<String, Object> ext = message.ext();
        Object name = ext.get("userName");
        Object pic = ext.get("userPic");
        try {
            save(message.getFrom(), name == null ? null : URLDecoder.decode(name.toString(), "utf-8"), pic == null ? null : pic.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
