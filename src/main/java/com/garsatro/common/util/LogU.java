/*
 * Logging gate and sink. Apart from write and its print helpers, the logging methods check
 * isEnabled (the debugEnabled switch, a debug build per AppL, or ChannelL.isAbc) and do nothing
 * otherwise. Enabled messages go through format into write, which appends each one to LogcatStore.
 * Only assert-level messages are then passed to the system log, in chunks of at most 3000
 * characters. The short-named methods at the end are aliases that pick a level and go through
 * writeWith or logException.
 */
package com.garsatro.common.util;

import android.util.Log;

import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.logcat.LogcatStore;

public class LogU {

    public final static String lineSeparator = System.lineSeparator();
    /**
     * Once enableDebug sets this, logging is on even in non-debug builds.
     */
    public static boolean debugEnabled = false;

    public static void verbose(String tag, Object msg) {
        if (isEnabled()) {
            // verbose writes at assert level, so unlike most levels its messages reach the system
            // log.
            write(Log.ASSERT, tag, String.valueOf(msg));
        }
    }

    public static void verboseWith(String tag, Object key, Object value) {
        if (isEnabled()) {
            write(Log.ASSERT, tag, key + " : " + value);
        }
    }

    public static void logException(Object param) {
        if (isEnabled()) {
            String tag;
            // The tag tells exceptions ("E") apart from other values ("e").
            if (param instanceof Exception) {
                tag = "E";
            } else {
                tag = "e";
            }
            // format(null, param) yields "e : ..." for exceptions and the plain string otherwise.
            write(Log.ERROR, tag, format(null, param));
        }
    }

    public static void errorMsg(String tag, Object param) {
        if (isEnabled()) {
            write(Log.ERROR, tag, format(null, param));
        }
    }

    public static void errorWith(String tag, Object key, Object value) {
        if (isEnabled()) {
            write(Log.ERROR, tag, format(key, value));
        }
    }

    public static String stackTrace() {
        if (!isEnabled()) {
            return "";
        }

        // Captures the caller's current stack as text without throwing anything.
        return Log.getStackTraceString(new Throwable());
    }

    public static void info(String tag, Object param) {
        if (isEnabled()) {
            write(Log.INFO, tag, format(null, param));
        }
    }

    public static void infoWith(String tag, Object key, Object value) {
        if (isEnabled()) {
            write(Log.INFO, tag, format(key, value));
        }
    }

    public static boolean isEnabled() {
        return debugEnabled || AppL.isDebug() || ChannelL.isAbc;
    }

    /**
     * Synchronized so that the store append and the chunks of one message are not interleaved with
     * another write.
     */
    public static synchronized void write(int level, String tag, String message) {
        // A null message is stored as given and printed as an empty string.
        LogcatStore.append(level, tag, message);
        if (message == null) {
            print(level, tag, "");
        } else {
            printLong(level, tag, message);
        }
    }

    public static String format(Object key, Object value) {
        if (value instanceof Exception) {
            Exception exception = (Exception) value;
            // Formatting an exception also prints its stack trace, while the returned text holds
            // only its toString: a key "load" with an IOException gives "load e :
            // java.io.IOException".
            exception.printStackTrace();
            if (key != null) {
                return key + " e : " + value;
            }
            return "e : " + value;
        }

        if (key != null) {
            // Other values use "key : value", or just String.valueOf(value) when key is null, so a
            // null value gives "null".
            return key + " : " + value;
        }

        return String.valueOf(value);
    }

    public static void enableDebug() {
        debugEnabled = true;
    }

    // Only assert-level messages reach logcat; the other levels are kept in LogcatStore.
    public static void print(int level, String tag, String message) {
        if (message == null) {
            message = "";
        }
        if (level != Log.ASSERT) {
            return;
        }
        // Log.wtf is the system's assert-level call.
        Log.wtf(tag, message);
    }

    public static void printLong(int level, String tag, String message) {
        String result = message;
        final int MAX_LEN = 3000;
        int length = result.length();
        if (length <= MAX_LEN) {
            print(level, tag, result);
            return;
        }

        int position = 0;
        // Example: 7000 characters print as 0–3000 and 3000–6000 in the loop, then 6000–7000 after
        // it. Exactly 6000 prints as two chunks, because the loop stops when a full chunk would
        // reach the end.
        while (position + MAX_LEN < length) {
            String content = result.substring(position, position + MAX_LEN);
            print(level, tag, content);
            position += MAX_LEN;
        }
        if (position < length) {
            String content = result.substring(position, length);
            print(level, tag, content);
        }
    }

    public static void printException(Exception exception) {
        if (isEnabled()) {
            // Prints the stack trace only; nothing reaches LogcatStore.
            exception.printStackTrace();
        }
    }

