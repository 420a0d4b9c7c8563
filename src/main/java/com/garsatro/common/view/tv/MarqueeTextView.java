/*
 * Marquee text with two modes chosen by enabled. When it is false, the platform's ellipsize
 * MARQUEE scrolls the TextView's own text, and isFocused reports focus so it keeps moving. When it
 * is true, the TextView text is blanked and draw() paints this.text itself, moving it by elapsed
 * time. A positive duration delays the start. startTime works as a token, so a delayed start is
 * dropped if any later call has replaced it.
 */
package com.garsatro.common.view.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garsatro.common.S;
import com.garsatro.common.logic.ScreenL;

/**
 * 跑马灯滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public final String TAG = "MarqueeTextView";
    // 当前滚动的文字
    public String text;
    // 文字总长度
    public float textWidth;
    // 文字的高度(单行)
    public float textHeight;
    // 当前是否正在滚动
    public boolean marqueeActive;
    // 上次绘制的时间
    public long lastDrawTime;
    // 滚动偏移位置
    public float scrollOffset;
    // 滚动开启开始时间戳
    public long startTime;
    // 滚动开关
    public boolean enabled = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarquee(boolean isMarquee) {
        applyMarquee(isMarquee, 0);
    }

    /**
     * With a positive duration, the marquee is switched off until the delay ends, then this method
     * runs again with duration 0. Example: a call at time 1000 with 2000 ms, then another at 1500;
     * startTime becomes 1500, so the first call's runnable finds a mismatch and does nothing.
     */
    public void applyMarquee(boolean isMarquee, int duration) {
        final boolean marquee = isMarquee;
        final long now = System.currentTimeMillis();
        startTime = now;
        if (duration > 0) {
            if (isMarquee) {
                marqueeActive = false;
                setEllipsize(null);
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (startTime != now) {
                        return;
                    }
                    applyMarquee(marquee, 0);
                }
            }, duration);
            return;
        }
        this.marqueeActive = isMarquee;
        if (isMarquee) {
            // Platform marquee only scrolls single-line text in a focused view; isFocused supplies
            // the focus, and a repeat limit of -1 repeats forever.
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setMarqueeRepeatLimit(-1);
        } else {
            setEllipsize(null);
        }
    }

    /**
     * The same delay-and-token scheme as applyMarquee, but it only toggles marqueeActive and
     * redraws, for the self-drawn mode.
     */
    public void applyMarqueeInvalidate(boolean isMarquee, int duration) {
        final boolean marquee = isMarquee;
        final long now = System.currentTimeMillis();
        startTime = now;
        if (duration > 0) {
            if (isMarquee) {
                this.marqueeActive = false;
                invalidate();
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (startTime != now) {
                        return;
                    }
                    applyMarqueeInvalidate(marquee, 0);
                }
            }, duration);
            return;
        }
        this.marqueeActive = isMarquee;
        invalidate();
    }

    /**
     * @param isForce  是否强制刷新
     */
    public void showText(String text, int duration, boolean isForce) {
        setScrollText(text, duration, isForce);
    }

    public void setScrollText(String text, int duration, boolean isForce) {
        // Unchanged non-empty text is skipped unless forced. Because of the check order, equals
        // runs only when text passes S.isNotEmpty.
        if (isForce || !S.isNotEmpty(text) || !text.equals(this.text)) {
            this.text = text;
            if (enabled) {
                // Blanking the TextView text leaves only the drawn copy on screen. Zeroed sizes
                // make draw() measure the new string, and offset 0 restarts from the initial
                // position.
                this.setText("");
                this.textWidth = 0;
                this.textHeight = 0;
                // With lastDrawTime at 0, the first frame's delta exceeds 500 ms, so that frame
                // adds no offset.
                this.lastDrawTime = 0;// 毫秒
                this.scrollOffset = 0;
                getPaint().setAntiAlias(true);
                applyMarqueeInvalidate(true, duration);
            } else {
                this.setText(text);
                applyMarquee(true, duration);
            }
        }
    }

    // 从右侧开始绘制文字并实现滚动效果
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!S.isEmpty(this.text) && enabled) {
            Paint paint = getPaint();
            // These sizes are cached, and setScrollText resets them to 0 so they are measured
            // again for new text.
            if (this.textWidth <= 0) this.textWidth = paint.measureText(this.text);
            if (this.textHeight <= 0) {
                Paint.FontMetrics fm = paint.getFontMetrics();
                this.textHeight = fm.descent - fm.ascent;
            }

            // 计算滚动内容
            float viewWidth = getWidth();
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - lastDrawTime;
            this.lastDrawTime = currentTime;

            // 限制最大增量以防止停顿过大
            if (deltaTime < 500) {
                // The offset advances by one screen width every 10 seconds. Example: a 1080 px
                // screen and a 16 ms frame give 16 × 1080 / 10000 = 1.728 px. Gaps of 500 ms or
                // more add nothing.
                this.scrollOffset += (deltaTime * ScreenL.getScreenWidth()) / 10000.0f;
            }

            // 应用滚动偏移
            float textX = viewWidth - this.textWidth + this.scrollOffset;

            // 循环滚动逻辑
            if (textX > viewWidth) {
                // Once the text has fully left the right edge, it restarts just off the left edge.
                // Example: view 300, text 500 starts at x = -200, passes 300 when the offset
                // exceeds 500, and then resets to x = -500.
                this.scrollOffset = -viewWidth;
                textX = -this.textWidth;
            }

            // 绘制文字起始位置
            float textY = getHeight() / 2f + this.textHeight / 2f - paint.descent();
            canvas.drawText(this.text, textX, textY, paint);

            // Text no wider than the view is drawn once and does not request further frames.
            if (marqueeActive && this.textWidth > viewWidth) {
                // 请求下一帧绘制
                postInvalidateDelayed(5);
            }
        }
    }

    // 跑马灯开启时视为已获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        return marqueeActive || super.isFocused();
    }

    // 重写以避免在返回到活动时恢复跑马灯动画。
    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (!marqueeActive) {
            super.onWindowFocusChanged(focused);
        }
    }

}
