// Stand-in for the IM SDK (not served by the registry): the SDK's threads. Callbacks reach the app
// on the main thread, requests run on one background worker.
package io.rong.imlib.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorFactory {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rc-worker");
        t.setDaemon(true);
        return t;
    });

    /**
     * Runs at once when already on the main thread, otherwise posts; an exception is printed, not
     * thrown into the caller.
     */
    public static void runOnMainThreadSafety(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Runnable safe = () -> {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            safe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(safe);
        }
    }

    public static void runOnWorker(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
