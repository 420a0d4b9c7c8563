/*
 * Downloads gift effect files, .mp4 videos and .svga animations, into a local file cache. enqueue
 * adds URLs to a queue, and the queued set drops URLs that are already waiting. startWorker keeps
 * at most one worker thread running, guarded by the running flag, and that thread drains the queue
 * through cacheUrl. cacheUrl names each file by the MD5 of its URL and skips URLs that are already
 * cached or already downloading. It picks the cache directory and download call by file extension.
 */
package com.garsatro.laya.room.logic;

import com.garsatro.common.S;
import com.garsatro.common.effect.svga.SvgaResourceL;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.logic.FileCacheL;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class RoomEffectCacheL {
    /**
     * URLs with a download in progress; cacheUrl uses this set so that only one thread downloads a
     * given URL at a time.
     */
    public static final Set<String> downloading = ConcurrentHashMap.newKeySet();
    public static final Set<String> queued = ConcurrentHashMap.newKeySet();
    public static final ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>();
    public static final AtomicBoolean running = new AtomicBoolean(false);

    public static void cacheItem(String url) {
        cacheUrl(url);
    }

    public static void enqueue(List<String> urls) {
        if (S.isEmpty(urls)) return;
        for (String url : urls) {
            if (S.isEmpty(url)) continue;
            // add returns false for a URL that is already waiting, so duplicates are dropped.
            // After the worker polls a URL, that URL can be queued again.
            if (queued.add(url)) {
                queue.offer(url);
            }
        }
        startWorker();
    }

    public static String getCacheDirFor(String url) {
        // The checks ignore the query string and letter case, so "A.MP4?x=1" goes to the video
        // directory.
        if (isVideo(url)) return "/cd/gift_video/";
        if (isSvga(url)) return "/cd/svga_res/";
        return null;
    }

    public static void cacheUrl(String url) {
        if (S.isEmpty(url)) return;
        String cacheDir = getCacheDirFor(url);
        // A URL ending in neither .mp4 nor .svga gets null here and is skipped.
        if (S.isEmpty(cacheDir)) {
            LogU.info("RoomEffectCacheL","cache skip unknown", url);
            return;
        }
        String fileName = MD5.encode(url);
        if (FileCacheL.findCacheFile(cacheDir, fileName) != null) return;
        // add is atomic, so only one thread at a time claims a given URL; the others log and
        // return.
        if (!downloading.add(url)) {
            LogU.info("RoomEffectCacheL","cache skip downloading", url);
            return;
        }
        try {
            // Checks again after claiming the URL, because another thread may have finished the
            // download between the first check and the claim.
            if (FileCacheL.findCacheFile(cacheDir, fileName) != null) {
                LogU.info("RoomEffectCacheL","cache exist", url);
                return;
            }
            LogU.info("RoomEffectCacheL","cache start", url);
            if (isVideo(url)) {
                if (FileCacheL.downloadFile(url, "/cd/gift_video/", fileName, true) == null) {
                    LogU.error("RoomEffectCacheL","cache fail", url);
                } else {
                    LogU.info("RoomEffectCacheL","cache ok", url);
                }
            } else {
                // Success of the SVGA download is judged afterwards by looking for the cached file
                // under its MD5 name.
                SvgaResourceL.download(url);
                if (FileCacheL.findCacheFile(cacheDir, fileName) == null) {
                    LogU.error("RoomEffectCacheL","cache fail", url);
                } else {
                    LogU.info("RoomEffectCacheL","cache ok", url);
                }
            }
        } catch (Exception e) {
            LogU.exception(e);
        } finally {
            // Releases the claim on every path, including the early return and exceptions, so a
            // failed URL can be tried again.
            downloading.remove(url);
        }
    }

    public static boolean isVideo(String url) {
        String normalized = normalizeUrl(url);
        return normalized.endsWith(".mp4");
    }

    public static boolean isSvga(String url) {
        String normalized = normalizeUrl(url);
        return normalized.endsWith(".svga");
    }

    public static String normalizeUrl(String url) {
        int queryIndex = url.indexOf('?');
        String base = queryIndex >= 0 ? url.substring(0, queryIndex) : url;
        return base.toLowerCase(Locale.US);
    }

    public static void startWorker() {
        // Only the caller that flips running from false to true starts a thread. Other callers
        // rely on the thread already draining the queue.
        if (!running.compareAndSet(false, true)) return;
        new ThreadH(10) {
            @Override
            public void doWork() {
                try {
                    String url;
                    while ((url = queue.poll()) != null) {
                        // The URL is removed from queued before its download, so enqueueing it
                        // again meanwhile requeues it. cacheUrl then skips it if it is already
                        // cached.
                        queued.remove(url);
                        cacheItem(url);
                    }
                } finally {
                    // running is cleared before the queue is checked. A URL offered after the last
                    // poll, whose startWorker call returned early, still gets a new worker.
                    running.set(false);
                    if (!queue.isEmpty()) {
                        scheduleWorker();
                    }
                }
            }
        };
    }

    public static void scheduleWorker() {
        startWorker();
    }
}
