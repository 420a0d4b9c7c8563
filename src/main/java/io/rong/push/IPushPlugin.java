/*
 * Defines initConfig, the method each push plugin implements to configure a PushConfig.Builder
 * from the app context. It also holds shared helpers that read manifest meta-data as strings.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public interface IPushPlugin {

    /**
     * Removes at most one double quote from each end of a String value, so a value stored as "42"
     * with its quotes becomes 42. Other types, such as an Integer 42, become text through
     * String.valueOf.
     */
    public static String getStringValue(Context context, String name, String defaultValue) throws Exception {
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        Object value = appInfo.metaData.get(name);
        if (value == null) {
            return defaultValue;
        }

        if (value instanceof String) {
            String valStr = (String) value;
            if (valStr.startsWith("\"")) {
                value = valStr.substring(1);
            }

            valStr = (String) value;
            if (valStr.endsWith("\"")) {
                value = valStr.substring(0, valStr.length() - 1);
            }
        }

        return String.valueOf(value);
    }

    /**
     * Defaults to an empty string, which the plugins' TextUtils.isEmpty checks treat as not
     * configured.
     */
    public static String getStringValue(Context context, String name) throws Exception {
        return getStringValue(context, name, "");
    }

    void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder) throws Exception;
}
