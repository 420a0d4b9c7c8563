/*
 * Callbacks through which a gesture detector drives PhotoDraweeView, which implements all four.
 */
package com.garsatro.common.image.photo;

/**
 * ScaleDragDetector 检测出的拖动、惯性滑动与缩放
 */
public interface OnScaleDragGestureListener {
    void onDrag(float dx, float dy);

    /** 速度已取反（向左滑为正），与 OverScroller.fling 的起点方向一致 */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
