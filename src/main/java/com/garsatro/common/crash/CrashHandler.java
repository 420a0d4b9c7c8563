package com.garsatro.common.crash;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.log.UserLogL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.FileCacheL;
import com.garsatro.common.util.LogU;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Handles uncaught exceptions process-wide only after init is called, and keeps the previous
 * handler so it can chain to it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final CrashHandler instance = new CrashHandler();

    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Entries persist across calls; collectDeviceInfo overwrites keys that are already present.
     */
    public final Map infos = new HashMap();

    /**
     * Builds one key=value line per collected entry, then the main stack trace followed by each
     * cause's trace in turn.
     */
    public final String saveCrashInfo(Throwable throwable) {
        StringBuilder builder = new StringBuilder();

        Set<Map.Entry> set = infos.entrySet();
        for (Map.Entry entry : set) {
            String key = (String) entry.getKey();
            String value = String.valueOf(entry.getValue());
            builder.append(key).append("=").append(value).append("\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = throwable.getCause();
        throwable.printStackTrace(printWriter);
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        String str = builder.append(writer).toString();
        LogU.error("CrashHandler", "crash", str);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Second-level timestamp plus epoch millis keeps names distinct for two crashes in the
            // same second.
            String fileName = "crash_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + "_" + currentTimeMillis + ".txt";
            // Write failures are swallowed; the returned text is still stored and reported.
            FileOutputStream stream = new FileOutputStream(FileCacheL.getCacheFilePath("/cd/crash/", fileName));
            try {
                // Uses the platform default charset, which is UTF-8 on Android.
                stream.write(str.getBytes());
            } finally {
                stream.close();
            }
        } catch (Exception ignored) {

        }

        return str;
    }

    /**
     * Each probe has its own try, so one failure does not lose the other entries.
     */
    public final void collectDeviceInfo() {
        try {
            PackageInfo packageInfo = S.getPackageManager().getPackageInfo(S.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                int versionCode = packageInfo.versionCode;
                infos.put("versionName", packageInfo.versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (Exception ignored) {

        }

        infos.put("osVersionCode", Build.VERSION.SDK_INT);
        infos.put("osVersionName", Build.VERSION.RELEASE);
        String deviceBoard = Build.MODEL;
        infos.put("deviceModel", deviceBoard);
        infos.put("deviceManufacturer", Build.MANUFACTURER);

        try {
            int cpuCoresNum = Runtime.getRuntime().availableProcessors();
            infos.put("cpuCoresNum", String.valueOf(cpuCoresNum));
        } catch (Exception ignored) {

        }

        try {
            int threadNum = Thread.getAllStackTraces().size();
            infos.put("threadNum", String.valueOf(threadNum));
        } catch (Exception ignored) {

        }

        // Reads every static Build field by reflection; null values throw in requireNonNull and
        // are skipped.
        Field[] declaredFields = Build.class.getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                field.setAccessible(true);
                Object o = Objects.requireNonNull(field.get((Object) null));
                infos.put(field.getName(), o.toString());
                LogU.log("CrashHandler", field.getName(), field.get((Object) null));
            } catch (Exception ignored) {

            }
        }

    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init() {
        // The previous handler is saved before replacement, so uncaughtException can still reach
        // it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        collectDeviceInfo();
        String crash = saveCrashInfo(e);
        if (S.isNotEmpty(crash)) {
            DBKeyValue.setCrash(crash);
            UserLogL.reportCrash(crash);
        }

        // Only in debug or when ChannelL.isAbc does the saved handler run; otherwise the process
        // is killed without it.
        if (AppL.isDebug() || ChannelL.isAbc) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            // Runs only if killProcess returns, and exits with status 1.
            System.exit(1);
        }
    }

}
