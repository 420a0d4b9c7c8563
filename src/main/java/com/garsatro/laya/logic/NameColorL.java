/*
 * Draws a user's name with a scrolling multi-color gradient. applyNameColor builds a repeating
 * LinearGradient from the user's color list and direction. It also builds a looping ValueAnimator
 * that shifts the gradient by one text width or text height per cycle. The animator is kept in the
 * view's C2 tag, where clearNameColor and the shared attachListener find it. The listener pauses
 * the animator on detach and resumes or starts it on attach, and the D2 tag marks that the
 * listener is already registered on that view.
 */
package com.garsatro.laya.logic;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.laya.R;
import com.garsatro.laya.model.UserModel;

public class NameColorL {

    public static final LinearInterpolator interpolator = new LinearInterpolator();

    /**
     * One instance is shared by all views; it holds no state and reads each view's animator from
     * its tag.
     */
    public static final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ValueAnimator animator = (ValueAnimator) v.getTag(R.id.C2);
            if (animator != null) {
                // A paused animator continues where it stopped; one that was never started,
                // because the view was detached when the color was applied, starts now.
                if (animator.isPaused()) {
                    animator.resume();
                } else if (!animator.isStarted()) {
                    animator.start();
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            ValueAnimator animator = (ValueAnimator) v.getTag(R.id.C2);
            if (animator != null && animator.isRunning()) {
                animator.pause();
            }
        }
    };

    /**
     * Needs a direction from 1 to 4 and at least two colors; anything else removes the existing
     * effect. Directions 1 and 2 run horizontally (2 reversed), and 3 and 4 run vertically (4
     * reversed).
     */
    public static void applyNameColor(TextView tv, UserModel model) {
        if (tv == null) return;
        int direction = model == null ? 0 : model.nameColorDirection;
        int[] colors = model == null ? null : model.nameColorList;
        if (direction <= 0 || S.isEmptyArray(colors) || colors.length < 2 || direction > 4) {
            clearNameColor(tv);
            return;
        }
        CharSequence text = tv.getText();
        // The span is the measured text width, kept at least 1 so the gradient never has zero
        // length. The height is the text size, not the view height.
        float width = S.isEmpty(text) ? 1f : tv.getPaint().measureText(text.toString());
        if (width <= 0f) width = 1f;
        float height = tv.getTextSize();
        float x0 = 0f, y0 = 0f, x1 = 0f, y1 = 0f;
        switch (direction) {
            case 1:
                x1 = width;
                break;
            case 2:
                x0 = width;
                break;
            case 3:
                y1 = height;
                break;
            case 4:
                y0 = height;
                break;
            default:
                clearNameColor(tv);
                return;
        }
        boolean vertical = direction == 3 || direction == 4;
        boolean reverse = direction == 2 || direction == 4;
        float segment = vertical ? height : width;
        // The first color is repeated at the end so that, with REPEAT tiling, each tile ends on
        // the color the next one starts with; for example red, blue becomes red, blue, red.
        int[] gradientColors = new int[colors.length + 1];
        System.arraycopy(colors, 0, gradientColors, 0, colors.length);
        gradientColors[colors.length] = colors[0];
        LinearGradient gradient = new LinearGradient(
                x0, y0, x1, y1,
                gradientColors,
                null,
                Shader.TileMode.REPEAT
        );
        Matrix matrix = new Matrix();
        // Cancels any earlier animator on this view before the new one takes over its tag.
        clearNameColor(tv);
        tv.getPaint().setShader(gradient);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        long duration;
        if (vertical) {
            duration = 1000L;
        } else {
            // Horizontal scrolling moves 50 dp per second: a name 100 dp wide gives segment/pxs =
            // 2 and a 2000 ms cycle. Vertical cycles always last 1000 ms, and no duration falls
            // below 1 ms.
            float pxs = ScreenL.dpToPx(50f);
            duration = pxs <= 0
                    ? 1L
                    : Math.max(1L, (long) ((segment / pxs) * 1000f));
        }
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            if (!tv.isAttachedToWindow()) return;
            // Shifting by one full segment per cycle returns the repeated gradient to the same
            // look, so each RESTART continues without a visible jump.
            float translate = ((float) animation.getAnimatedValue()) * segment;
            if (reverse) translate = -translate;
            if (vertical) matrix.setTranslate(0, translate);
            else matrix.setTranslate(translate, 0);
            gradient.setLocalMatrix(matrix);
            tv.invalidate();
        });
        tv.setTag(R.id.C2, animator);
        // The listener is added once per view; later calls only replace the animator in C2, which
        // the listener reads afresh each time.
        if (tv.getTag(R.id.D2) == null) {
            tv.addOnAttachStateChangeListener(attachListener);
            tv.setTag(R.id.D2, Boolean.TRUE);
        }
        if (tv.isAttachedToWindow()) {
            animator.start();
        }
        tv.invalidate();
    }

    /**
     * Cancels the animator and drops it with its update listener, then removes the shader. The
     * attach listener stays registered but finds no animator and does nothing.
     */
    public static void clearNameColor(TextView tv) {
        if (tv == null) return;
        ValueAnimator animator = (ValueAnimator) tv.getTag(R.id.C2);
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            tv.setTag(R.id.C2, null);
        }
        if (tv.getPaint().getShader() != null) {
            tv.getPaint().setShader(null);
            tv.invalidate();
        }
    }
}
