/*
 * Collects log lines in memory and logs each one to LogU as it is added, then ships them to the
 * server in one batch through UserLogL. Callers chain append or log calls and finish with send or
 * sendDelayed, which empties the buffer for the next batch.
 */
package com.garsatro.common.log;

import com.garsatro.common.S;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;

public class UserLog {
    /**
     * StringBuffer is synchronized, so lines can be appended from several threads.
     */
    public final StringBuffer buffer = new StringBuffer();

    public UserLog append(String message) {
        buffer.append(message).append(" \n");
        return this;
    }

    public UserLog clear() {
        buffer.setLength(0);
        return this;
    }

    public UserLog logDebug(String tag, String message) {
        LogU.d(tag, message);
        return append(message);
    }

    public UserLog logInfo(String tag, String message) {
        LogU.info(tag, message);
        return append(message);
    }

    public void send(String prefix) {
        sendDelayed(prefix, 0);
    }

    public void sendDelayed(final String prefix, final int delay) {
        // Takes a snapshot of the text before clearing, so the background upload still sees it. An
        // empty buffer uploads nothing.
        final String log = buffer.toString();
        if (log.isEmpty()) return;
        // Uploads the collected lines on a background thread, then empties the buffer
        new ThreadH() {
            @Override
            public void execute() {
                if (delay > 0) {
                    // The delay is in milliseconds and runs on the worker thread, not on the
                    // caller's thread.
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        LogU.exception(e);
                    }
                }
                if (S.isNotEmpty(prefix)) {
                    UserLogL.uploadLog(prefix + " \n " + log);
                } else {
                    UserLogL.uploadLog(log);
                }
            }
        };
        clear();
    }
}
