/*
 * Classifies user ids by numeric range or last digits. The current id comes from ModuleL.
 * isSystemUid accepts 1 to 9999, and isTempUidRange tests the current id against 20000 to 29999.
 */
package com.garsatro.common.logic;

import com.garsatro.common.module.ModuleL;
import com.garsatro.common.util.LogU;

public class UidL {

    public static long currentUid() {
        return ModuleL.getUid();
    }

    /**
     * Looks at the last three decimal digits: 5011 gives true and 5111 gives false. A negative uid
     * such as -5011 leaves remainder -11, so it gives false.
     */
    public static boolean isEndingWith11(long uid) {
        return uid % 1000 == 11;
    }

    /**
     * System accounts have uids 1 through 9999.
     */
    public static boolean isSystemUid(long uid) {
        return uid > 0 && uid < 10000;
    }

    /**
     * Any parse failure, such as null or non-numeric text, is logged and counts as not a system
     * uid.
     */
    public static boolean isSystemUidString(String text) {
        try {
            return isSystemUid(Long.parseLong(text));
        } catch (Exception e) {
            LogU.logException(e);
            return false;
        }
    }

    public static boolean isTempUidRange() {
        return currentUid() >= 20000 && currentUid() < 30000;
    }
}
