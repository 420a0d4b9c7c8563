/*
 * Implements IPushPlugin for the Vivo channel. It checks that both com.vivo.push meta-data entries
 * are present and non-empty, then calls enableVivoPush(true).
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

import unnamed.RuntimeFailure;

public class VivoPushPlugin implements IPushPlugin {
    private static final String TAG = "VivoPushPlugin";

    private static final String VIVO_APP_ID = "com.vivo.push.app_id";
    private static final String VIVO_APP_KEY = "com.vivo.push.api_key";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception {
        String vivoAppId = IPushPlugin.getStringValue(context, VIVO_APP_ID);
        String vivoAppKey = IPushPlugin.getStringValue(context, VIVO_APP_KEY);
        // The id and key are only checked here and are not passed to the builder. Either value
        // being empty throws RuntimeException.
        if (TextUtils.isEmpty(vivoAppId) || TextUtils.isEmpty(vivoAppKey)) {
            RuntimeFailure.fail("vivoAppId or vivoAppKey is null");
        } else {
            builder.enableVivoPush(true);
        }
    }
}