    // 调用处使用的其他写法：按级别转到 writeWith，单参数的异常写法转到 logException
    public static void writeWith(int level, String tag, Object key, Object value) {
        // Shared path for the aliases below. The level only decides whether the message also
        // reaches the system log, since print passes on the assert level alone.
        if (isEnabled()) {
            write(level, tag, format(key, value));
        }
    }

    public static boolean isLogEnabled() { return isEnabled(); }
    /**
     * Reports whether logging is enabled, which can be true in release builds too.
     */
    public static boolean isDebug() { return isEnabled(); }
    public static void enableLog() { enableDebug(); }
    /**
     * Returns the current stack trace text, or "" when logging is off.
     */
    public static String getLogInfo() { return stackTrace(); }

    /**
     * Assert-level aliases, so these messages also appear in the system log.
     */
    public static void a(String tag, Object msg) { writeWith(Log.ASSERT, tag, null, msg); }
    public static void b(String tag, Object key, Object value) { writeWith(Log.ASSERT, tag, key, value); }
    public static void print(String tag, Object msg) { writeWith(Log.ASSERT, tag, null, msg); }
    public static void printMsg(String tag, Object msg) { writeWith(Log.ASSERT, tag, null, msg); }
    public static void printField(String tag, Object key, Object value) { writeWith(Log.ASSERT, tag, key, value); }
    public static void printValue(String tag, Object key, Object value) { writeWith(Log.ASSERT, tag, key, value); }

    /**
     * Debug- and verbose-level aliases, kept in LogcatStore only.
     */
    public static void d(String tag, Object msg) { writeWith(Log.DEBUG, tag, null, msg); }
    public static void g(String tag, Object msg) { writeWith(Log.DEBUG, tag, null, msg); }
    public static void h(String tag, Object key, Object value) { writeWith(Log.DEBUG, tag, key, value); }
    public static void data(String tag, Object msg) { writeWith(Log.DEBUG, tag, null, msg); }
    public static void debug(String tag, Object msg) { writeWith(Log.DEBUG, tag, null, msg); }
    public static void debug(String tag, Object key, Object value) { writeWith(Log.DEBUG, tag, key, value); }
    public static void debugExtra(String tag, Object key, Object value) { writeWith(Log.DEBUG, tag, key, value); }
    public static void debugValue(String tag, Object key, Object value) { writeWith(Log.DEBUG, tag, key, value); }
    public static void logDebug(String tag, Object msg) { writeWith(Log.DEBUG, tag, null, msg); }
    public static void logArgs(String tag, Object key, Object value) { writeWith(Log.DEBUG, tag, key, value); }
    public static void value(String tag, Object key, Object value) { writeWith(Log.DEBUG, tag, key, value); }
    public static void trace(String tag, Object msg) { writeWith(Log.VERBOSE, tag, null, msg); }
    public static void trace(String tag, Object key, Object value) { writeWith(Log.VERBOSE, tag, key, value); }

    /**
     * Info-level aliases; info with a key and value matches infoWith.
     */
    public static void log(String tag, Object msg) { writeWith(Log.INFO, tag, null, msg); }
    public static void log(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void info(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void infoDetail(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void infoExtra(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void infoValue(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void infoWithMethod(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void infoWithValue(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void detail(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void logInfo(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void logCall(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void logMessage(String tag, Object msg) { writeWith(Log.INFO, tag, null, msg); }
    public static void logParam(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void logValue(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void logValues(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }
    public static void methodInfo(String tag, Object key, Object value) { writeWith(Log.INFO, tag, key, value); }

    public static void warn(String tag, Object msg) { writeWith(Log.WARN, tag, null, msg); }
    /**
     * Uses the fixed tag "w".
     */
    public static void warnMessage(Object msg) { writeWith(Log.WARN, "w", null, msg); }

    /**
     * Single-argument error forms go to logException, which picks its own tag; the three-argument
     * forms keep the caller's tag.
     */
    public static void e(Object param) { logException(param); }
    public static void e(String tag, Object key, Object value) { writeWith(Log.ERROR, tag, key, value); }
    public static void error(Object param) { logException(param); }
    public static void error(String tag, Object msg) { writeWith(Log.ERROR, tag, null, msg); }
    public static void error(String tag, Object key, Object value) { writeWith(Log.ERROR, tag, key, value); }
    public static void exception(Object param) { logException(param); }
    public static void logError(Object param) { logException(param); }
    public static void logError(String tag, Object key, Object value) { writeWith(Log.ERROR, tag, key, value); }
    public static void methodError(String tag, Object key, Object value) { writeWith(Log.ERROR, tag, key, value); }
    public static void o(Object param) { logException(param); }
    public static void printError(Object param) { logException(param); }
    public static void printStack(Object param) { logException(param); }
    public static void printThrowable(Object param) { logException(param); }
}
