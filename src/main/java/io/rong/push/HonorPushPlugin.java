/*
 * Implements IPushPlugin for the Honor channel. A non-empty com.hihonor.push.app_id meta-data
 * value turns on enableHonorPush, and a missing or empty one throws RuntimeException.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

import unnamed.RuntimeFailure;

public class HonorPushPlugin implements IPushPlugin {
    private static final String TAG = "HonorPushPlugin";

    private static final String HONOR_APP_ID = "com.hihonor.push.app_id";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        Bundle bundle = info.metaData;
        // The value is read as an Object and tested through toString, so a value the manifest
        // stores as a number still counts as set. The id itself is never handed to the builder.
        Object appid = bundle.get(HONOR_APP_ID);
        if (appid == null || TextUtils.isEmpty(appid.toString())) {
            RuntimeFailure.fail("HONOR_APP_ID is empty");
        } else {
            builder.enableHonorPush(true);
        }
    }
}
