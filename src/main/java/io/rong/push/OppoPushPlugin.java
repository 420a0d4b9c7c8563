/*
 * Implements IPushPlugin for the Oppo channel. It reads the app key and app secret from manifest
 * meta-data through IPushPlugin.getStringValue, then hands both to enableOppoPush in key, secret
 * order.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

import unnamed.RuntimeFailure;

public class OppoPushPlugin implements IPushPlugin {
    private static final String TAG = "OppoPushPlugin";

    private static final String OPPO_APP_KEY = "RONG_OPPO_PUSH_APP_KEY";
    private static final String OPPO_APP_SECRET = "RONG_OPPO_PUSH_APP_SECRET";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        String oppoAppKey = IPushPlugin.getStringValue(context, OPPO_APP_KEY);
        String oppoAppSecret = IPushPlugin.getStringValue(context, OPPO_APP_SECRET);

        // A missing key reads as an empty string, so either value being absent throws
        // RuntimeException before the builder is changed.
        if (TextUtils.isEmpty(oppoAppSecret) || TextUtils.isEmpty(oppoAppKey)) {
            RuntimeFailure.fail("oppoAppId or oppoAppKey is null");
        } else {
            builder.enableOppoPush(oppoAppKey, oppoAppSecret);
        }
    }
}
