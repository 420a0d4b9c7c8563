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
        ActivityL.handleAction(8);
    }

    public static String getPassword() {
        return DBKeyValue.getYoungModePassword();
    }

    public static void checkYoungMode(BaseActivity activity) {
        if (isYoungModeOn()) {
            JumpPage.jump(activity, YoungModeOpenActivity.class);
            return;
        }
        if (!DBKeyValue.isYoungModeDialogShown()) {
            DBKeyValue.setYoungModeDialogShown();
            new YoungModeDialog(activity).show();
        }
    }

    public static boolean isYoungModeOn() {
        return S.isNotEmpty(DBKeyValue.getYoungModePassword());
    }

    public static void openYoungMode(String password) {
        setPassword(password);
        ActivityL.handleAction(8);
        JumpPage.jump(null, YoungModeOpenActivity.class);
    }

    public static void setPassword(String password) {
        DBKeyValue.setYoungModePassword(password);
    }

    public static void openYoungModePage(Activity activity) {
        JumpPage.jump(activity, YoungModeOpenActivity.class);
    }
}
