/*
 * Shows a web page inside a dialog, using the same WebP presenter as WebActivity. The page appears
 * either as a window with a fixed height and rounded corners or as a transparent full-screen
 * overlay that cannot be closed by tapping outside. Each constructor binds the presenter first
 * with initPresenter. showUrl stores the resolved url and shows the dialog, and notifyShow loads
 * the url only when it differs from loadedUrl. MyWebViewClient forwards callbacks to WebP, which
 * answers through onLoadOk and onLoadFail. The back key walks the WebView history back to
 * loadedUrl and then dismisses; dismissing releases the presenter.
 */
package com.garsatro.laya.page.web;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.Utils;
import com.garsatro.common.view.web.BaseWebViewClient;
import com.garsatro.laya.databinding.DialogWebBinding;
import com.garsatro.laya.logic.WebL;
import com.garsatro.laya.page.web.js.WebDialogJS;

public class WebDialog extends BaseBindingDialog<DialogWebBinding> {
    public WebP presenter;

    public int height;

    /**
     * @param context 上下文
     * @param fullWidth 是否全屏显示
     * @param bgRes 背景图片
     * @param heightRatio 不是全屏的话,高度系数
     */
    public WebDialog(BaseActivity context, boolean fullWidth, int bgRes, double heightRatio) {
        // The height comes from the screen width, not the height. Example: a ratio of 1.2 on a
        // 1080 px wide screen gives (int) 1296.0, which is 1296 px.
        this(context, fullWidth, bgRes, (int) (heightRatio * ScreenL.getScreenWidth()));
    }

    /**
     * @param context 上下文
     * @param fullWidth 是否全屏显示
     * @param bgRes 背景图片
     * @param height 不是全屏的话,高度
     */
    public WebDialog(BaseActivity context, boolean fullWidth, int bgRes, int height) {
        super(context);
        // The presenter must exist before bgRes is assigned on it; initView reads both bgRes and
        // height later.
        initPresenter();
        setFullWidth(fullWidth);
        presenter.bgRes = bgRes;
        this.height = height;
    }

    /**
     * @param context 上下文
     * @param errorRes 加载失败时的图片
     */
    public WebDialog(BaseActivity context, int errorRes) {
        // The error-image form is always full screen. errorRes becomes fallbackRes and is used
        // only when no bgRes is set. initLoading replaces the retry action so it reloads
        // loadedUrl.
        super(context);
        initPresenter();
        initLoading();
        //设置不可以点击外部关闭弹框
        setDismissible(false);
        //设置全屏显示
        setFullScreenTransparent();
        presenter.fallbackRes = errorRes;
        presenter.fullScreen = true;
    }

    public void initPresenter() {
        // The log tag suffix, page callbacks, activity and this dialog's WebView are all bound
        // here, before any constructor field is set.
        presenter = ((WebP) new WebP().bindPage(logTag, pagePresenter).bindActivity(activity))
                .bindWebView(binding.webView);
    }

    @Override
    public void onPreShow() {
        super.onPreShow();
        // Just before the dialog shows, WebP.onPause sends page state 2, but only if a page is
        // loaded and visible; onPostShow then sends state 1 through onResume.
        presenter.onPause();
    }

    @Override
    public void onPostShow() {
        super.onPostShow();
        presenter.onResume();
    }

