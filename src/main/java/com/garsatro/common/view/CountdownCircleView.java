/*
 * Draws a gradient ring arc that shrinks as a countdown runs out. setup builds the arc bounds,
 * start offset and stroke paint, and must run before any draw with a non-negative progress.
 * startCountdown sets progress to 0 and records a start time. onDraw then recomputes progress from
 * the clock, draws the arc and reposts invalidateTask every 10 ms. When time is up it calls
 * stopCountdown, which sets progress to -1 so nothing is drawn.
 */
package com.garsatro.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CountdownCircleView extends View {

    public Paint paint;
    public RectF arcRect;

    public long duration;
    public long startTime;
    public long progress = -1;    // 此处progress是个虚拟的progress, 值区间0~1000
    public int totalAngle;

    public int arcOffset;

    /**
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public CountdownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置圆弧参数
     *
     * @param startColor 开始颜色
     * @param endColor 结束颜色
     * @param arcSize 圆弧区域大小
     * @param padding 间距
     * @param strokeWidth 描边宽
     * @param startAngle 开始角度
     * @param totalAngle 总角度
     */
    public void setup(int startColor, int endColor, int arcSize, int padding, int strokeWidth, int startAngle, int totalAngle) {
        setupArc(startColor, endColor, arcSize, padding, strokeWidth, startAngle, totalAngle);
    }

    public void setupArc(int startColor, int endColor, int arcSize, int padding, int strokeWidth, int startAngle, int totalAngle) {
        // The painted stroke is half the strokeWidth argument. The rect is inset by half of that
        // again, so the stroke stays inside arcSize.
        float strokeWidthf = strokeWidth / 2.0F;
        float f = strokeWidthf / 2;

        arcRect = new RectF(padding + f, padding + f, arcSize - f - padding, arcSize - f - padding);
        // The subtracted term is the angle that an arc of length f spans on a circle of diameter
        // arcSize - 2*strokeWidthf - 2*padding; f is how far a round cap reaches past the arc end.
        // Example: arcSize 100, padding 5 and strokeWidth 8 give f 2 and diameter 82, and 2 /
        // 257.48 * 360 ≈ 2.8 is cast to 2, so arcOffset = startAngle - 2.
        this.arcOffset = startAngle - (int) (f / (3.14 * (arcSize - strokeWidthf * 2 - padding * 2)) * 360);
        this.totalAngle = totalAngle;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidthf);
        paint.setStrokeCap(Paint.Cap.ROUND);
        int[] shaderColors = {startColor, endColor, startColor};

        // The colors start and end on startColor, so the gradient meets itself smoothly where the
        // sweep wraps around.
        Shader shader = new SweepGradient(arcSize / 2.0F, arcSize / 2.0F, shaderColors, null);
        paint.setShader(shader);
    }

    public void start(long startTime) {
        startCountdown(startTime);
    }

    public void stop() {
        stopCountdown();
    }

    /**
     * 开始倒计时
     *
     * @param startTime 开始时间, 为0时取当前时间
     */
    public void startCountdown(long startTime) {
        // Dropping any pending redraw first keeps two 10 ms redraw chains from running at once.
        removeCallbacks(invalidateTask);
        progress = 0;
        if (startTime == 0) {
            this.startTime = System.currentTimeMillis();
        } else {
            this.startTime = startTime;
        }
        invalidate();
    }

    /**
     * 停止
     */
    public void stopCountdown() {
        progress = -1;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (progress < 0) return;

        if (duration > 0) {
            // Milliseconds left, scaled to 0..1000. With duration 5000 and 2000 ms gone, 3000 *
            // 1000 / 5000 = 600, so a totalAngle of 360 sweeps 216 degrees.
            progress = (startTime + duration - System.currentTimeMillis()) * 1000 / duration;
            if (progress > 1000) progress = 1000;
            if (progress < 0) progress = 0;
        }

        float sweepAngle = totalAngle * progress / 1000.0F;

        canvas.save();
        // 起点为0度
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        // startAngle和sweepAngle同向才显示弧, 所以此处startAngle反向
        canvas.drawArc(arcRect, 360 - sweepAngle + arcOffset, sweepAngle, false, paint);
        canvas.restore();

        if (duration > 0) {
            if (progress <= 0) {
                stopCountdown();
            } else {
                postDelayed(invalidateTask, 10);
            }
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * With a positive duration, the next draw overwrites this value from the clock, so it only
     * holds when duration is 0 or less. Negative values hide the arc.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public final Runnable invalidateTask = new Runnable() {

        @Override
        public void run() {
            invalidate();
        }
    };
}
