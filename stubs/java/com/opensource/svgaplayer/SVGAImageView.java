// Stand-in for the SVGA animation renderer (not served by the registry): the view that plays an
// SVGADrawable. Playing runs on the main thread's clock for the animation's length times the loop
// count (0 loops: until stopped), calling onRepeat between loops and onFinished at the end.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean animating;
    private int loopsDone;
    private SVGACallback callback;
    private final Runnable loopEnd = this::onLoopEnd;
    private final Handler clock = new Handler(Looper.getMainLooper());

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        clock.removeCallbacks(loopEnd);
        ((SVGADrawable) drawable).setCleared(false);
        ((SVGADrawable) drawable).setCurrentFrame(0);
        animating = true;
        loopsDone = 0;
        clock.postDelayed(loopEnd, ((SVGADrawable) drawable).getVideoItem().getDurationMs());
    }

    private void onLoopEnd() {
        Drawable drawable = getDrawable();
        if (!animating || !(drawable instanceof SVGADrawable)) {
            return;
        }
        SVGAVideoEntity video = ((SVGADrawable) drawable).getVideoItem();
        ((SVGADrawable) drawable).setCurrentFrame(video.getFrames() - 1);
        if (callback != null) {
            callback.onStep(video.getFrames() - 1, 1.0);
        }
        loopsDone++;
        if (loops > 0 && loopsDone >= loops) {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        if (callback != null) {
            callback.onRepeat();
        }
        ((SVGADrawable) drawable).setCurrentFrame(0);
        clock.postDelayed(loopEnd, video.getDurationMs());
    }

    public void pauseAnimation() {
        if (animating) {
            clock.removeCallbacks(loopEnd);
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /**
     * clear: also blank the drawable.
     */
    public void stopAnimation(boolean clear) {
        clock.removeCallbacks(loopEnd);
        animating = false;
        Drawable drawable = getDrawable();
        if (clear && drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCleared(true);
        }
    }

    public void clear() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        clock.removeCallbacks(loopEnd);
        animating = false;
        super.onDetachedFromWindow();
    }
}
