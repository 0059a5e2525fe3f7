package com.ixrito.common.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON text to beans and lists and back, with Gson.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    /** The bean of the JSON text; null for empty text. Malformed JSON throws JsonSyntaxException. */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T jsonToBean(JSONObject json, Class<T> clazz) {
        return json == null ? null : GSON.fromJson(json.toString(), clazz);
    }

    /** A list of the JSON array, e.g. jsonToList(s, GoodsInfo[].class); never null and modifiable. */
    public static <T> List<T> jsonToList(String json, Class<T[]> clazz) {
        T[] array = GSON.fromJson(json, clazz);
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /** The text of key in the JSON object text, or def when it is missing, null or not JSON. */
    public static String getString(String json, String key, String def) {
        try {
            JSONObject object = new JSONObject(json);
            return object.isNull(key) ? def : object.getString(key);
        } catch (JSONException | NullPointerException e) {
            return def;
        }
    }

    public static String obj2Str(Object object) {
        return GSON.toJson(object);
    }
}
