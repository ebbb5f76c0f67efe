package com.rensano.android.utils;

import com.android.frame.utils.VLJsonParseUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older version's JSON reader: the framework's VLJsonParseUtils, plus the forms with a
 * default value that its callers pass, Gson lists and putting a value.
 */
public class JsonParseUtils extends VLJsonParseUtils {

    public static JSONObject getJSONObject(String json, JSONObject defValue) {
        JSONObject object = getJSONObject(json);
        return object == null ? defValue : object;
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defValue) {
        JSONObject object = getJSONObject(json, key);
        return object == null ? defValue : object;
    }

    public static JSONObject getJSONObject(JSONArray array, int index, JSONObject defValue) {
        JSONObject object = getJSONObject(array, index);
        return object == null ? defValue : object;
    }

    public static JSONArray getJSONArray(String json, JSONArray defValue) {
        JSONArray array = getJSONArray(json);
        return array == null ? defValue : array;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defValue) {
        JSONArray array = getJSONArray(json, key);
        return array == null ? defValue : array;
    }

    public static JSONArray getJsonArrayDefault(String json, JSONArray defValue) {
        return getJSONArray(json, defValue);
    }

    /** The list (or other type) that the token names, read by Gson; null for text that is not JSON of it. */
    public static <T> T json2List(String json, TypeToken<T> typeToken) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        if (json == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
