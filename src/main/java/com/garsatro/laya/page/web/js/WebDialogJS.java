/*
 * JavaScript bridge for web content shown inside a WebDialog; its page config reacts only to
 * is_need_refresh, reloading through the shared WebP when that flag is true.
 */
package com.garsatro.laya.page.web.js;

import android.webkit.WebView;

import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.laya.page.web.WebDialog;
import com.garsatro.laya.page.web.WebP;

import org.json.JSONObject;

public class WebDialogJS extends WebJS {
    public final String tag3 = "WebDialogJS";

    public WebDialogJS(WebP webP, PageP pageP, BaseActivity activity, WebDialog dialog, WebView webView) {
        super(webP, pageP, activity, null, dialog, webView);
    }

    @Override
    public void applyPageConfig(JSONObject json) {
        // A missing key reads as false, so no refresh happens.
        if (json.optBoolean("is_need_refresh")) {
            webP.refresh();
        }
    }

}
