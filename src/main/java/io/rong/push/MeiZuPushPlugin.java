/*
 * Implements IPushPlugin for the MeiZu channel. It reads RONG_MEIZU_PUSH_APP_ID and
 * RONG_MEIZU_PUSH_APP_KEY through IPushPlugin.getStringValue, which turns a missing key into an
 * empty string and drops surrounding quotes, then passes both values to enableMeiZuPush.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

import unnamed.RuntimeFailure;

public class MeiZuPushPlugin implements IPushPlugin {
    private static final String TAG = "MeiZuPushPlugin";

    private static final String MEIZU_APP_ID = "RONG_MEIZU_PUSH_APP_ID";
    private static final String MEIZU_APP_KEY = "RONG_MEIZU_PUSH_APP_KEY";


    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        String meiZuAppId = IPushPlugin.getStringValue(context, MEIZU_APP_ID);
        String meiZuAppKey = IPushPlugin.getStringValue(context, MEIZU_APP_KEY);
        // Both values are required. If either is empty, RuntimeException is thrown and the builder
        // is left untouched.
        if (TextUtils.isEmpty(meiZuAppId) || TextUtils.isEmpty(meiZuAppKey)) {
            RuntimeFailure.fail("meiZuAppId or meiZuAppKey is null");
        } else {
            builder.enableMeiZuPush(meiZuAppId, meiZuAppKey);
        }
    }
}
