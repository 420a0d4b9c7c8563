// Stand-in for the IM SDK (not served by the registry): push start-up. It loads the app's own
// vendor plugins (io.rong.push.*PushPlugin, implementations of IPushPlugin) by name; each one
// enables its channel on the builder or throws when its manifest config is missing, which only
// leaves that channel off.
package io.rong.push;

import android.content.Context;
import android.util.Log;

import io.rong.push.pushconfig.PushConfig;

public class RongPushPlugin {
    private static final String TAG = "RongPushPlugin";
    private static final String[] PLUGINS = {
            "io.rong.push.HWPushPlugin", "io.rong.push.HonorPushPlugin", "io.rong.push.XiaoMiPushPlugin",
            "io.rong.push.OppoPushPlugin", "io.rong.push.VivoPushPlugin", "io.rong.push.MeiZuPushPlugin"
    };
    private static PushConfig pushConfig;

    public static void init(Context context) {
        PushConfig.Builder builder = new PushConfig.Builder();
        for (String name : PLUGINS) {
            try {
                Object plugin = Class.forName(name).getDeclaredConstructor().newInstance();
                if (plugin instanceof IPushPlugin) {
                    ((IPushPlugin) plugin).initConfig(context, builder);
                }
            } catch (Throwable e) {
                Log.i(TAG, name + " off: " + e);
            }
        }
        pushConfig = builder.build();
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }
}
