/*
 * Wraps one private SharedPreferences file that holds strings and objects serialized to JSON with
 * Gson. putObject keys each object by its fully qualified class name, so each class holds one
 * stored object. getObject reads that object back, or returns null when none is stored.
 */
package com.dravomex.ipet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** App-wide SharedPreferences; whole objects are kept as Gson JSON under their class name. */
public class AppPreferences {
    private static final String NAME = "ipet";

    private static SharedPreferences sp() {
        return UIUtils.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void putObject(Object object) {
        if (object != null) {
            putString(object.getClass().getName(), new Gson().toJson(object));
        }
    }

    public static <T> T getObject(Class<T> clazz) {
        String json = getString(clazz.getName());
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public static void clearAll() {
        sp().edit().clear().apply();
    }
}
