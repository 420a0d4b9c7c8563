/*
 * Routes WebView console output into the app log and turns JavaScript alert() calls into native
 * message dialogs shown on the given activity.
 */
package com.garsatro.common.view.web;

import android.content.DialogInterface;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garsatro.common.S;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;

public class BaseWebChromeClient extends WebChromeClient {

    public final BaseActivity activity;

    public BaseWebChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && LogU.isEnabled()) {
            String message = consoleMessage.message();
            if (message == null) {
                message = "";
            }

            String sourceId = consoleMessage.sourceId();
            int lineNumber = consoleMessage.lineNumber();
            if (S.isNotEmpty(sourceId)) {
                message = sourceId + ":" + lineNumber + " " + message;
            }

            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                LogU.error("WebView", message);
            } else {
                LogU.info("WebView", message);
            }
        }
        // Returning true marks every message as handled, even when logging is off, so WebView does
        // not log it itself.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The page's script stays blocked until the JsResult is settled, so confirm is tied to the
        // dialog's dismissal. Returning true tells WebView not to show its own alert.
        PromptL.showMessage(activity, message).setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    result.confirm();
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        });
        return true;
    }
}
