package com.garsatro.common.consts;

/**
 * Fields are static but not final, so any code can reassign these keys.
 */
public class KeyC {

    public static String typeKey = "type";
    public static String keyKey = "key";
    public static String resultKey = "result";

    public static String idKey = "id";
    public static String uidKey = "uid";
    public static String nameKey = "name";
    public static String modelKey = "model";

    public static String jumpKey = "jump";
    public static String sourceKey = "source";

}
