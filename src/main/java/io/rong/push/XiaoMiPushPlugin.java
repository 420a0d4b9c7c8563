/*
 * Implements IPushPlugin for the XiaoMi channel. It reads RONG_MI_PUSH_APP_ID and
 * RONG_MI_PUSH_APP_KEY via IPushPlugin.getStringValue and passes both to enableMiPush.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

import unnamed.RuntimeFailure;

public class XiaoMiPushPlugin implements IPushPlugin {
    private static final String TAG = "XiaoMiPushPlugin";
    private static final String XIAO_MI_APP_ID = "RONG_MI_PUSH_APP_ID";
    private static final String XIAO_MI_APP_KEY = "RONG_MI_PUSH_APP_KEY";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        String xiaomiAppId = IPushPlugin.getStringValue(context, XIAO_MI_APP_ID);
        String xiaomiAppKey = IPushPlugin.getStringValue(context, XIAO_MI_APP_KEY);
        // A missing meta-data key reads as an empty string, so one absent value is enough to throw
        // RuntimeException.
        if (TextUtils.isEmpty(xiaomiAppId) || TextUtils.isEmpty(xiaomiAppKey)) {
            RuntimeFailure.fail("xiaomiAppId or xiaomiAppKey is null");
        } else {
            builder.enableMiPush(xiaomiAppId, xiaomiAppKey);
        }
    }
}
