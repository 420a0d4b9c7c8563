/*
 * Keeps a server time offset in static fields so getCurrentTime can return server-corrected time,
 * and offers helpers that pad work to a minimum duration. syncSystemTime's body requests the
 * server time, derives the offset from the round trip and stores it, falling back to the last
 * stored offset on failure.
 */
package com.garsatro.common.logic;

import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;

/** 其他 - 系统时间、运行时间
 *
 */
public class TimeL {

    public static boolean synced;//是否同步过系统时间
    public static long lastSyncTime;//上次同步的时间
    public static long systemTimeOffset;//时间偏移量

    public static long getLastSyncTime() {
        return lastSyncTime;
    }
    public static boolean isSynced() {
        return synced;
    }
    public static long getSystemTimeOffset() {
        return systemTimeOffset;
    }
    public static void setLastSyncTime(long lastSyncTime) {
        TimeL.lastSyncTime = lastSyncTime;
    }
    public static void setSynced(boolean synced) {
        TimeL.synced = synced;
    }
    public static void setSystemTimeOffset(long systemTimeOffset) {
        TimeL.systemTimeOffset = systemTimeOffset;
    }

    /**
     * 获取系统时间
     */
    public static long getCurrentTime() {
        // The offset stays 0 until a sync or fallback sets it; with an offset of 3800 ms a local
        // 1000 becomes 4800.
        return systemTimeOffset + System.currentTimeMillis();
    }


    /**
     * 执行操作，至少耗时500ms
     */
    public static void runAtLeast500(Runnable runnable) {
        runAtLeast(runnable, 500);
    }
    public static void runAtLeast1000(Runnable runnable) {
        runAtLeast(runnable, 1000);
    }
    public static void runAtLeast(Runnable runnable, long time) {
        long startTime = ThreadL.runTimed(runnable);
        // Elapsed time is measured from the value runTimed returns; with time 500 and 120 ms
        // elapsed the thread sleeps 380 ms, and nothing is slept once the work took longer.
        time = time - (System.currentTimeMillis() - startTime);
        if (time > 0) {
            try {
                Thread.sleep(time);
            } catch (Exception ignored) {}
        }
    }

    /**
     * 同步系统时间 同步成功后60分钟一次，否则1分钟一次
     */
    public static void syncSystemTime() {
        new ThreadH(){
            @Override
            public void onRun() {
                // Throttles syncs to one per 3*20 minutes after a success and one per minute
                // otherwise; lastSyncTime is set before the request so a failing call is not
                // retried within that window.
                if (System.currentTimeMillis() - TimeL.getLastSyncTime() > (TimeL.isSynced() ? 3*20 : 1) * 60 * 1000) {
                    LogU.info("TimeL", "syncSystemTime", "start");
                    TimeL.setLastSyncTime(System.currentTimeMillis());

                    long startTime = System.currentTimeMillis();
                    BaseModel model = HL.newRequest("api/system/now").prepare().execute(false);
                    if (model.isOK()) {
                        long useTime = System.currentTimeMillis() - startTime;
                        LogU.info("TimeL", "syncSystemTime useTime", useTime);
                        // Round trips of 2 s or more are rejected; otherwise half the round trip
                        // is removed from the server's now, so now 5000 with useTime 400 gives
                        // 4800, and startTime 1000 then gives an offset of 3800.
                        if (useTime < 2000) {
                            long sysTms = model.data().optLong("now") - useTime / 2;
                            if (sysTms > 0) {
                                TimeL.setSynced(true);
                                TimeL.setSystemTimeOffset(sysTms - startTime);
                                DBKeyValue.setSysTmsDis(TimeL.getSystemTimeOffset());
                                LogU.info("TimeL", "saveSysDisTms disTms", TimeL.getSystemTimeOffset());
                                return;
                            }
                        } else {
                            LogU.info("TimeL", "syncSystemTime", "invalid");
                        }
                    }
                    //失败 就存取原先的时间
                    TimeL.setSystemTimeOffset(DBKeyValue.getSysTmsDis());
                } else {
                    LogU.info("TimeL", "syncSystemTime", "next");
                }
            }
        };
    }

}
