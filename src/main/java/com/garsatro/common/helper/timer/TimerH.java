/*
 * Runs a TimerI callback repeatedly on a java.util.Timer thread, first after a chosen delay and
 * then every interval milliseconds. Each start call cancels the running timer and creates a new
 * one. Exceptions from onTick are logged, so they do not stop later ticks.
 */
package com.garsatro.common.helper.timer;

import com.garsatro.common.util.LogU;

import java.util.Timer;
import java.util.TimerTask;

public class TimerH {
    public Timer timer;
    public final TimerI listener;
    public int interval;

    public TimerH(int interval, TimerI listener) {
        // A zero or negative interval becomes 1000 ms here, whereas setInterval rejects such a
        // value and keeps the old one.
        if (interval <= 0) {
            interval = 1000;
        }
        this.interval = interval;
        this.listener = listener;
    }

    public static TimerI getListener(TimerH timerH) {
        return timerH.listener;
    }

    public void setInterval(int interval) {
        if (interval <= 0) {
            LogU.warn("TimerH", "setDisTime <= 0");
            return;
        }
        // The new interval takes effect only on the next start, because the period is read when
        // the task is scheduled.
        this.interval = interval;
    }

    public void start(long delayMS) {
        synchronized (this) {
            LogU.debug("TimerH", "start delayMS", delayMS);
            if (timer != null) {
                try {
                    timer.cancel();
                } catch (Exception e) {
                    LogU.error("TimerH", "cancel", e);
                }
            }
            timer = new Timer();
            // Timer.schedule with a period is fixed-delay: each tick is timed from when the
            // previous one actually ran.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (listener != null) {
                        try {
                            listener.onTick();
                        } catch (Exception e) {
                            LogU.error("TimerH", "listener.update", e);
                        }
                    }
                }
            }, delayMS, interval > 0 ? interval : 1000);
        }
    }
}
