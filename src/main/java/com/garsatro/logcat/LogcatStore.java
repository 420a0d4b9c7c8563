/*
 * Keeps the newest 3000 log entries in a shared static list and notifies listeners of additions
 * and clears. The list is guarded by its own monitor and readers get snapshot copies; listener
 * calls are posted through HandlerL rather than made on the appending thread.
 */
package com.garsatro.logcat;

import com.garsatro.common.logic.HandlerL;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程内缓存最近 3000 条 logcat 日志。
 */
public class LogcatStore {

    public interface Listener {
        void onEntry(LogcatEntry entry);

        void onClear();
    }

    public static final List<LogcatEntry> entries = new ArrayList<>();
    /**
     * Copy-on-write so posted dispatch loops can iterate while listeners are added or removed.
     */
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void append(int level, String tag, String message) {
        LogcatEntry entry;
        // The entry is created under the lock so list order matches creation order; once the list
        // exceeds 3000, the oldest entries are removed from the front.
        synchronized (entries) {
            entry = new LogcatEntry(System.currentTimeMillis(), level, tag, message);
            entries.add(entry);
            while (entries.size() > 3000) {
                entries.remove(0);
            }
        }
        dispatchEntry(entry);
    }

    public static void addListener(Listener listener) {
        // Duplicates are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static List<LogcatEntry> getEntries() {
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }

    public static void clearEntries() {
        synchronized (entries) {
            entries.clear();
        }
        dispatchClear();
    }

    public static void dispatchEntry(LogcatEntry entry) {
        HandlerL.post(() -> {
            for (Listener listener : listeners) {
                listener.onEntry(entry);
            }
        });
    }

    public static void dispatchClear() {
        HandlerL.post(() -> {
            for (Listener listener : listeners) {
                listener.onClear();
            }
        });
    }
}
