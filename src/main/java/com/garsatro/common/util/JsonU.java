/*
 * Reads typed values from an org.json object through its opt methods, which convert numeric
 * strings and fall back to a default instead of throwing. The list readers build a new list on
 * each call and return it empty when the key is missing or not an array; getIntArray returns null
 * in that case instead. toJsonArray goes the other way, putting each list item into a new
 * JSONArray.
 */
package com.garsatro.common.util;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads typed values and lists out of org.json objects, and turns lists into JSONArray. A missing
 * key gives the default (or an empty list), never an exception.
 */
public class JsonU {

    public static int getInt(JSONObject json, String key, int defValue) {
        return json.optInt(key, defValue);
    }

    public static long getLong(JSONObject json, String key) {
        // A missing or non-numeric value gives 0.
        return json.optLong(key);
    }

    //注：数字或数字字符串都可以
    public static long parseLong(JSONObject json, String key) {
        return json.optLong(key, 0L);
    }

    //注：颜色为 "#RRGGBB" / "#AARRGGBB" 字符串或数字，解析失败返回默认值
    public static int optColor(JSONObject json, String key, int defColor) {
        // A numeric value is taken unchanged as the packed colour int.
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = json.optString(key);
        if (text.isEmpty()) {
            return defColor;
        }
        try {
            // A value without '#' gets one added, so "FF0000" parses as "#FF0000";
            // Color.parseColor throws on any other format, which is logged before the default is
            // returned.
            return Color.parseColor(text.startsWith("#") ? text : "#" + text);
        } catch (Exception e) {
            LogU.e("JsonU", "optColor " + key, text);
            return defColor;
        }
    }

    public static List<String> getStringList(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not strings are added in their string form.
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static List<String> optList(JSONObject json, String key) {
        return getStringList(json, key);
    }

    public static List<Integer> getIntList(JSONObject json, String key) {
        List<Integer> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Elements that cannot be read as an int become 0.
                list.add(array.optInt(i));
            }
        }
        return list;
    }

    public static List<Long> optLongList(JSONObject json, String key) {
        List<Long> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optLong(i));
            }
        }
        return list;
    }

    //注：没有该数组时返回 null
    public static int[] getIntArray(JSONObject json, String key) {
        // Returning null lets callers tell a missing array from an empty one, which gives length
        // 0.
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        int[] result = new int[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optInt(i);
        }
        return result;
    }

    public static JSONArray toJsonArray(List list) {
        JSONArray array = new JSONArray();
        // A null list gives an empty array.
        if (list != null) {
            for (Object item : list) {
                array.put(item);
            }
        }
        return array;
    }

    public static JSONArray toJson(List list) {
        return toJsonArray(list);
    }
}
