/*
 * Detects pinch scaling and one-finger dragging and flinging from one touch-event stream, and
 * reports them to an OnScaleDragGestureListener. handleTouchEvent is the single entry point: it
 * feeds each event to the ScaleGestureDetector, then to onPointerAction, then to onDragAction.
 * onPointerAction keeps activePointerId and activePointerIndex pointing at one finger that is
 * still down. onDragAction reads that finger's position to compute drag deltas and fling velocity,
 * so it must run after onPointerAction for the same event. The two share lastX/lastY, which
 * onPointerAction resets when the tracked finger changes.
 */
package com.garsatro.common.image.photo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

/**
 * 缩放和拖动的手势都需要放在这个类里面处理检测（这个类可以避免重复检测，否则两个手势监听会有冲突），对外提供触摸事件处理入口和监听器
 */
public class ScaleDragDetector implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Built with this object as its listener, so pinch results arrive through onScale,
     * onScaleBegin and onScaleEnd below.
     */
    public final ScaleGestureDetector scaleDetector;
    public final OnScaleDragGestureListener listener;
    /**
     * Created on ACTION_DOWN and recycled and nulled on ACTION_UP or ACTION_CANCEL, so it exists
     * only during a gesture.
     */
    public VelocityTracker velocityTracker;
    /**
     * Scaled to screen density in pixels per second; a fling is reported only when the faster axis
     * reaches it.
     */
    public final float minimumFlingVelocity;
    /**
     * Distance in pixels the active finger must move from its last recorded point before a drag
     * starts.
     */
    public final float touchSlop;

    /**
     * Reset to false on every ACTION_DOWN; once it is true it stays true until the next down.
     */
    public boolean dragging;
    /**
     * Last reported position of the active finger; each drag delta is measured from here.
     */
    public float lastX;
    public float lastY;

    /**
     * The id stays stable across events, while the index is valid only for the event it was
     * computed from, so the index is looked up again for every event.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public ScaleDragDetector(Context context, OnScaleDragGestureListener listener) {
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.listener = listener;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Falls back to the first pointer's x when the stored index is not valid for this event.
     */
    public final float getActivePointerX(MotionEvent event) {
        //try, catch一下，不相信100%的稳定
        try {
            return MotionEventCompat.getX(event, activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getActivePointerY(MotionEvent event) {
        try {
            return MotionEventCompat.getY(event, activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }

    /**
     * Keeps track of which finger drives the drag as fingers go down and up.
     */
    public final void onPointerAction(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Save the ID of the first pointer
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                // 单指放开（多指一定已按下），主要看放开的是不是多指缩放时最早按下的那根手指，如果是，需要重新选用一个多指中还在按下的触点id
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                // Only the tracked finger lifting needs a new choice; other fingers lifting change
                // nothing.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                    // Restarting from the new finger's position stops the next move from jumping
                    // by the distance between the two fingers.
                    lastX = MotionEventCompat.getX(event, newPointerIndex);
                    lastY = MotionEventCompat.getY(event, newPointerIndex);
                }
                break;
        }

        // Converts the id into this event's index; when no finger is tracked after UP or CANCEL,
        // it looks up pointer id 0 instead.
        activePointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
    }

    public final void onDragAction(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 创建VelocityTracker
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }
                // Movement is measured from where the finger went down.
                lastX = getActivePointerX(event);
                lastY = getActivePointerY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActivePointerX(event);
                final float y = getActivePointerY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;
                // lastX/lastY stay at the down point until the slop is passed, so the distance
                // accumulates: with a touchSlop of 8, a move of (6, 6) gives about 8.49 and starts
                // the drag, and that first onDrag reports the whole (6, 6).
                if (!dragging) {
                    // Use Pythagoras to see if drag length reaches the touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    // Movements are added only once dragging, so small moves within the slop do
                    // not count toward fling speed.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 回收VelocityTracker对象
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && null != velocityTracker) {
                    lastX = getActivePointerX(event);
                    lastY = getActivePointerY(event);
                    // 把滑动事件加入到Velocity中去以便 计算 velocity
                    velocityTracker.addMovement(event);
                    // 每秒运动多少像素/s
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();
                    // For example, with vX = -1200, vY = 300 and a minimum of 50, the fling fires
                    // with velocities (1200, -300), negated, at the release point.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                // 回收VelocityTracker对象
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
    }

    /**
     * Returns true always, so the view keeps receiving the rest of the gesture.
     */
    public boolean handleTouchEvent(final MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);//缩放在多指情况下才有效果
        int action = MotionEventCompat.getActionMasked(ev);
        onPointerAction(action, ev);//这个在多指缩放时需要处理，缩放不需要关心具体用了哪几根手指，结果仍然是计算移动的距离
        onDragAction(action, ev);//这个在仅有一指时也有效，多指时只处理最早按下的那根手指产生的事件
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Ratio of the current finger span to the previous one; 1.1 means the fingers spread by 10
        // percent since the last callback.
        float scaleFactor = detector.getScaleFactor();
        // 这里有可能会出现NaN FLOW
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;

        listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Accepting here is what lets onScale and onScaleEnd be called for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onScaleEnd();
    }
}
