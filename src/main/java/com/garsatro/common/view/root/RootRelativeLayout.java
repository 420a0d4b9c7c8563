/*
 * RelativeLayout root that stops its children from getting touches while the owning BaseActivity's
 * pagePresenter.touchEnabled is false, by intercepting them. Without a BaseActivity context it
 * keeps the default.
 */
package com.garsatro.common.view.root;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.garsatro.common.page.activity.BaseActivity;

public class RootRelativeLayout extends RelativeLayout {

    public RootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Context context = this.getContext();
        // A non-activity or wrapped context skips the flag check entirely.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            return !baseActivity.pagePresenter.touchEnabled;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
