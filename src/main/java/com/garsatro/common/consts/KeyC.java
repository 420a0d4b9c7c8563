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

    // 调用处使用的其他名字：编辑页的结果写在 CONTENT，由读取方按 resultKey 读
    public static String CONTENT = resultKey;
    public static String TYPE = typeKey;
    public static String INDEX = "index";

}
