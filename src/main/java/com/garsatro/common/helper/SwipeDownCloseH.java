/*
 * Lets a content view be dragged downward to close an activity. The owner feeds each touch event
 * to onTouchEvent with a Dispatch that forwards to normal handling. Once a downward drag is
 * recognised, children receive a cancel and the view follows the finger. On release, settle either
 * animates the view off the bottom and then runs endAction or finishes the activity, or animates
 * it back to zero. The closing flag swallows all touches while either animation runs.
 */
package com.garsatro.common.helper;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;

public class SwipeDownCloseH {

    public interface Dispatch {
        boolean dispatch(MotionEvent ev);
    }

    public final BaseActivity activity;
    public final View view;
    public Runnable endAction;

    public final int touchSlop;
    public final int flingVelocity;

    public VelocityTracker velocityTracker;
    public float downX;
    public float downY;
    public boolean dragging;
    public boolean closing;

    public SwipeDownCloseH(BaseActivity activity, View contentView) {
        this.activity = activity;
        this.view = contentView;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts 400 dp/s to pixels, rounded: at density 2.75 this is 400*2.75+0.5 = 1100.5,
        // stored as 1100.
        this.flingVelocity = (int) (400 * density + 0.5f);
    }

    /**
     * 跟踪速度（原始坐标系）
     */
    public final void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // The view itself translates during a drag, so local Y would shift with it; the event is
        // moved to screen coordinates for recording, then shifted back so callers and children see
        // it unchanged.
        float rawOffsetX = ev.getRawX() - ev.getX();
        float rawOffsetY = ev.getRawY() - ev.getY();
        ev.offsetLocation(rawOffsetX, rawOffsetY);
        velocityTracker.addMovement(ev);
        ev.offsetLocation(-rawOffsetX, -rawOffsetY);
    }

    public final void animateTranslation(float targetTranslation, final boolean closesActivity) {
        closing = true;
        int maxDuration = 250;
        int minDuration = 80;
        float currentTranslation = view.getTranslationY();
        // Duration scales with distance relative to screen height and is clamped to 80..250 ms. On
        // a 2000 px screen, going from 600 to 2000 gives 250*1400/2000 = 175 ms, while a 200 px
        // return gives 25, raised to 80. Math.max(...,1) guards against a zero height.
        int duration = Math.max(minDuration, Math.min(maxDuration,
                (int) (maxDuration * Math.abs(targetTranslation - currentTranslation) / Math.max(ScreenL.getScreenHeight(), 1))));
        BaseInterpolator interpolator = closesActivity
                ? new LinearInterpolator()
                : new DecelerateInterpolator();
        view.animate()
                .translationY(targetTranslation)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction(() -> onCloseEnd(closesActivity))
                .start();
    }

    public boolean onTouchEvent(MotionEvent event, Dispatch superDispatch) {
        // While an animation runs, every event is consumed and none reaches the children.
        if (closing) {
            return true;
        }

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = false;
            downX = event.getRawX();
            downY = event.getRawY();
            trackVelocity(event);
            return superDispatch.dispatch(event);
        }
        trackVelocity(event);

        if (!dragging && action == MotionEvent.ACTION_MOVE) {
            float dy = event.getRawY() - downY;
            float dx = event.getRawX() - downX;
            // A drag starts only when the finger has moved down by more than the touch slop and
            // more vertically than horizontally. Sideways and upward gestures stay with the
            // children.
            if (dy > touchSlop && dy > Math.abs(dx)) {
                dragging = true;
                // A copy marked ACTION_CANCEL makes the children abandon the gesture, such as a
                // press or scroll; the copy comes from obtain, so it is recycled.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                superDispatch.dispatch(cancel);
                cancel.recycle();
            }
        }

        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                // The translation is clamped at zero, so moving the finger above the down point
                // never lifts the view above its origin.
                view.setTranslationY(Math.max(0f, event.getRawY() - downY));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                // settle must run before the recycle because it reads the velocity from the
                // tracker.
                settle();
                recycleVelocityTracker();
            }
            return true;
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            recycleVelocityTracker();
        }
        return superDispatch.dispatch(event);
    }

    public final void settle() {
        float translationY = view.getTranslationY();
        float velocityY = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocityY = velocityTracker.getYVelocity();
        }
        // computeCurrentVelocity(1000) gives pixels per second, positive downward. The view closes
        // on a fast downward fling or when dragged past half the screen: on a 2000 px screen, a
        // translation of 1100 closes even at rest.
        boolean close = velocityY > flingVelocity || translationY > ScreenL.getScreenHeight() / 2f;
        if (close) {
            animateTranslation(ScreenL.getScreenHeight(), true);
        } else {
            animateTranslation(0f, false);
        }
    }

    public SwipeDownCloseH setEndAction(Runnable runnable) {
        endAction = runnable;
        return this;
    }

    public final void onCloseEnd(boolean closesActivity) {
        closing = false;
        if (closesActivity) {
            if (activity.isFinishing()) {
                return;
            }
            // When set, endAction runs in place of finishSkipAnim; neither runs if the activity is
            // already finishing or the animation returned to zero.
            if (endAction != null) {
                endAction.run();
                return;
            }
            activity.finishSkipAnim();
        }
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
