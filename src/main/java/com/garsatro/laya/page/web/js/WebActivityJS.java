/*
 * JavaScript bridge for pages hosted in a WebActivity, adding camera permission, image selection
 * and avatar updates to the calls inherited from WebJS. Each exposed method parses a JSON string
 * from the page and hands UI work to webP.runOnUi. Parse failures are logged and shown as a toast.
 * Page config writes flags onto the shared WebP and the activity, and the avatar call reports
 * RESULT_OK back to the activity's caller.
 */
package com.garsatro.laya.page.web.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.logic.WebL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.web.WebActivity;
import com.garsatro.laya.page.web.WebP;

import org.json.JSONObject;

public class WebActivityJS extends WebJS {
    public final String tag2 = "WebActivityJS";

    public WebActivityJS(WebP webP, PageP pageP, BaseActivity activity, WebView webView) {
        super(webP, pageP, activity, null, null, webView);
    }

    @Override
    public void applyPageConfig(JSONObject json) {
        LogU.logParam(tag2, "setPageConfig", json);
        // Config is ignored unless the host is a WebActivity; each key is applied only when
        // present, so omitted keys leave the current setting untouched.
        if (activity instanceof WebActivity) {
            WebActivity webActivity = (WebActivity) activity;
            if (json.has("call_refresh")) {
                webP.pendingReload = json.optBoolean("call_refresh");
            }
            if (json.has("disable_system_back")) {
                webP.interceptBack = json.optBoolean("disable_system_back");
            }
            if (json.has("full_screen")) {
                webActivity.setFullScreen(json.optBoolean("full_screen"));
            }
            if (json.has("status_color")) {
                // A status_color of 0 selects a light status bar; any other number, e.g. 1, passes
                // false.
                webP.applyLightStatusBar(json.optInt("status_color") == 0);
            }
        }
    }

    @JavascriptInterface
    public void permissionCamera(String jsonData) {
        LogU.logParam(tag2, "permissionCamera", jsonData);
        // Empty input shows a toast and returns before any parsing is tried.
        if (S.isEmpty(jsonData)) {
            ToastU.showResource(R.string.D);
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonData);
            String content = json.optString("content");
            final String type = json.optString("type");
            // The permission check and the follow-up WebView call run on the UI thread, since
            // bridge methods are invoked off it. When permission is already held, type goes
            // straight to WebL; otherwise it is kept in webP.cameraUrl instead.
            webP.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (PermissionL.ensureCameraPermission(activity, 11103, content)) {
                        //有权限
                        WebL.requestCameraPermission(webView, type);
                    } else {
                        //需要申请权限
                        webP.cameraUrl = type;
                    }
                }
            });
        } catch (Exception e) {
            LogU.logError(e);
            ToastU.showResource(R.string.t0);
        }
    }

    @JavascriptInterface
    public void selectImage(String jsonData) {
        LogU.logParam(tag2, "selectImage", jsonData);
        // There is no empty check here: a null or empty string makes the JSONObject constructor
        // throw, which lands in the catch and shows the same toast.
        try {
            JSONObject json = new JSONObject(jsonData);
            // maxNum defaults to 1 when absent; a missing cropAspectRatio reads as NaN and is cast
            // to a float NaN.
            final int maxNum = json.optInt("maxNum", 1);
            final float cropAspectRatio = (float) json.optDouble("cropAspectRatio");
            final boolean isSupportTransparent = json.optBoolean("isSupportTransparent");
            final boolean isSupportAnim = json.optBoolean("isSupportAnim");
            webP.runOnUi(new Runnable() {
                @Override
                public void run() {
                    webP.setImageSelectOptions(maxNum, cropAspectRatio, isSupportTransparent, isSupportAnim);
                }
            });
        } catch (Exception e) {
            LogU.logError(e);
            ToastU.showResource(R.string.t0);
        }
    }

    @JavascriptInterface
    public void userHeadChange(String jsonData) {
        LogU.logParam(tag2, "userHeadChange", jsonData);
        if (S.isEmpty(jsonData)) {
            ToastU.showResource(R.string.D);
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonData);
            // getString throws when url is absent, so neither the profile nor the activity result
            // is touched in that case.
            String url = json.getString("url");
            My.getProfile().saveHead(url);
            // The result is set only after saveHead returns, so RESULT_OK is reported only when
            // the URL was stored.
            activity.setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            LogU.logError(e);
            ToastU.showResource(R.string.t0);
        }
    }

}
