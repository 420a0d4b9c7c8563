/*
 * A WebView that forwards each scroll position change to at most one registered listener.
 */
package com.garsatro.common.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.garsatro.common.util.LogU;

public class BaseWebView extends WebView {

    public OnScrollChangedListener scrollListener;

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the base handling, and its exceptions are logged so a throwing
        // listener cannot break scrolling.
        if (scrollListener != null) {
            try {
                scrollListener.onScrolled(l, t, oldl, oldt);
            } catch (Exception e) {
                LogU.logException(e);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
