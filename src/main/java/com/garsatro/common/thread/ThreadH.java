package com.garsatro.common.thread;

import android.os.Process;

import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.util.LogU;

/**
 * Constructing a subclass submits doWork to the ThreadL pool at once; there is no start call. The
 * task is queued from this constructor, so doWork may run before subclass fields are assigned.
 */
public abstract class ThreadH {

    public abstract void doWork();

    public ThreadH() {
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                runTask();
            }
        });
    }

    public ThreadH(final int priority) {
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(priority);
                runTask();
            }
        });
    }

    /**
     * When ChannelL.isAbc is set, exceptions from doWork propagate; otherwise they are logged and
     * swallowed.
     */
    public final void runTask() {
        if (ChannelL.isAbc) {
            doWork();
        } else {
            try {
                doWork();
            } catch (Exception exception) {
                LogU.printException(exception);
            }
        }
    }

}
