/*
 * Holds the state and logic shared by a WebView page hosted in WebActivity or WebDialog, and
 * reaches its host through the PageI bound in bindPage. Hosts chain bindPage, bindActivity and
 * bindWebView, then call setupWebView; their WebViewClient forwards errors, url overrides and
 * finished pages here. onReceivedError turns a main-frame failure before any page has finished
 * into loadError and page.onLoadFail. onPageFinished filters repeats through lastUrl and the
 * reloading flag, sets the activity title, and calls page.onLoadOk. release undoes the IM
 * listener, the keyboard helper and the WebView when the host goes away.
 */
package com.garsatro.laya.page.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.image.select.ImageSelectH;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.base.BaseP;
import com.garsatro.common.page.presenter.base.PageI;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.UrlU;
import com.garsatro.common.view.keyboard.KeyboardH;
import com.garsatro.common.view.web.BaseWebChromeClient;
import com.garsatro.common.view.web.BaseWebView;
import com.garsatro.common.view.web.BaseWebViewClient;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.WebL;
import com.garsatro.laya.page.web.js.WebJS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebP extends BaseP<WebP> {
    public BaseWebView webView;
    public String url;
    public String loadedUrl;
    public int pageType;
    public String title;
    public int bgRes;
    public boolean fullScreen;
    public String lastUrl;
    public int fallbackRes;
    public boolean loadError;

    public KeyboardH keyboard;

    public ImageSelectH imageSelect;
    public String cameraUrl;
    public ResultStringListener resultListener;
    public PageI page;
    // 为true时返回键交给网页处理
    public boolean interceptBack;

    /**
     * The error fields are read right away; the rest runs through runOnUi and is wrapped so an
     * exception is only logged.
     */
    public void onReceivedError(WebResourceRequest request, WebResourceError e) {
        int errorCode = e.getErrorCode();
        String description = e.getDescription().toString();
        String url = request.getUrl().toString();

        LogU.print(tag, "onReceivedError " + e.getErrorCode() + " description " + e.getDescription().toString() + " failingUrl " + url);

        runOnUi(new Runnable() {
            @Override
            public void run() {
                try {
                    // A page that has already been destroyed ignores late errors.
                    if (getPage(WebP.this).isDestroyed()) {
                        return;
                    }

                    // On debug channels, every error except for .mp4 urls is shown in a prompt
                    // with its code, description and url.
                    if (ChannelL.isDebug && !url.endsWith(".mp4")) {
                        PromptL.showTitleMessage(getActivityOf(WebP.this), R.string.H, "errorCode : " + errorCode + "\n" + description + "\n" + url);
                    }
                    // Sub-resource errors are ignored, and so is any error once a page has
                    // finished, because lastUrl is then set. Example: a broken image on a loaded
                    // page leaves the page shown.
                    if (!request.isForMainFrame() || hasLastUrl()) {
                        return;
                    }
                    // loadError makes onPageFinished, onPause and onResume skip their work until
                    // the host's initData clears it.
                    loadError = true;
                    getPageOf(WebP.this).onLoadFail(null);

                } catch (Exception exception) {
                    LogU.printError(exception);
                }
            }
        });
    }

    public void onResume() {
        // A pending reload is run first on resume.
        if (pendingReload) {
            reloadIfVisible();
        }
        // The page state is only sent for a page that loaded without error and is visible.
        if (loadError || webView.getVisibility() != View.VISIBLE) {
            return;
        }
        WebL.setPageState(webView, 1);
    }

    public void applyLightStatusBar(boolean lightStatusBar) {
        // Only the first real change is applied. Example: starting from false, a call with true
        // sets the status bar and statusApplied; any later call returns here. A first call with
        // false is a no-op that leaves the change still open.
        if (this.lightStatusBar == lightStatusBar || statusApplied) {
            return;
        }
        this.lightStatusBar = lightStatusBar;
        statusApplied = true;
        StatusL.setLightStatusBar(activity, lightStatusBar);
    }

    public void onPause() {
        if (loadError || webView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The pause state is only sent while the host page is visible to the user.
        if (pagePresenter.isVisibleToUser()) {
            WebL.setPageState(webView, 2);
        }
    }



    public boolean pendingReload;
    public boolean lightStatusBar;
    public boolean statusApplied;

    public void reloadIfVisible() {
        // A failed or hidden page is reloaded through the host's initData; a visible page is asked
        // to refresh itself through WebL.refreshPage.
        if (loadError || webView.getVisibility() != View.VISIBLE) {
            reload();
        } else {
            WebL.refreshPage(webView);
        }
    }

    public void refresh() { reloadIfVisible(); }

    public boolean reloading;
    public void reload() {
        LogU.print(tag, "reload");
        // After an error the reload always runs. Otherwise the reloading flag blocks repeat calls
        // until onPageFinished clears it.
        if (loadError) {
            page.initData();
        } else if (!reloading) {
            reloading = true;
            page.initData();
        }
    }

    /**
     * Multiple selections are passed to the page as a list of urls; a single uploaded image is
     * passed by its path.
     */
    public void initImageSelect() {
        imageSelect = new ImageSelectH(activity, new ImageSelectH.ImageSelectResultListener() {
            @Override
            public void onSingleSelected(int requestCode, File file, File originalFile) {

            }
            @Override
            public void onMultiSelected(int requestCode, List urlList) {
            }

            @Override
            public void onUrlsSelected(int requestCode, ArrayList result) {
                WebL.selectImages(webView, result);
            }

            @Override
            public void onUploaded(int requestCode, String path, String key, boolean isNetImage) {
                WebL.selectImage(webView, path);
            }
        }, true,10, 0, S.getStringById(R.string.j0));
    }

    public boolean shouldOverrideUrl(WebResourceRequest request) {
        String url = request.getUrl().toString();
        LogU.printValue(tag ,  "shouldOverrideUrlLoading url" , url);
        // For a destroyed page, returning false hands the url back to the WebView.
        if (page.isDestroyed()) {
            return false;
        }

        // Each http or https url is loaded by this code. The dialog loads it directly; the
        // activity uses loadUrl, which also sets the cache mode and reloads an identical url.
        // Other schemes are offered to another app through ACTION_VIEW, and a failure, such as no
        // app to handle them, is only logged. Apart from the destroyed case, the method always
        // returns true.
        if (S.isNotEmpty(url)) {
            try {
                if (url.startsWith("http")) {
                    if (page instanceof WebDialog) {
                        WebL.updateUserAgent(webView, url);
                        webView.loadUrl(url);
                    } else {
                        loadUrl(url);
                    }
                    return true;
                } else {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } catch (Exception e) {
                LogU.printError(e);
            }

        }
        return true;
    }

    public void onPageFinished(String url) {
        if (page.isDestroyed()) {
            return;
        }
        if (loadError) {
            return;
        }
        // A reload skips the lastUrl check, so the same url is reported again on purpose.
        if (reloading) {
            reloading = false;
            LogU.printValue(tag ,  "onPageFinished reload url" , url);
        } else {
            // isSameAsLastUrl also records the url, so only the first of several finishes for the
            // same url goes on.
            boolean notSame = !isSameAsLastUrl(url);
            if (notSame) {
                LogU.printValue(tag ,  "onPageFinished url" , url);
            } else {
                LogU.print(tag ,  "onPageFinished return same url");
                return;
            }
        }

        try {
            if (page instanceof BaseActivity) {
                // Only activity hosts without a given title get one. It comes from the url's
                // decoded "title" parameter, else the document title, whichever WebL.isLocalPage
                // accepts first. Example: ?title=My%20Page gives "My Page".
                if (S.isEmpty(title)) {
                    String decode = Uri.decode(UrlU.getParam(url, "title"));
                    if (WebL.isLocalPage(decode)) {
                        title = decode;
                    } else if (WebL.isLocalPage(webView.getTitle())) {
                        title = webView.getTitle();
                    }
                    if (S.isNotEmpty(title)) {
                        activity.setTopTitle(title);
                        LogU.printValue(tag, "onPageFinished title", title);
                    }
                }
            }

            // The host receives the finished url; the version is saved only if onLoadOk does not
            // throw.
            page.onLoadOk(url);

            WebL.saveWebUrlVersion(url);
        } catch (Exception e) {
            LogU.printError(e);
        }
    }

    public boolean hasLastUrl() {
        // Non-null once any page has passed onPageFinished; onReceivedError uses this to ignore
        // later failures.
        return lastUrl != null;
    }

    public boolean isSameAsLastUrl(String url) {
        if (url.equals(lastUrl)) {
            return true;
        }
        lastUrl = url;
        return false;
    }



    public WebP bindWebView(BaseWebView webView) {
        this.webView = webView;
        return this;
    }

    public void initResultListener() {
        // Nothing is registered before the activity and the WebView are bound. A previous listener
        // is removed first, so at most one listener from this presenter is registered.
        if (activity != null && webView != null) {
            if (resultListener != null) {
                ImL.removeListener(resultListener);
            }
            ImL.addListener(resultListener = new ResultStringListener() {
                @Override
                public void onStringResult(final String url) {
                    getActivity(WebP.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The webView field is read again on the UI thread, when the result
                            // arrives, and a null field is skipped.
                            BaseWebView webView = WebP.this.webView;
                            if (webView != null) {
                                WebL.sendImMessage(webView, url);
                            }
                        }
                    });
                }
            });
        }
    }

    public void release() {
        if (resultListener != null) {
            ImL.removeListener(resultListener);
            resultListener = null;
        }
        if (keyboard != null) {
            keyboard.dismissKeyboard();
        }
        WebL.destroyWebView(webView);
    }

    public WebP bindPage(String suffix, PageP pagePresenter) {
        // The suffix is added to the existing tag, so each call adds another suffix.
        this.tag = this.tag + "_" + suffix;
        bindPage(pagePresenter);
        page = pagePresenter.pageI;
        return this;
    }

    public static BaseActivity getActivity(WebP presenter) {
        return presenter.activity;
    }

    public static PageI getPage(WebP presenter) {
        return presenter.page;
    }

    public static BaseActivity getActivityOf(WebP presenter) {
        return presenter.activity;
    }

    public static PageI getPageOf(WebP presenter) {
        return presenter.page;
    }

    public void setupWebView(BaseWebViewClient webViewClient, WebJS webJS, String javascriptInterfaceName) {
        // initWebView runs before the clients and the JS interface are attached; the JS object is
        // exposed to the page under the given name.
        WebL.initWebView(activity, webView, true);
        webView.setWebChromeClient(new BaseWebChromeClient(activity));
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(webJS, javascriptInterfaceName);
    }

    public void loadUrl(String url) {
        WebL.updateCacheMode(webView, url);
        WebL.updateUserAgent(webView, url);
        // Loading the url that is already shown becomes a reload, so a retry refreshes the page
        // instead of doing nothing.
        if (url.equals(webView.getUrl())) {
            LogU.printValue(tag ,  "loadUrl reload url" , url);
            webView.reload();
        } else {
            LogU.printValue(tag ,  "loadUrl new url" , url);
            webView.loadUrl(url);
        }
    }

    public void setImageSelectOptions(int requestCode, float cropRatio, boolean keepGif, boolean compress) {
        // A positive cropRatio turns on cropping with that ratio; 0 or less turns cropping off.
        if (cropRatio > 0) {
            imageSelect.setCropOptions(true, cropRatio);
        } else {
            imageSelect.setCropEnabled(false);
        }
        imageSelect.showMenu(requestCode);
        imageSelect.setKeepGif(keepGif);
        imageSelect.setDefaultCompress(compress);
    }

    public void showKeyboard(int docViewHeight) {
        // One keyboard helper is created lazily and reused; release dismisses it.
        if (keyboard == null) {
            keyboard = new KeyboardH(activity);
        }
        keyboard.adjustViewForKeyboard(webView, docViewHeight);
    }

}
