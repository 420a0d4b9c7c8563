/*
 * Posts log text to the api/system/report/log endpoint. Crash reports fall back to the crash text
 * saved in DBKeyValue when none is passed in.
 */
package com.garsatro.common.log;

import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.http.HL;
import com.garsatro.common.util.LogU;

public class UserLogL {
    public static boolean uploadLog(String log) {
        // Empty text returns false without sending any request.
        if (S.isEmpty(log)) {
            return false;
        }
        return HL.newRequest("api/system/report/log")
                .body(log)
                .post()
                .execute(false)
                .isOK();
    }

    public static void reportCrash(String crashLog) {
        if (S.isEmpty(crashLog)) {
            crashLog = DBKeyValue.getCrash();
        }
        if (S.isNotEmpty(crashLog)) {
            String TAG = "reportCrash";
            boolean res = uploadLog("Crash : " + crashLog);
            // On success the saved crash is replaced by an empty string. On failure it stays
            // stored for a later attempt.
            if (res) {
                DBKeyValue.setCrash("");
                LogU.info(TAG, "ok");
            } else {
                LogU.d(TAG, "fail");
            }
        }
    }
}
