/*
 * Hides or shows two groups of views together and records the last state in shown. One group is
 * moved sideways with translationX; the other switches between VISIBLE and GONE.
 */
package com.garsatro.common.helper;

import android.view.View;

import com.garsatro.common.util.LogU;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于隐藏显示控件
 * offscreenViews 中的控件通过 translationX 移出屏幕来隐藏
 * visibilityViews 中的控件通过 setVisibility 隐藏显示，使用 addVisibilityView 添加
 * 由 setShown 方法统一处理
 */
public class ViewsShowH {

    public final List offscreenViews = new ArrayList();// 使用translationX处理隐藏的控件
    public final List visibilityViews = new ArrayList();// 使用addVisibilityView正常隐藏显示的控件
    public boolean shown = true;

    public void addVisibilityView(View view) {
        // Null views and views already in the list are ignored, so each view is listed once.
        if (view != null && !visibilityViews.contains(view)) {
            visibilityViews.add(view);
        }
    }

    public void clear() {
        offscreenViews.clear();
        visibilityViews.clear();
    }

    /**
     * 此方法有同步标识
     */
    public void setShown(boolean shown) {
        // Holding the object's lock stops two setShown calls from interleaving their loops; the
        // views themselves still need UI-thread access.
        synchronized (this) {
            if (shown) {
                try {
                    for (Object o : offscreenViews) {
                        ((View)o).setTranslationX(0);
                    }
                    for (Object o : visibilityViews) {
                        ((View)o).setVisibility(View.VISIBLE);
                    }
                    this.shown = true;
                } catch (Exception e) {
                    LogU.logException(e);
                }
            } else {
                try {
                    // Offscreen views keep their layout space and visibility; only their drawn
                    // position moves 10000 px to the right.
                    for (Object o : offscreenViews) {
                        ((View)o).setTranslationX(10000);
                    }
                    for (Object o : visibilityViews) {
                        ((View)o).setVisibility(View.GONE);
                    }
                    this.shown = false;
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        }
    }
}
