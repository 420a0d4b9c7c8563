package com.garsatro.common.helper.timer;

/**
 * Callback that runs on TimerH's background timer thread on every tick, not on the UI thread.
 */
public interface TimerI {
    void onTick();
}
