/*
 * FrameLayout root that intercepts all touches while the hosting BaseActivity's
 * pagePresenter.touchEnabled is false, so no child receives them. When the context is not a
 * BaseActivity, interception is left to FrameLayout.
 */
package com.garsatro.common.view.root;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsatro.common.page.activity.BaseActivity;

/**
 * 根布局（阻拦事件）
 */
public class RootFrameLayout extends FrameLayout {

    public RootFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RootFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Context context = this.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            // Returning true here routes the whole gesture to this view's onTouchEvent instead of
            // its children.
            return !baseActivity.pagePresenter.touchEnabled;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
