package com.garsatro.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.garsatro.common.util.LogU;

import java.util.List;

/**
 * Static access to app-wide resources through BaseApplication.context; every method here needs
 * BaseApplication.onCreate to have run first.
 */
public class S {

    public static Application getApplication() {
        return BaseApplication.instance;
    }

    public static AssetManager getAssets() {
        return BaseApplication.context.getAssets();
    }

    /**
     * Returns 0 on a bad id instead of throwing; 0 is also transparent black, so callers can't
     * tell failure from that color.
     */
    public static int getColor(final int id) {
        int result;
        try {
            result = ContextCompat.getColor(BaseApplication.context, id);
        } catch (Exception e) {
            LogU.logException(e);
            result = 0;
        }

        return result;
    }

    public static Context getContext() {
        return BaseApplication.context;
    }

    /**
     * Logs and returns 0 when the id can't be resolved.
     */
    public static int getDimen(final int id) {
        int result;
        try {
            result = getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            LogU.logException(e);
            result = 0;
        }

        return result;
    }

    /**
     * Null and length 0 both count as empty; whitespace-only text does not.
     */
    public static boolean isEmpty(CharSequence sequence) {
        boolean result;
        if (sequence == null) {
            result = true;
        } else {
            if (sequence.length() == 0) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    public static boolean isEmpty(List list) {
        boolean result;
        if (list == null) {
            result = true;
        } else {
            result = list.isEmpty();
        }

        return result;
    }

    public static boolean isEmpty(int[] array) {
        boolean result;
        if (array == null) {
            result = true;
        } else {
            if (array.length == 0) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Exact negation of isEmpty(CharSequence).
     */
    public static boolean isNotEmpty(CharSequence sequence) {
        boolean result;
        if (sequence != null) {
            if (sequence.length() > 0) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public static boolean isNotEmpty(List list) {
        boolean result;
        if (list != null) {
            result = !list.isEmpty();
        } else {
            result = false;
        }

        return result;
    }

    public static PackageManager getPackageManager() {
        return BaseApplication.context.getPackageManager();
    }

    /**
     * Replaces every "#" with String.valueOf(replace), so null becomes "null"; e.g. "Page # of #"
     * with 3 gives "Page 3 of 3". Failure yields "".
     */
    public static String getStringWithHash(final int id, Object replace) {
        String result;
        try {
            result = getStringById(id).replace("#", String.valueOf(replace));
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

    /**
     * Replaces every literal occurrence of key; a null key throws inside and returns "".
     */
    public static String getStringReplaced(final int id, final String key, Object replace) {
        String result;
        try {
            result = getStringById(id).replace(key, String.valueOf(replace));
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

    public static Resources getResources() {
        return BaseApplication.context.getResources();
    }

    /**
     * Logs and returns "" for an unknown id, never null.
     */
    public static String getStringById(final int id) {
        String result;
        try {
            result = getResources().getString(id);
        } catch (Exception e) {
            LogU.logException(e);
            result = "";
        }

        return result;
    }

    /**
     * An Integer is read as a string resource id and a String is returned as is; anything else,
     * including null, gives "".
     */
    public static String toStringSafe(Object object) {
        String result = "";
        if (object instanceof Integer) {
            result = getStringById(Integer.valueOf(object.toString()));
        } else if (object instanceof String) {
            result = (String) object;
        }

        return result;
    }

    // 调用处使用的其他写法
    public static Application getApp() { return getApplication(); }
    public static String getString(final int id) { return getStringById(id); }
    public static String getResString(final int id) { return getStringById(id); }
    public static String intToString(Integer id) { return getStringById(id); }
    public static String format(final int id, final String key, Object replace) { return getStringReplaced(id, key, replace); }
    public static boolean hasText(CharSequence sequence) { return isNotEmpty(sequence); }
    public static boolean isNotEmptyText(CharSequence sequence) { return isNotEmpty(sequence); }
    public static boolean hasItems(List list) { return isNotEmpty(list); }
    public static boolean isListNotEmpty(List list) { return isNotEmpty(list); }
    public static boolean isNotEmptyList(List list) { return isNotEmpty(list); }
    public static boolean isEmptyList(List list) { return isEmpty(list); }
    public static boolean isListEmpty(List list) { return isEmpty(list); }
    public static boolean isEmptyArray(int[] array) { return isEmpty(array); }
}
