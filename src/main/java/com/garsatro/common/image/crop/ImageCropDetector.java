/*
 * Tracks the line between the first two pointers and reports how far its angle turns between
 * moves, using the pointers' midpoint as the pivot. lastAngle and currentAngle hold slopes, which
 * are converted to degrees only when the difference is taken.
 */
package com.garsatro.common.image.crop;

import android.view.MotionEvent;

/**
 * Rotation gesture detector for two pointers.
 */
public class ImageCropDetector {

    public interface OnRotateListener {
        void onRotate(float angle, float cx, float cy);
    }

    public OnRotateListener listener;
    public float lastAngle, currentAngle;
    public float secondX, firstX;
    public float secondY, firstY;

    public ImageCropDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the slope dy/dx from pointer 0 to pointer 1 and stores both points for the midpoint.
     * A vertical line gives an infinite slope, which atan maps to 90 degrees.
     */
    public final float calculateSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A pointer going down or up while exactly two are counted resets the baseline
                // slope.
                if (event.getPointerCount() == 2) {
                    lastAngle = calculateSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentAngle = calculateSlope(event);
                    // atan turns each slope into an angle between -90 and 90 degrees; slope 0
                    // followed by slope 1 reports 45. Crossing vertical, 80 followed by -80 gives
                    // -160, which the 120 limit drops, though the baseline still advances.
                    double deltaAngle = (Math.toDegrees(Math.atan(currentAngle)) - Math.toDegrees(Math.atan(lastAngle)));
                    if (Math.abs(deltaAngle) <= 120) {
                        listener.onRotate((float) deltaAngle, (firstX + secondX) / 2f, (firstY + secondY) / 2f);
                    }
                    lastAngle = currentAngle;
                }
                break;
            default:
                break;
        }
    }
}
