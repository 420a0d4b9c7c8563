/*
 * Lets a horizontal scroll view report taps as clicks. onTouchEvent records where a gesture went
 * down and marks it as moved once the finger strays past the system touch slop on either axis. On
 * release it calls performClick only if the gesture never moved. Every event is still passed to
 * the scroll view, so scrolling works as usual.
 */
package com.garsatro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

public class ClickHorizontalScrollView extends HorizontalScrollView {
    public float downX;
    public float downY;
    /**
     * Scaled touch slop read once in the constructor; drift of up to this many pixels on both axes
     * still counts as a tap.
     */
    public final int touchSlop;
    public boolean moved;

    /**
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public ClickHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 带样式参数了构造函数
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyle 默认样式
     */
    public ClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The click fires before super handles the release, and a gesture that was dragged
                // gets none.
                if (!moved) performClick();
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
