package com.android.frame.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads JSON without exceptions: a null object, a missing key or text that is not JSON gives the
 * default (0, "", null or the caller's own). Beans are filled with fastjson, through setters or
 * straight into their fields, private ones included.
 */
public class VLJsonParseUtils {

	public static JSONObject getJSONObject(String json) {
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	public static JSONObject getJSONObject(byte[] json) {
		return json == null ? null : getJSONObject(VLTextUtils.bytesToString(json, "UTF-8"));
	}

	/**
	 * The object under key; a string value holding a JSON object is parsed.
	 */
	public static JSONObject getJSONObject(JSONObject json, String key) {
		if (json == null) {
			return null;
		}
		Object value = json.opt(key);
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		return value instanceof String ? getJSONObject((String) value) : null;
	}

	/**
	 * The object at index; a string element holding a JSON object is parsed.
	 */
	public static JSONObject getJSONObject(JSONArray array, int index) {
		if (array == null) {
			return null;
		}
		Object value = array.opt(index);
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		return value instanceof String ? getJSONObject((String) value) : null;
	}

	public static JSONArray getJSONArray(String json) {
		if (json == null) {
			return null;
		}
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The array under key; a string value holding a JSON array is parsed.
	 */
	public static JSONArray getJSONArray(JSONObject json, String key) {
		if (json == null) {
			return null;
		}
		Object value = json.opt(key);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		return value instanceof String ? getJSONArray((String) value) : null;
	}

	public static String getString(JSONObject json, String key) {
		return getString(json, key, "");
	}

	public static String getString(JSONObject json, String key, String defValue) {
		if (json == null || json.isNull(key)) {
			return defValue;
		}
		return json.optString(key, defValue);
	}

	public static int getInt(JSONObject json, String key) {
		return getInt(json, key, 0);
	}

	public static int getInt(JSONObject json, String key, int defValue) {
		return json == null ? defValue : json.optInt(key, defValue);
	}

	public static long getLong(JSONObject json, String key) {
		return getLong(json, key, 0);
	}

	public static long getLong(JSONObject json, String key, long defValue) {
		return json == null ? defValue : json.optLong(key, defValue);
	}

	/**
	 * The bean the JSON text describes, or null when it does not fit the class.
	 */
	public static <T> T json2Obj(String json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		try {
			return JSON.parseObject(json, clazz, Feature.SupportNonPublicField);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> T json2Obj(JSONObject json, Class<T> clazz) {
		return json == null ? null : json2Obj(json.toString(), clazz);
	}

	public static <T> T json2Object(String json, Class<T> clazz) {
		return json2Obj(json, clazz);
	}

	/**
	 * One bean per element; elements that do not fit are left out. A null array gives an empty list.
	 */
	public static <T> List<T> parseJsonArray2List(JSONArray array, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				T item = json2Obj(String.valueOf(array.opt(i)), clazz);
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	public static <T> List<T> parseJsonArray2List(String json, Class<T> clazz) {
		return parseJsonArray2List(getJSONArray(json), clazz);
	}

	public static String obj2JsonStr(Object object, String defValue) {
		try {
			return JSON.toJSONString(object);
		} catch (RuntimeException e) {
			return defValue;
		}
	}

	/**
	 * The top-level keys with their values as text; text that is not a JSON object gives an empty
	 * map.
	 */
	public static Map<String, String> json2Map(String json) {
		Map<String, String> map = new HashMap<String, String>();
		JSONObject object = getJSONObject(json);
		if (object != null) {
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		}
		return map;
	}
}
