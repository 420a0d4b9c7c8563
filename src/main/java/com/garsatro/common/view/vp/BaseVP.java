/*
 * Extends ViewPager with a slide lock and a switching flag. A page-change listener added in the
 * constructor copies each scroll state into scrollState, which isSwitching reads. When canSlide is
 * false, both touch methods return false, so swipes neither move pages nor get consumed. Otherwise
 * ViewPager handles them, and an IllegalArgumentException it throws is turned into false.
 */
package com.garsatro.common.view.vp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 基础 ViewPager：可禁止手指滑动，并记录是否正在切页
 */
public class BaseVP extends ViewPager {

    /** 是否允许手指左右滑动 */
    public boolean canSlide = true;
    /** 当前滚动状态，非 IDLE 即正在切页 */
    public int scrollState = SCROLL_STATE_IDLE;

    public BaseVP(Context context) {
        // Both constructors end up in the two-argument one, so the state listener is always
        // installed.
        this(context, null);
    }

    public BaseVP(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }


    /**
     * True while a drag or a settle is running, i.e. between leaving and reaching a page.
     */
    public boolean isSwitching() {
        return scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 禁止滑动时不拦截，子 View 照常收到点击
        if (!canSlide) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 多指操作时 ViewPager 可能取到无效的 pointerIndex
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            return false;
        }
        try {
            // Same guard as onInterceptTouchEvent: an event that throws is reported as not
            // handled.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
