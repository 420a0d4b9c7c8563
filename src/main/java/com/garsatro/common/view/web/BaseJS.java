/*
 * Bridges page JavaScript to the hosting screen. Each @JavascriptInterface method takes a JSON
 * string from the page and parses it with org.json. It then either acts directly, by closing pages
 * or opening a URL, or hands the parsed object to one of the two abstract hooks that subclasses
 * implement. The activity, the optional fragment and dialog, and the WebView are fixed at
 * construction and shared by every bridge call. setPageConfig posts its work to the UI thread,
 * while closePage and toAppPage do their work on the thread the bridge call arrives on.
 */
package com.garsatro.common.view.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.json.JSONObject;

public abstract class BaseJS {

    public final String logTag = "WebBaseJS";

    /**
     * Not final, unlike the other references, so it can be replaced after construction.
     */
    public PageP page;

    public final BaseActivity activity;
    public final BaseFragment fragment;
    public final BaseDialog dialog;

    public final WebView webView;

    public BaseJS(@NonNull PageP page, @Nonnull BaseActivity activity, BaseFragment fragment, @Nullable BaseDialog dialog, @Nonnull WebView webView) {
        this.page = page;
        this.activity = activity;
        this.fragment = fragment;
        this.dialog = dialog;
        this.webView = webView;
    }

    @JavascriptInterface
    public void closePage(String api) {
        LogU.logCall(logTag, "closePage", api);
        // An empty argument, as judged by S.isEmpty, just finishes the hosting activity and skips
        // the dialog handling below.
        if (S.isEmpty(api)) {
            activity.finish();
        } else {
            try {
                JSONObject object = new JSONObject(api);

                // optInt yields 0 when the key is missing, and 0 or 1 fall through both branches,
                // so only the current page closes below. For a count of 3, finishCount gets 2 and
                // the finish or dismiss at the end closes the third.
                int closePageCount = object.optInt("close_page_count");
                if (closePageCount == -1) {
                    //关闭所有页面
                    ActivityL.finishAllExcept(activity, 5);
                } else if (closePageCount > 1) {
                    //关闭指定页面，关闭的页面
                    ActivityL.finishCount(closePageCount - 1, activity, 5);
                }

                String pushUrl = object.optString("push_url");
                if (S.isNotEmpty(pushUrl)) {
                    JumpWeb.openWebUrl(pushUrl);
                }

                // When a dialog is set, only that dialog is dismissed and the activity stays open.
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    activity.finish();
                }
            } catch (Exception e) {
                LogU.logException(e);
                ToastU.showResource(R.string.t0);
            }
        }
    }

    @JavascriptInterface
    public void setPageConfig(String config) {
        LogU.logCall(logTag, "setPageConfig", config);
        if (S.isEmpty(config)) {
            ToastU.showResource(R.string.Z);
            return;
        }
        // Posting makes applyPageConfig always run on the UI thread, so subclasses may touch views
        // there; parse errors inside are only logged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    applyPageConfig(new JSONObject(config));
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        });
    }

    @JavascriptInterface
    public void toAppPage(String jump) {
        if (S.isEmpty(jump)) {
            ToastU.showResource(R.string.D);
            return;
        }
        try {
            openAppPage(new JSONObject(jump));
        } catch (Exception e) {
            LogU.logException(e);
            ToastU.showResource(R.string.t0);
        }
    }

    /**
     * Called on the bridge's calling thread with the parsed jump object; strings that fail to
     * parse never reach it.
     */
    public abstract void openAppPage(JSONObject object);

    public abstract void applyPageConfig(JSONObject object);
}
