/*
 * Base for one-shot background work. Each constructor hands a task to the shared ThreadL pool at
 * once (unless ThreadL is disabled). That task calls doWork, which runs all five empty hooks in
 * order, so a subclass overrides whichever name it uses.
 */
package com.garsatro.common.thread;

import android.os.Process;

import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.util.LogU;

public abstract class ThreadH {

    /**
     * Subclasses write their work under one of these names; each of them runs here.
     */
    public void doWork() {
        doInBackground();
        runInBackground();
        onRun();
        execute();
        runTask();
    }

    public void doInBackground() {
    }

    public void runInBackground() {
    }

    public void onRun() {
    }

    public void execute() {
    }

    public void runTask() {
    }

    public ThreadH() {
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                runSafely();
            }
        });
    }

    public ThreadH(final int priority) {
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                // Sets the priority of the pool thread running this task, and that thread keeps
                // the priority for later tasks.
                Process.setThreadPriority(priority);
                runSafely();
            }
        });
    }

    public final void runSafely() {
        // When ChannelL.isAbc is set, exceptions from doWork are not caught here.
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
