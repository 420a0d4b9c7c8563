/*
 * LinearLayout root that blocks touches to its children by intercepting them whenever its
 * BaseActivity context reports pagePresenter.touchEnabled as false. In any other context it
 * behaves like a plain LinearLayout.
 */
package com.garsatro.common.view.root;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garsatro.common.page.activity.BaseActivity;

public class RootLinearLayout extends LinearLayout {

    public RootLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RootLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Context context = this.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            // The flag is read on every event, so touch is restored as soon as the presenter
            // enables it.
            return !baseActivity.pagePresenter.touchEnabled;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
