package com.garsatro.common.logic;

import android.os.Handler;
import android.os.Looper;

/**
 * One main-thread Handler for code that is not tied to a page.
 */
public class HandlerL {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
