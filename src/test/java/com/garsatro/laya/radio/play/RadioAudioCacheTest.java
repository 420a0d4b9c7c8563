/*
 * Exercises RadioAudioCache with files served by the stub server. fetch downloads off the calling
 * thread and reports through a callback, getBytes looks bytes up by program id, cacheSize tracks
 * how many bytes are held and reset empties both. The fetch helper blocks on a latch until the
 * callback fires; the failure test instead polls pendingIds, because no callback comes when a
 * download fails.
 */
package com.garsatro.laya.radio.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * RadioAudioCache downloads a program's audio from the stub server once, then finds it by id.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioAudioCacheTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = StubServer.start(0).port;
    }

    /**
     * Turns the callback into a blocking call: the latch counts down once the bytes arrive, and
     * the await fails the test if that takes longer than 20 seconds.
     */
    static byte[] fetch(RadioAudioCache cache, long programId, String url) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<byte[]> got = new AtomicReference<>();
        cache.fetch(programId, url, (id, bytes) -> {
            got.set(bytes);
            done.countDown();
        });
        assertTrue("download finished", done.await(20, TimeUnit.SECONDS));
        return got.get();
    }

    @Test
    public void storesDownloadAndFindsItByProgramId() throws Exception {
        RadioAudioCache cache = new RadioAudioCache();
        String url = "http://127.0.0.1:" + port + "/files/audio/7.wav";
        assertNull(cache.getBytes(7));

        byte[] bytes = fetch(cache, 7, url);
        assertNotNull(bytes);
        // A WAV file starts with the ASCII bytes RIFF, which shows actual file content came back
        // rather than an error body.
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        assertArrayEquals(bytes, cache.getBytes(7));
        assertEquals(bytes.length, cache.cacheSize);

        // A second fetch is answered from the cache, synchronously, with the same bytes.
        byte[][] again = new byte[1][];
        // The result goes into an array because a lambda can only capture effectively final
        // locals; reading it on the next line works only because a cached fetch calls back before
        // returning.
        cache.fetch(7, url, (id, data) -> again[0] = data);
        assertArrayEquals(bytes, again[0]);

        // The cached bytes play through MemorySource; a read past the end gives -1.
        RadioAudioCache.MemorySource source = new RadioAudioCache.MemorySource(cache.getBytes(7));
        byte[] head = new byte[4];
        assertEquals(4, source.readAt(0, head, 0, 4));
        // An offset equal to the length is one past the last byte, so the source reports end of
        // data with -1 instead of a count.
        assertEquals(-1, source.readAt(bytes.length, head, 0, 4));

        cache.reset();
        assertNull(cache.getBytes(7));
        assertEquals(0, cache.cacheSize);
    }

    @Test
    public void failedDownloadCachesNothing() throws Exception {
        RadioAudioCache cache = new RadioAudioCache();
        CountDownLatch never = new CountDownLatch(1);
        // No file is served under this path, so the download fails and the callback must not run.
        cache.fetch(9, "http://127.0.0.1:" + port + "/files/none/9.wav", (id, data) -> never.countDown());
        // The callback is not called on failure; wait until the download has ended.
        for (int i = 0; i < 200 && !cache.pendingIds.isEmpty(); i++) {
            // Waits up to 200 times 50 ms, about ten seconds, for program 9 to leave pendingIds,
            // which marks the download as ended.
            Thread.sleep(50);
        }
        assertEquals(1, never.getCount());
        assertNull(cache.getBytes(9));
    }
}
