// Stand-in for the YYEVA MP4 effect renderer (not served by the registry): the view that plays an
// effect video. It reads the MP4's length from its movie header (mvhd), shows the view for that
// long times the loop count, reporting start, each frame and completion; a file it cannot read
// fails with onFailed. No frames are decoded on this host.
package com.yy.yyeva.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.yyeva.EvaAnimConfig;
import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.util.ScaleType;

import java.io.File;
import java.io.RandomAccessFile;

public class EvaAnimViewV3 extends FrameLayout {
    public static final int ERROR_FILE = 10001;

    private volatile IEvaAnimListener animListener;
    private int loop = 1;
    /**
     * The scale type is only stored and returned. No frames are drawn here, so it changes nothing,
     * while the real view fits each frame by it.
     */
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean normalMp4;
    private int videoMode;
    private volatile Thread player;

    public EvaAnimViewV3(Context context) {
        super(context);
    }

    public EvaAnimViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaAnimViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IEvaAnimListener listener) {
        this.animListener = listener;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setNormalMp4(boolean normalMp4) {
        this.normalMp4 = normalMp4;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public boolean isRunning() {
        return player != null;
    }

    public void stopPlay() {
        Thread thread = player;
        player = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void startPlay(final File file) {
        stopPlay();
        final int loops = Math.max(1, loop);
        Thread thread = new Thread(() -> play(file, loops), "eva-player");
        thread.setDaemon(true);
        player = thread;
        thread.start();
    }

    private void play(File file, int loops) {
        Thread self = Thread.currentThread();
        long duration = readDurationMs(file);
        if (duration <= 0) {
            player = null;
            IEvaAnimListener listener = animListener;
            if (listener != null) {
                listener.onFailed(ERROR_FILE, "cannot read video " + file);
            }
            return;
        }
        EvaAnimConfig config = new EvaAnimConfig();
        config.width = getWidth();
        config.height = getHeight();
        config.durationMs = duration;
        // fps keeps its default of 30 instead of coming from the video, so the frame count is
        // derived from the mvhd length. For example, 4000 ms gives 4000 × 30 / 1000 = 120 frames,
        // reported one every 1000 / 30 = 33 ms.
        config.totalFrames = (int) Math.max(1, duration * config.fps / 1000);
        config.videoMode = videoMode;
        config.isNormalMp4 = normalMp4;
        IEvaAnimListener listener = animListener;
        if (listener != null) {
            listener.onVideoConfigReady(config);
        }
        long frameMs = 1000L / config.fps;
        for (int round = 0; round < loops; round++) {
            listener = animListener;
            if (listener != null) {
                listener.onVideoStart(round > 0);
            }
            for (int frame = 0; frame < config.totalFrames; frame++) {
                try {
                    Thread.sleep(frameMs);
                } catch (InterruptedException e) {
                    return;
                }
                if (player != self) {
                    return;
                }
                listener = animListener;
                if (listener != null) {
                    listener.onVideoRender(frame, config);
                }
            }
        }
        player = null;
        listener = animListener;
        if (listener != null) {
            listener.onVideoComplete(false);
        }
    }

    /** The movie length from the mvhd box, or 0 when the file has none. */
    static long readDurationMs(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            return findMvhd(in, 0, in.length(), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static long findMvhd(RandomAccessFile in, long start, long end, int depth) throws Exception {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            String name = new String(type, "ISO-8859-1");
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return 0;
            }
            if (name.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    in.skipBytes(16);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readLong();
                } else {
                    in.skipBytes(8);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readInt() & 0xffffffffL;
                }
                return timescale == 0 ? 0 : duration * 1000 / timescale;
            }
            if (name.equals("moov") && depth == 0) {
                return findMvhd(in, pos + header, pos + size, depth + 1);
            }
            pos += size;
        }
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }
}
