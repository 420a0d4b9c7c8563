package com.garsatro.common;

import android.app.Application;
import android.content.Context;

import com.garsatro.common.http.HttpL;
import com.garsatro.common.jump.JumpL;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.util.Utils;
import com.garsatro.logcat.LogcatL;

/**
 * Holds itself and its application context in static fields, so static helpers such as S can reach
 * them without being handed a Context.
 */
public class BaseApplication extends Application {

    public static Context context;
    public static BaseApplication instance;
    public static long startTime;

    public final void initLibs() {
        ChannelL.loadChannel();
        HttpL.initEnv();
        JumpL.initRouter();
        ToastU.init();
        ColorL.initColors();
        ScreenL.initScreenInfo();
        LogcatL.init();
        ActivityL.register();
    }

    /**
     * Matching on the package name is case-insensitive; an exception while comparing yields false,
     * so initLibs is skipped.
     */
    public boolean isMainProcess() {
        boolean result;
        String processName = Utils.getProcessName(this);
        try {
            // an unknown process name is treated as the main process
            if (S.isEmpty(processName) || getPackageName().equalsIgnoreCase(processName)) {
                result = true;
                return result;
            }

            result = false;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    @Override
    public void onCreate() {
        // Zero means unset, so a later onCreate in the same process keeps the first timestamp.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        super.onCreate();
        // Assigned before initLibs runs, since S getters read these fields and would see null
        // otherwise.
        instance = this;
        context = getApplicationContext();
        if (this.isMainProcess()) {
            this.initLibs();
        }
    }

}
