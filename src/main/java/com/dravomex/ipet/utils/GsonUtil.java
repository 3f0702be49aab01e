package com.dravomex.ipet.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads the error code and the data of an envelope {"error":…,"msg":…,"data":…}. */
public class GsonUtil {

    /**
     * JsonParser throws on malformed text; nothing here catches that. A top-level array or
     * primitive gives null.
     */
    private static JsonElement field(String json, String name) {
        JsonElement e = new JsonParser().parse(json);
        if (!e.isJsonObject()) {
            return null;
        }
        JsonElement f = ((JsonObject) e).get(name);
        return f == null || f.isJsonNull() ? null : f;
    }

    public static int jsonResult(String json) {
        JsonElement e = field(json, "error");
        // A missing or JSON-null "error" reads as 0.
        return e == null ? 0 : e.getAsInt();
    }

    public static String jsonDataResult(String json) {
        JsonElement e = field(json, "data");
        // A string value comes back without quotes, while objects and arrays come back as JSON
        // text. For example, "abc" gives abc and {"a":1} gives {"a":1}.
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
