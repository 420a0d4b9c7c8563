/*
 * Immutable log record: capture time in milliseconds, Log level, tag and message.
 */
package com.garsatro.logcat;

/** 单条 Logcat 日志。 */
public class LogcatEntry {

    public final long timestamp;
    public final int level;
    public final String tag;
    public final String message;

    public LogcatEntry(long timestamp, int level, String tag, String message) {
        this.timestamp = timestamp;
        this.level = level;
        // Nulls become empty strings so formatting and filtering need no null checks.
        this.tag = tag == null ? "" : tag;
        this.message = message == null ? "" : message;
    }
}
