/*
 * Implements IPushPlugin for the HW push channel. It reads a boolean flag from the app's manifest
 * meta-data and calls enableHWPush(true) on the PushConfig.Builder only when that flag is set.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

import unnamed.RuntimeFailure;

public class HWPushPlugin implements IPushPlugin {
    private static final String TAG = "HWPushPlugin";

    /**
     * 三方推送：华为是否使用
     */
    private static final String HW_PUSH_ENABLE = "RONG_HW_PUSH_ENABLE";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        Bundle bundle = info.metaData;
        // An absent key defaults to false, so a missing entry throws just like an explicit false.
        if (bundle.getBoolean(HW_PUSH_ENABLE, false)) {
            builder.enableHWPush(true);
        } else {
            RuntimeFailure.fail("hwPushEnable is false");
        }
    }
}
