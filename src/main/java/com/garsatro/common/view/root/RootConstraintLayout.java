/*
 * ConstraintLayout root that, inside a BaseActivity, intercepts every touch event while that
 * activity's pagePresenter.touchEnabled is false, so the gesture is taken from its children.
 * Otherwise it keeps ConstraintLayout's default interception.
 */
package com.garsatro.common.view.root;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garsatro.common.page.activity.BaseActivity;

public class RootConstraintLayout extends ConstraintLayout {

    public RootConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RootConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Context context = this.getContext();
        // A context wrapped around the activity fails this instanceof check, so the view then
        // falls back to the default.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            return !baseActivity.pagePresenter.touchEnabled;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
