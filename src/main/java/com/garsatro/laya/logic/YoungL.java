/*
 * Turns the young mode on and off and routes the user while it is on. openYoungMode and
 * closeYoungMode write the password through setPassword and call ActivityL.finishOfType(8);
 * opening then starts YoungModeOpenActivity. checkYoungMode sends an activity to that page while
 * the mode is on and otherwise shows YoungModeDialog once.
 */
package com.garsatro.laya.logic;

import android.app.Activity;

import com.garsatro.common.S;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.page.young.YoungModeDialog;
import com.garsatro.laya.page.young.YoungModeOpenActivity;

/**
 * 青少年模式：已保存的密码非空即为开启
 */
public class YoungL {

    public static void closeYoungMode() {
        setPassword("");
        ActivityL.finishOfType(8);
    }

    public static String getPassword() {
        return DBKeyValue.getYoungModePwd();
    }

    public static void checkYoungMode(BaseActivity activity) {
        if (isYoungModeOn()) {
            JumpPage.startPage(activity, YoungModeOpenActivity.class);
            return;
        }
        // The shown flag is set before the dialog opens, so the dialog appears at most once,
        // however it is closed.
        if (!DBKeyValue.isYoungModeShow()) {
            DBKeyValue.setYoungModeShow();
            new YoungModeDialog(activity).show();
        }
    }

    public static boolean isYoungModeOn() {
        return S.isNotEmpty(DBKeyValue.getYoungModePwd());
    }

    public static void openYoungMode(String password) {
        setPassword(password);
        ActivityL.finishOfType(8);
        JumpPage.startPage(null, YoungModeOpenActivity.class);
    }

    public static void setPassword(String password) {
        DBKeyValue.setYoungModePwd(password);
    }

    public static void openYoungModePage(Activity activity) {
        JumpPage.startPage(activity, YoungModeOpenActivity.class);
    }
}
