// Stand-in for the SVGA animation renderer (not served by the registry): reads an SVGA file far
// enough to know its size, frame rate and frame count (2.x: zlib-deflated protobuf whose field 2
// holds the movie parameters; 1.x: a zip with movie.spec JSON). Anything it cannot read is an
// error. Reading runs on a worker thread; the completion is called on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * playCallback is never called in this stub, whereas the SVGA library calls it with the
     * movie's audio files.
     */
    public void decodeFromAssets(final String name, final ParseCompletion callback, PlayCallback playCallback) {
        WORKER.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                finish(parse(readAll(in)), callback);
            } catch (Exception e) {
                finish(null, callback);
            }
        });
    }

    /**
     * cacheKey and alias are ignored, so nothing is cached and every call parses the stream again;
     * the SVGA library keeps decoded movies in its cache under the cache key.
     */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream, PlayCallback playCallback, String alias) {
        WORKER.execute(() -> {
            try {
                finish(parse(readAll(inputStream)), callback);
            } catch (Exception e) {
                finish(null, callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Every call downloads the file again without a cache, unlike the SVGA library, which caches
     * downloads by URL.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback, PlayCallback playCallback) {
        WORKER.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                try (InputStream in = connection.getInputStream()) {
                    finish(parse(readAll(in)), callback);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                finish(null, callback);
            }
        });
    }

    private static void finish(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Null when the data is no SVGA this stand-in can read.
     */
    static SVGAVideoEntity parse(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        try {
            if (data[0] == 'P' && data[1] == 'K') {
                return parseZip(data);
            }
            byte[] proto = inflate(data);
            return parseMovie(proto != null ? proto : data);
        } catch (Exception e) {
            return null;
        }
    }

    private static SVGAVideoEntity parseZip(byte[] data) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                            .getJSONObject("movie");
                    JSONObject box = movie.optJSONObject("viewBox");
                    return new SVGAVideoEntity(box == null ? 0 : box.optDouble("width", 0),
                            box == null ? 0 : box.optDouble("height", 0), movie.optInt("fps", 20),
                            movie.optInt("frames", 0));
                }
            }
        }
        return null;
    }

    private static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    /** The movie message: field 2 is the parameters (1 width, 2 height floats; 3 fps, 4 frames). */
    private static SVGAVideoEntity parseMovie(byte[] proto) {
        Proto movie = new Proto(proto, 0, proto.length);
        while (movie.hasMore()) {
            int key = (int) movie.varint();
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = (int) movie.varint();
                Proto params = new Proto(proto, movie.pos, movie.pos + length);
                float width = 0;
                float height = 0;
                int fps = 0;
                int frames = 0;
                while (params.hasMore()) {
                    int k = (int) params.varint();
                    int field = k >>> 3;
                    int wire = k & 7;
                    if (wire == 5 && (field == 1 || field == 2)) {
                        float value = Float.intBitsToFloat(params.fixed32());
                        if (field == 1) {
                            width = value;
                        } else {
                            height = value;
                        }
                    } else if (wire == 0 && (field == 3 || field == 4)) {
                        int value = (int) params.varint();
                        if (field == 3) {
                            fps = value;
                        } else {
                            frames = value;
                        }
                    } else {
                        params.skip(wire);
                    }
                }
                if (frames <= 0 && width <= 0) {
                    return null;
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            movie.skip(key & 7);
        }
        return null;
    }

    private static final class Proto {
        final byte[] data;
        int pos;
        final int end;

        Proto(byte[] data, int pos, int end) {
            if (end > data.length || pos > end) {
                throw new IllegalArgumentException("truncated");
            }
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IllegalArgumentException("truncated");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IllegalArgumentException("bad varint");
        }

        int fixed32() {
            if (pos + 4 > end) {
                throw new IllegalArgumentException("truncated");
            }
            int value = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16
                    | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return value;
        }

        void skip(int wire) {
            switch (wire) {
                case 0:
                    varint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    int length = (int) varint();
                    pos += length;
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IllegalArgumentException("bad wire type " + wire);
            }
            if (pos > end) {
                throw new IllegalArgumentException("truncated");
            }
        }
    }
}
