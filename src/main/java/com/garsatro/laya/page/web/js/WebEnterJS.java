/*
 * JavaScript bridge for an embedded web view that sizes itself from a page-supplied aspect ratio
 * and can stream IM messages into the page. It extends BaseJS directly, so it carries no WebP,
 * suppresses closePage, and opens app pages without closing the host. The IM listener is kept in a
 * field so repeat requests replace it and clearImListener can detach it.
 */
package com.garsatro.laya.page.web.js;

import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.web.BaseJS;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.logic.WebL;

import org.json.JSONObject;

public class WebEnterJS extends BaseJS {
    public final String tag = "WebEnterJS";

    /**
     * Listener currently registered with ImL by this bridge, or null when none is.
     */
    public ResultStringListener imListener;

    public WebEnterJS(PageP pageP, BaseActivity activity, WebView webView) {
        super(pageP, activity, null, null, webView);
    }

    /**
     * Overridden with an empty body so the page cannot close its host through this bridge.
     */
    @Override
    @JavascriptInterface
    public void closePage(String s) {
        //空方法屏蔽外层实现
    }

    @Override
    public void applyPageConfig(JSONObject json) {
        if (json.has("aspectRatio")) {
            applyAspectRatio(json.optDouble("aspectRatio"));
        }
    }

    /**
     * Falls back to a 50dp width when the view has not been laid out yet. Example: width 1080 and
     * ratio 0.5 give height 540 and a 15dp top margin; a ratio of 0, a negative ratio or NaN gives
     * height 0 and no margin, collapsing the view.
     */
    public final void applyAspectRatio(double aspectRatio) {
        int width;
        if (webView.getWidth() > 0) {
            width = webView.getWidth();
        } else {
            width = ScreenL.dpToPx(50.0F);
        }
        int height = 0;
        if (aspectRatio > 0) {
            height = (int) Math.round(width * aspectRatio);
        }
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // Only margin-capable layout params are updated; with any other kind the call does
        // nothing.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.height = height;
            marginParams.topMargin = height > 0 ? ScreenL.dpToPx(15.0F) : 0;
            webView.setLayoutParams(marginParams);
        }
    }

    @Override
    public void openAppPage(JSONObject json) {
        LogU.logParam(tag, "toAppPage", json);
        try {
            // Unlike WebJS, the host is never closed after the jump; errors are logged only.
            JumpModel jumpModel = (JumpModel) new JumpModel().read(json);
            JumpL.jumpByType(activity, jumpModel, true);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    public void clearImListener() {
        if (imListener != null) {
            ImL.removeListener(imListener);
            imListener = null;
        }
    }

    @JavascriptInterface
    public void needImMessage() {
        LogU.log(tag, "needImMessage");
        // The previous listener is removed first so this bridge keeps at most one registered with
        // ImL.
        if (imListener != null) {
            ImL.removeListener(imListener);
        }
        imListener = new ResultStringListener() {
            @Override
            public void onStringResult(final String message) {
                // Each message is posted to the UI thread before being passed to the WebView.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebL.sendImMessage(webView, message);
                    }
                });
            }
        };
        ImL.addListener(imListener);
    }
}
