/*
 * Opens the main page on a chosen tab and can then ask for the other open pages to be finished. It
 * extends the shared jump helper, so that helper's page-opening methods are also reachable through
 * this class.
 */
package com.garsatro.laya.jump;

import android.app.Activity;
import android.content.Intent;

import com.garsatro.common.R;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.laya.page.main.MainActivity;

/**
 * 跳转页面辅助
 */
public class JumpPage extends com.garsatro.common.jump.JumpPage {

    /**
     * 跳转首页
     *
     * @param tabType 页面
     * @param finish  是否结束其他页面
     */
    public static void toMainPage(Activity activity, int tabType, boolean finish) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("tab", tabType);
        // REORDER_TO_FRONT brings an existing main page forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.a, R.anim.a);
        if (finish) {
            ActivityL.finishOthers(null);
        }
    }
}
