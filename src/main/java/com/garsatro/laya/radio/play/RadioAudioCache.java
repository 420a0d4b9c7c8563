/*
 * Keeps whole program audio files in memory, keyed by program id, and evicts the least recently
 * used entries once the total passes 100 MB. fetch answers from the cache on a hit. On a miss it
 * marks the id pending, captures the current generation and runs download on a background thread,
 * which reads the body into a byte array, stores it and calls the callback. reset bumps the
 * generation, so downloads already running drop their result instead of refilling the cleared
 * cache. The map, pending set and size counter are guarded by the instance lock.
 */
package com.garsatro.laya.radio.play;

import android.media.MediaDataSource;

import com.garsatro.common.S;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 电台节目音频缓存
 * 短音频整段下载到内存
 * 按 programId LRU
 *
 * */
class RadioAudioCache {
    private static final String TAG = "RadioAudioCache";

    /**
     * Total budget: for example, three cached programs of 40 MB each (120 MB) push out the least
     * recently used one, leaving 80 MB.
     */
    private static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;

    /**
     * Per-program cap, checked against the announced Content-Length and again against the bytes
     * actually read.
     */
    private static final long MAX_PROGRAM_BYTES = 50L * 1024 * 1024;

    /**
     * Access order (third argument true) makes get move an entry to the tail, so iteration starts
     * at the least recently used entry, which evict relies on.
     */
    public final LinkedHashMap<Long, byte[]> lruCache = new LinkedHashMap<>(8, 0.75f, true);
    /**
     * Ids with a download in flight; a second fetch for the same id does not start a duplicate
     * download.
     */
    public final Set<Long> pendingIds = new HashSet<>();
    /**
     * Sum of the lengths of all cached arrays, adjusted on put, replace and eviction.
     */
    public int cacheSize;
    /**
     * volatile so download threads see a reset's increment during their unlocked checks.
     */
    public volatile int generation;

    public RadioAudioCache() {}

    /**
     * 递增代数，避免旧下载异步完成后把内容写回缓存
     * */
    public synchronized void reset() {
        generation++;
        pendingIds.clear();
        lruCache.clear();
        cacheSize = 0;
    }

    public synchronized byte[] getBytes(long programId) {
        return lruCache.get(Long.valueOf(programId));
    }

    /**
     * 命中缓存直接回调，否则异步下载完成后回调
     * */
    public void fetch(long programId, String url, Callback callback) {
        // Invalid requests are dropped silently and the callback never runs for them.
        if (programId <= 0 || S.isEmpty(url) || callback == null) return;
        int gen;
        synchronized (this) {
            byte[] cached = lruCache.get(Long.valueOf(programId));
            if (cached != null) {
                // On a hit the callback runs synchronously on the caller's thread while the lock
                // is held; the get also marks the entry as recently used.
                callback.onDownloaded(programId, cached);
                return;
            }
            // When a download for this id is already pending, this call returns without keeping
            // its callback, so only the first caller is notified.
            if (!pendingIds.add(Long.valueOf(programId))) return;
            // Captured under the same lock as the pending mark, so a reset between here and the
            // download is detected.
            gen = generation;
        }
        ThreadL.runAsync(() -> download(programId, url, callback, gen));
    }

    /**
     * 子线程下载
     * */
    public final void download(long programId, String url, Callback callback, int gen) {
        HttpURLConnection conn = null;
        try {
            if (gen != generation) return;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(120000);
            conn.setInstanceFollowRedirects(true);
            conn.connect();
            int code = conn.getResponseCode();
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                LogU.e(TAG, "download http", code);
                return;
            }
            int len = conn.getContentLength();
            // getContentLength returns -1 when the length is unknown, which passes this check; the
            // read loop then enforces the cap.
            if (len > MAX_PROGRAM_BYTES) {
                LogU.e(TAG, "download too large", len);
                return;
            }

            LogU.info(TAG, "download programId " + programId + " lenght "+len);

            InputStream in = conn.getInputStream();
            // Presizes the buffer to the announced length, else starts at 64 KB and lets it grow.
            ByteArrayOutputStream out = new ByteArrayOutputStream(len > 0 ? len : 64 * 1024);
            long total = 0;
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                // Checked per chunk so a reset stops a long transfer early.
                if (gen != generation) return;
                total += n;
                if (total > MAX_PROGRAM_BYTES) {
                    LogU.d(TAG, "download exceed max");
                    return;
                }
                out.write(buf, 0, n);
            }
            byte[] bytes = out.toByteArray();
            // An empty body is not cached and produces no callback.
            if (bytes.length == 0) return;
            synchronized (this) {
                pendingIds.remove(Long.valueOf(programId));
                // Rechecked under the lock, because a reset after the last loop check must not see
                // its cleared cache refilled.
                if (gen != generation) return;
                byte[] old = lruCache.put(Long.valueOf(programId), bytes);
                // On replacement the old length is subtracted first, so cacheSize is not double
                // counted.
                if (old != null) cacheSize -= old.length;
                cacheSize += bytes.length;
                evict();
                LogU.info(TAG, "download done programId " + programId + " length " + bytes.length);
            }
            // The callback runs outside the lock, on the download thread.
            callback.onDownloaded(programId, bytes);
        } catch (Exception e) {
            if (gen != generation) return;
            LogU.e(TAG, "download", e);
        } finally {
            synchronized (this) {
                // Runs on every exit path, including early returns and errors, so a later fetch
                // can retry the id.
                pendingIds.remove(Long.valueOf(programId));
            }
            if (conn != null) conn.disconnect();
        }
    }

    public final void evict() {
        // Called from download under the instance lock. Stopping at one entry keeps the newest
        // program, which sits last in access order.
        while (lruCache.size() > 1 && cacheSize > MAX_CACHE_BYTES) {
            Map.Entry<Long, byte[]> eldest = lruCache.entrySet().iterator().next();
            byte[] removed = lruCache.remove(eldest.getKey());
            if (removed != null) cacheSize -= removed.length;
        }
    }

    /**
     * 包装为 MediaDataSource
     * */
    public static class MemorySource extends MediaDataSource {
        public byte[] data;

        public MemorySource(byte[] data) {
            this.data = data;
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) {
            byte[] data = this.data;
            if (data == null || position >= data.length) return -1;
            // Example: with a 1000-byte array, position 900 and size 4096, it copies 100 bytes and
            // returns 100.
            int n = (int) Math.min(size, data.length - position);
            System.arraycopy(data, (int) position, buffer, offset, n);
            return n;
        }

        @Override
        public long getSize() {
            byte[] data = this.data;
            return data == null ? -1 : data.length;
        }

        @Override
        public void close() {
            // After close, readAt and getSize both return -1.
            data = null;
        }
    }

    public interface Callback {
        void onDownloaded(long programId, byte[] data);
    }
}
