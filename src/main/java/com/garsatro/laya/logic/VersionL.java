/*
 * Checks the server for a newer app version and, when the reply calls for it, shows an update
 * prompt whose button opens a browser or the Play Store app. checkUpdate throttles automatic calls
 * through the shared lastCheckTime, then an anonymous ReqH fetches the version endpoint in
 * loadData and handles the reply in loadOK. loadOK filters by updateStatus, reads the version
 * block and builds the PromptDialog on the activity's UI thread. The click handler picks the
 * destination from the channel and updateUrl.
 */
package com.garsatro.laya.logic;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.garsatro.common.S;
import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;

import org.json.JSONObject;

public class VersionL {
    /**
     * Time in milliseconds of the last check that passed the throttle; manual checks stamp it too,
     * so they also push back the next automatic check.
     */
    public static long lastCheckTime;

    /**
     * 在线检查升级
     *
     * @isAuto true - 加载时自动检查，则6小时执行一次，且只要强制升级才提示；手动检查每次都执行，且有普通、强制更新都提示。
     */
    public static synchronized void checkUpdate(BaseActivity activity, final boolean isAuto) {
        // 6 * 3600_000 is 21,600,000 ms, six hours; e.g. an automatic call two hours after any
        // earlier check returns here with no request, while a manual call never stops here.
        if (isAuto && System.currentTimeMillis() - lastCheckTime < 6 * 3600_000) {
            return;
        }
        // Stamped before the request, so a failed or empty reply still counts toward the six-hour
        // window.
        lastCheckTime = System.currentTimeMillis();
        LogU.info("VersionL", "update start");

        new ReqH((BaseActivity) null) {

            @Override
            public Object loadData() {
                return HL.newRequest("api/system/version/check").prepare().execute(false);
            }

            @Override
            public void loadOK(Object obj) {
                BaseModel baseModel = (BaseModel) obj;
                JSONObject jo = baseModel.data();
                // optInt gives 0 when updateStatus is missing or not a number, which fails both
                // thresholds below, so nothing is shown.
                int updateStatus = jo.optInt("updateStatus");
                // Manual checks prompt from status 1 up, automatic ones from 2 up; e.g. status 1
                // shows the dialog only on a manual check, status 3 on both.
                if ((!isAuto && updateStatus >= 1) || (isAuto && updateStatus >= 2)) {
                    JSONObject version = jo.optJSONObject("version");
                    if (version == null) {
                        LogU.warn("update", "version is null");
                        return;
                    }
                    String versionTitle = version.optString("versionTitle");
                    String description = version.optString("description");
                    // desAlign 1 centres the description horizontally; any other value, including
                    // a missing one read as 0, aligns it to the start.
                    final int desAlign = version.optInt("desAlign");
                    final String updateUrl = version.optString("updateUrl");
                    LogU.infoDetail("VersionL", "checkUpdate", versionTitle + " " + description);

                    // Checked after the reply arrives, since the activity may have finished while
                    // the request ran; nothing is shown then.
                    if (activity == null || activity.isFinishing()) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The close button is turned off only when updateStatus is 3.
                            new PromptDialog(activity, R.layout.C, null,
                                S.getStringWithHash(R.string.p5, versionTitle),
                                description,
                                null, null, null, R.string.o5, view -> {
                                    try {
                                        // Vendor channels never go to the Play Store: they open
                                        // updateUrl in a browser when present and otherwise do
                                        // nothing.
                                        if (ChannelL.isVendorChannel) {
                                            if (!TextUtils.isEmpty(updateUrl))
                                                JumpWeb.openBrowser(updateUrl);
                                            return;
                                        }
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        if (!TextUtils.isEmpty(updateUrl)) {
                                            if (!updateUrl.contains("google")) {
                                                JumpWeb.openBrowser(updateUrl);
                                                return;
                                            }
                                            intent.setData(Uri.parse(updateUrl));
                                        } else {
                                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppL.getPackageName()));
                                        }
                                        // Limiting the intent to the com.android.vending package
                                        // opens it in the Play Store app; if that app is absent,
                                        // startActivity throws and the exception is only logged.
                                        intent.setPackage("com.android.vending");
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                        LogU.logException(e);
                                    }
                                }, true)
                                .setCloseButtonEnabled(updateStatus != 3)
                                .setDismissible(false)
                                .enableContentScroll()
                                .setContentGravity(desAlign != 1 ? Gravity.START : Gravity.CENTER_HORIZONTAL)
                                .show();
                        }
                    });
                }
            }
        };
    }
}
