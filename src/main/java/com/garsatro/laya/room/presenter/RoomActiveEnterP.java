/*
 * Hosts a full-screen web page for the room's active-entry view and gives its scripts a native
 * bridge. onLoad finds and configures the WebView, creates the WebEnterJS bridge and exposes it to
 * page scripts. onShow loads the page from the web host, and does nothing until onLoad has set
 * webView. onPrepare releases the previous bridge's IM listener and destroys the WebView so the
 * next onLoad starts fresh.
 */
package com.garsatro.laya.room.presenter;

import android.graphics.Color;
import android.webkit.WebView;

import com.garsatro.common.http.HttpHost;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.WebL;
import com.garsatro.laya.page.web.js.WebEnterJS;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;

public class RoomActiveEnterP extends RoomBaseP<RoomActiveEnterP> {

    public WebView webView;

    public WebEnterJS enterJs;

    public RoomActiveEnterP(RoomModelView modelView) {
        super(modelView);
    }


    @Override
    public void onPrepare() {
        // The bridge's listener is cleared before the reference is dropped, so the old bridge
        // stops receiving IM callbacks once its page is gone.
        if (null != enterJs) {
            enterJs.clearImListener();
            enterJs = null;
        }
        WebL.destroyWebView(webView);
        webView = null;
    }

    @Override
    public void onLoad() {
        webView = findView(R.id.e7);
        // A transparent background lets the room UI underneath show through wherever the page
        // draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebL.initWebView(activity, webView, false);
        enterJs = new WebEnterJS(activity.pagePresenter, activity, webView);
        // Scripts in the loaded page reach enterJs under the global name "garsatro", so renaming it
        // here cuts the page off.
        webView.addJavascriptInterface(enterJs, "garsatro");
    }

    @Override
    public void onShow() {
        if (null == webView) {
            return;
        }
        webView.loadUrl(HttpHost.getWebUrl("h5/room_active_enter/index.html"));
    }
}