    @Override
    public void initView() {
        registerBackCallback();
        int bgRes = presenter.bgRes;
        // A positive bgRes wins over fallbackRes, so a dialog never gets both.
        if (bgRes > 0) {
            loadingPresenter.setBgRes(bgRes);
        } else if (presenter.fallbackRes != 0) {
            loadingPresenter.setFallbackRes(presenter.fallbackRes);
        }
        loadingPresenter.initOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                WebDialog.this.initData();
            }
        });
        binding.webView.setBackgroundColor(0);//非常重要,否则网页背景是白色
        // The background drawable is also made fully transparent, if there is one, so nothing
        // covers the dialog's own background.
        if (binding.webView.getBackground() != null) {
            binding.webView.getBackground().setAlpha(0);
        }

        // Only the non-full-screen form gets an explicit window height and 15 dp rounded corners
        // on vBody.
        if (!presenter.fullScreen) {
            setWindowHeight(height);
            ViewL.setRoundCornerExtended(binding.vBody, ScreenL.dpToPx(15.0F));
        }

        presenter.setupWebView(new MyWebViewClient(),
                new WebDialogJS(presenter, pagePresenter, activity, this, binding.webView),
                "garsatro");
    }

    @Override
    public void initData() {
        // Retry from the loading view in the non-error constructors comes here and loads the url
        // stored by showUrl.
        loadUrl(presenter.url);
    }

    /**
     * 仅仅加载url
     * @param url url
     */
    public static void loadUrlFrom(WebDialog dialog, String url) {
        dialog.loadUrl(url);
    }

    public final void loadUrl(String url) {
        LogU.print("loadUrl", url);
        // An empty url does nothing, and no loading state is shown.
        if (S.isEmpty(url)) {
            return;
        }
        showLoading();
        // The error flag is cleared before loading, so only errors from this attempt switch the
        // dialog to the error state.
        presenter.loadError = false;
        // The user agent is updated for each url before loadUrl.
        WebL.updateUserAgent(binding.webView, url);
        binding.webView.loadUrl(url);
    }

    public void showUrl(String url) {
        // The url is resolved the same way as in WebActivity; notifyShow compares this value with
        // loadedUrl.
        presenter.url = HttpHost.getWebUrl(url);
        show();
    }

    public void setWindowHeight(int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // The decor padding is cleared so the window width really spans the screen.
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A height of 0 or less falls back to two thirds of the screen height. Example: 2400 px
        // gives 2400 * 2 / 3 = 1600 px.
        params.height = height <= 0 ?  ScreenL.getScreenHeight() * 2 / 3 : height;
        window.setAttributes(params);
    }

    @Override
    public void onLoadFail(Object data) {
        LogU.print(logTag , "loadFail");
        binding.webView.setVisibility(View.GONE);
        loadingPresenter.showErrorState();
        // In full-screen mode a tap on the error view dismisses the dialog.
        if (presenter.fullScreen) {
            loadingPresenter.errorView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    WebDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onLoadOk(Object data) {
        LogU.print(logTag , "loadOK");
        // Unlike WebActivity, there is no visibility guard here, so every reported page goes
        // through handleLoadResult.
        binding.webView.setVisibility(View.VISIBLE);
        WebL.handleLoadResult(pagePresenter, loadingPresenter, data, presenter.loadError);
    }

    public class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            presenter.onPageFinished(url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return presenter.shouldOverrideUrl(request);
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
            super.onReceivedError(view, request, e);
            presenter.onReceivedError(request, e);
        }
    }

    @Override
    public void notifyDismiss() {
        super.notifyDismiss();
        presenter.release();
    }

    @Override
    public void notifyShow() {
        super.notifyShow();
        // A show only triggers a load when the url changed since the last load; cache mode is set
        // for that url first.
        if (!Utils.isSameText(presenter.loadedUrl, presenter.url)) {
            presenter.loadedUrl = presenter.url;
            WebL.updateCacheMode(binding.webView, presenter.loadedUrl);
            loadUrl(presenter.loadedUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; onBackDismiss decides between history and
        // dismissing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogU.print(logTag , "onKeyDown KEYCODE_BACK");
            onBackDismiss(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackDismiss(boolean isHideEvent) {
        String webUrl = binding.webView.getUrl();
        LogU.printValue(logTag , "onKeyDown webUrl" , webUrl);
        LogU.printValue(logTag , "onKeyDown curUrl" , presenter.loadedUrl);
        // Comparing against loadedUrl means back dismisses once the user is back on the page that
        // was opened. Example: loadedUrl a.html, now on b.html with history, so the first back
        // goes to a.html and the next back dismisses.
        if (webUrl == null || webUrl.equals(presenter.loadedUrl)) {
            LogU.print(logTag , "onKeyDown back");
            dismiss();
        } else {
            if (binding.webView.canGoBack()) {
                LogU.print(logTag , "onKeyDown canGoBack");
                binding.webView.goBack();
            } else {
                dismiss();
            }
        }

    }

    @Override
    public void initLoading() {
        super.initLoading();
        loadingPresenter.initOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                WebDialog dialog = WebDialog.this;
                // The retry reloads loadedUrl, which can differ from the page that was showing
                // when the load failed.
                loadUrlFrom(dialog, dialog.presenter.loadedUrl);//点击刷新
            }
        });
    }

}
