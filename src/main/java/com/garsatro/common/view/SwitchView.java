/*
 * A drawn toggle: a rounded track whose color blends from a half-transparent off color to the on
 * color, plus a white thumb sliding between the ends. setSelected drives progress, jumping on the
 * first call and animating afterwards, and onDraw reads progress.
 */
package com.garsatro.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.garsatro.common.R;
import com.garsatro.common.S;

public class SwitchView extends View {

    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public float progress; // 0f~1f
    public boolean initialized;

    public final int activeColor;
    public final int inactiveColor;
    public ValueAnimator animator;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activeColor = S.getColor(R.color.switch_on);

        int mainColor = S.getColor(R.color.switch_off);
        inactiveColor = Color.argb(
                128, // 50% alpha
                Color.red(mainColor),
                Color.green(mainColor),
                Color.blue(mainColor)
        );

        thumbPaint.setColor(Color.WHITE);
    }

    /**
     * Each ARGB channel is lerped separately and truncated. Example: alpha 128 to 255 at 0.5 gives
     * 191.
     */
    public final int interpolateColor(int from, int to, float fraction) {
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction)
        );
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops update callbacks from invalidating a detached view.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;

        // 背景
        rect.set(0, 0, w, h);
        bgPaint.setColor(interpolateColor(inactiveColor, activeColor, progress));
        canvas.drawRoundRect(rect, radius, radius, bgPaint);

        // 滑块边距比例（越大小球越小，左右空间越大）
        float padRatio = 0.12f;

        // 单侧内边距
        float padding = h * padRatio;

        // 滑块半径 = (高度 - 上下内边距*2) / 2
        float thumbRadius = (h - padding * 2) / 2f;

        // 左右两端的圆心位置
        float leftCenter = padding + thumbRadius;
        float rightCenter = w - padding - thumbRadius;

        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        // Swapping the ends makes progress 0 sit at the right edge in right-to-left layouts.
        float start = isRtl ? rightCenter : leftCenter;
        float end = isRtl ? leftCenter : rightCenter;

        // 圆心始终垂直居中
        float cy = h / 2f;

        // 根据 progress 从起点移动到终点
        float cx = start + (end - start) * progress;

        canvas.drawCircle(cx, cy, thumbRadius, thumbPaint);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The first call jumps straight to the end state. Later calls animate over 200 ms from the
        // current progress, so a reversal mid-animation continues smoothly from where the thumb
        // is.
        final float endProgress = selected ? 1f : 0f;

        // 第一次绑定：无动画直接设置
        if (!initialized) {
            progress = endProgress;
            initialized = true;
            invalidate();
            return;
        }

        // 相同状态不重复动画
        if (progress == endProgress) return;

        // Cancelling the running animator keeps two animators from writing progress at once.
        if (animator != null) animator.cancel();

        animator = ValueAnimator.ofFloat(progress, endProgress);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
