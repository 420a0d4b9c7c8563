/*
 * Shared thread pool for background tasks. getExecutor creates the pool lazily, and creates it
 * again whenever it finds it shut down. execute records each task's submission time, keyed by its
 * hashCode, and then submits the task; takeStartTime later removes and returns that time. Setting
 * disabled makes execute drop every task.
 */
package com.garsatro.common.thread;

import android.os.Build;

import com.garsatro.common.logic.AppL;
import com.garsatro.common.util.LogU;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadL {
    public static volatile ThreadPoolExecutor executor;
    public static volatile boolean disabled = false;
    public final static ConcurrentHashMap<Integer, Long> startTimes = new ConcurrentHashMap<>();
    public final static AtomicInteger lastQueueSize = new AtomicInteger(0);


    public static ThreadPoolExecutor createPool() {
        int coresNum = Runtime.getRuntime().availableProcessors();
        LogU.infoWith("ThreadL", "createThreadPool coresNum get", coresNum);

        if (Build.VERSION.SDK_INT >= 29) {
            // The pool gets at least 16 core threads from API 29 and at least 12 below it, with
            // twice that as the maximum: on API 30 with 8 processors it has 16 core and 32 maximum
            // threads.
            coresNum = Math.max(coresNum, 16);
        } else {
            coresNum = Math.max(coresNum, 12);
        }
        LogU.infoWith("ThreadL", "createThreadPool coresNum set", coresNum);
        // The queue is bounded at 1000, so threads beyond the core count start only once it is
        // full, and CallerRunsPolicy then runs further tasks on the submitting thread.
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(1000);

        ThreadFactory threadFactory = r -> {
            Thread thread = new Thread(r);
            thread.setName("ThreadM-Worker-" + thread.getId());
            return thread;
        };

        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                coresNum,
                coresNum * 2,
                1L,
                TimeUnit.SECONDS,
                linkedBlockingQueue,
                threadFactory,
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
        // With the one-second keep-alive, even core threads exit after a second of idling.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        LogU.info("ThreadL", "ThreadPool created successfully");
        return threadPoolExecutor;
    }

    public static void execute(Runnable runnable) {
        if ((runnable == null) || disabled) {
            return;
        }

        // Only takeStartTime removes entries, so the map is emptied all at once when it passes
        // 10000; tasks with equal hash codes share one entry.
        if (startTimes.size() > 10000) {
            startTimes.clear();
        }
        startTimes.put(runnable.hashCode(), System.currentTimeMillis());

        ThreadPoolExecutor executor = getExecutor();
        if (executor == null) {
            LogU.errorWith("ThreadL", "execute", "Thread pool not available");
            return;
        }

        if (AppL.isDebug()) {
            int queueSize = executor.getQueue().size();
            // An error is logged only when the queue has grown since the previous call and holds
            // at least 100 tasks.
            if (lastQueueSize.getAndSet(queueSize) < queueSize && queueSize >= 100) {
                LogU.errorWith("ThreadL", "execute", "queued too many" + queueSize);
            }
            LogU.infoWith("ThreadL", "execute", String.format("Active: %d, Queue: %d, Completed: %d, PoolSize: %d/%d", executor.getActiveCount(), queueSize, executor.getCompletedTaskCount(), executor.getPoolSize(), executor.getMaximumPoolSize()));
        }

        try {
            executor.execute(runnable);
        } catch (Exception exception) {
            LogU.printException(exception);
        }
    }

    public static long takeStartTime(Runnable runnable) {
        long result = 0;
        if (runnable != null) {
            Long time = startTimes.remove(runnable.hashCode());
            // 0 means no time was recorded, for example because the map was cleared or the task
            // was never submitted.
            result = time == null ? 0 : time;
        }
        return result;
    }

    public static ThreadPoolExecutor getExecutor() {
        ThreadPoolExecutor result = executor;
        if (result != null && !result.isShutdown()) {
            return result;
        }

        // The check is repeated under the class lock on the volatile field, so concurrent callers
        // create a single pool.
        synchronized (ThreadL.class) {
            result = executor;
            if (result == null || result.isShutdown()) {
                result = createPool();
                executor = result;
            }
        }

        return result;
    }

    // 调用处使用的其他写法
    public static void runInBackground(Runnable runnable) { execute(runnable); }
    public static void runOnBackground(Runnable runnable) { execute(runnable); }
    public static void runAsync(Runnable runnable) { execute(runnable); }

    /**
     * 返回 execute 记下的开始时间（TimeL.runAtLeast 在任务自身的 run 中调用，不能再执行它）
     */
    public static long runTimed(Runnable runnable) {
        return takeStartTime(runnable);
    }
}
