/*
 * Stores every value as a string under a qid key, holding DBL.LOCK around each database access so
 * reads and writes from different threads do not interleave. Numbers go through String.valueOf,
 * and booleans become "1" or "0". A missing key reads back as an empty string, which the typed
 * getters turn into the caller's default. Default methods use the getInstance database, plain
 * methods use the alternate one, and Secure methods use the alternate database's akv table for the
 * current uid.
 */
package com.garsatro.common.db;

public class DBKeyValueL {

    public static void setDefaultInt(String key, int value) {
        setDefaultString(key, String.valueOf(value));
    }

    public static int getInt(String key, int defaultValue) {
        String str = getDefaultString(key);
        // An empty string means the key was never stored; any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        return str.isEmpty() ? defaultValue : Integer.parseInt(str);
    }

    public static void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }

    public static void setLong(String key, long value) {
        setString(key, String.valueOf(value));
    }

    public static long getLong(String key, long defaultValue) {
        String str = getString(key);
        return str.isEmpty() ? defaultValue : Long.parseLong(str);
    }

    //注：存在以当前 uid 为后缀的 akv 表中
    public static void setSecureBoolean(String key, boolean value) {
        setSecureString(key, value ? "1" : "0");
    }

    public static boolean getSecureBoolean(String key, boolean defaultValue) {
        String str = getSecureString(key);
        // Only "1" reads as true, so a stored "0" or any other text gives false whatever
        // defaultValue is.
        return str.isEmpty() ? defaultValue : "1".equals(str);
    }

    public static String getSecureString(String key) {
        synchronized (DBL.LOCK) {
            // The table name depends on the uid at call time, and that table is created by
            // DBL.initAkvTable, not by DBHelper.onCreate.
            return DBL.getValue(DBL.getDatabase(), DBL.suffixWithUid(DBL.TABLE_AKV), key);
        }
    }

    public static void setSecureString(String key, String value) {
        synchronized (DBL.LOCK) {
            DBL.saveKeyValue(DBL.getDatabase(), DBL.suffixWithUid(DBL.TABLE_AKV), key, value);
        }
    }

    public static void setBoolean(String key, boolean value) {
        setString(key, value ? "1" : "0");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String str = getString(key);
        return str.isEmpty() ? defaultValue : "1".equals(str);
    }

    //注：普通的实例
    public static void setDefaultString(String key, String value) {
        synchronized (DBL.LOCK) {
            DBL.saveKeyValue(DBL.getDefaultDatabase(), DBL.TABLE_DKV, key, value);
        }
    }

    public static String getDefaultString(String key) {
        synchronized (DBL.LOCK) {
            return DBL.getValue(DBL.getDefaultDatabase(), DBL.TABLE_DKV, key);
        }
    }

    public static void setString(String key, String value) {
        synchronized (DBL.LOCK) {
            DBL.saveKeyValue(DBL.getDatabase(), DBL.TABLE_DKV, key, value);
        }
    }

    public static String getString(String key) {
        synchronized (DBL.LOCK) {
            return DBL.getValue(DBL.getDatabase(), DBL.TABLE_DKV, key);
        }
    }
}
