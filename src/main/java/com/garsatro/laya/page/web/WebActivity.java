/*
 * Shows a web page in a routed activity, with a top bar or full screen, and hands loading and
 * navigation state to a WebP presenter. isIntentValid creates that presenter from the intent
 * extras, so initView, initData, back handling and the lifecycle forwards all depend on it having
 * run and returned a presenter. initView binds the presenter to the WebView and installs
 * MyWebViewClient and the "garsatro" JS bridge; initData then starts the load. The client forwards
 * page-finished, navigation and error callbacks to WebP, which calls back onLoadOk or onLoadFail
 * here. Permission and activity results go to the presenter's image selector or camera handling.
 */
package com.garsatro.laya.page.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.ActivityWebBinding;
import com.garsatro.common.dialog.DialogL;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.web.BaseWebViewClient;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.WebL;
import com.garsatro.laya.page.web.js.WebActivityJS;

@Route(path = "/PAGE/WEB")
public class WebActivity extends BaseActivity<ActivityWebBinding> {

    public WebP presenter;
    public final String logTag = className;

    @Override
    public int getPageMode() {
        return 5;
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // A missing or empty "url" extra returns false before any presenter is created.
        String extra = intent.getStringExtra("url");
        if (S.isEmpty(extra)) {
            return false;
        }
        // The raw extra is resolved through HttpHost.getWebUrl, and that resolved form is what the
        // back logic later compares the WebView url against.
        String url = HttpHost.getWebUrl(extra);
        // On debug channels only, a toast appears when the resolved url contains both "http:" and
        // "https:".
        if (ChannelL.isDebug && url.contains("http:") && url.contains("https:")) {
            ToastU.showShort("Http & Https");
        }
        presenter = new WebP();
        presenter.url = url;
        presenter.pageType = intent.getIntExtra(KeyC.typeKey, 0);
        presenter.title = intent.getStringExtra("title");
        presenter.bgRes = intent.getIntExtra("bgResId", 0);
        presenter.fullScreen = intent.getBooleanExtra("isFullScreen", false);
        // The base class makes the final decision once the presenter is filled in.
        return super.isIntentValid(intent);
    }

    @Override
    public void onClickBack(boolean checkHistory) {
        // While interceptBack is set, the back press becomes a call to before_back() in the page
        // and the activity stays open.
        if (presenter.interceptBack) {
            // 交给网页处理返回
            LogU.print(logTag, "onClickBack javascript:before_back()");
            binding.webView.loadUrl("javascript:before_back()");
            return;
        }
        if (checkHistory) {
            String webUrl = binding.webView.getUrl();
            LogU.printValue(logTag, "onClickBack webUrl", webUrl);
            LogU.printValue(logTag, "onClickBack curUrl", presenter.url);
            // If the WebView has no url, or still shows the start url, back finishes. Example:
            // start a.html, then tap to b.html; the first back goes back in history to a.html and
            // the second back finishes.
            if (webUrl == null || webUrl.equals(presenter.url)) {
                finish();
                return;
            }
            if (binding.webView.canGoBack()) {
                LogU.print(logTag, "onClickBack canGoBack");
                binding.webView.goBack();
                return;
            }
            finish();
            return;
        }
        // Without a history check the activity closes directly.
        finish();
    }

    @Override
    public void initData() {
        // initData is also the retry action of the loading view, so loadError is reset for each
        // attempt. The chrome is hidden up front when the page is meant to be full screen.
        presenter.loadError = false;
        setContentVisible(!presenter.fullScreen);
        showLoading();
        // The WebView's current url is preferred, so a retry reloads the page the user was on
        // rather than the start url; WebP.loadUrl turns an equal url into reload().
        String url = binding.webView.getUrl();
        if (S.isEmpty(url)) {
            url = presenter.url;
        }
        presenter.loadUrl(url);
    }

    @Override
    public void onLoadOk(Object data) {
        // onPageFinished can report every page. The visibility check lets only the first success
        // reveal the WebView and apply full screen; later calls return here.
        if (binding.webView.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.webView.setVisibility(View.VISIBLE);
        // This runs after the WebView is made visible because setFullScreen only toggles the
        // chrome while the WebView is visible.
        setFullScreen(presenter.fullScreen);
        WebL.handleLoadResult(pagePresenter, loadingPresenter, data, presenter.loadError);
    }

    @Override
    public void onLoadFail(Object data) {
        // The top bar comes back so back and retry stay reachable. Hiding the WebView re-arms the
        // visibility check in onLoadOk for the next attempt.
        setContentVisible(true);
        binding.webView.setVisibility(View.GONE);
        loadingPresenter.showErrorState();
    }

    @Override
    public void initView() {
        setTopBarTitle(presenter.title);
        bindWebView();
        loadingPresenter.initOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                WebActivity.this.initData();
            }
        });
        // A bgRes of 0 means no background image. Otherwise the image is drawn behind the WebView
        // by vBg and is also given to the loading view.
        if (presenter.bgRes != 0) {
            binding.webView.setBackgroundColor(0);//非常重要,否则网页背景是白色
            binding.vBg.setBackgroundResource(presenter.bgRes);
            loadingPresenter.setBgRes(presenter.bgRes);
        }

        // Bridge calls from the page reach WebActivityJS through the interface name "garsatro".
        presenter.setupWebView(new MyWebViewClient(),
                new WebActivityJS(presenter, pagePresenter, activity, binding.webView),
                "garsatro"
        );
        binding.webView.setWebViewClient(new MyWebViewClient());
        // The image selector is created here because onRequestPermissionsResult and
        // onActivityResult forward to presenter.imageSelect.
        presenter.initImageSelect();
    }

    public class MyWebViewClient extends BaseWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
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

    /**
     * Binding sets the presenter's log tag suffix and its page, which WebP uses to call onLoadOk,
     * onLoadFail and initData.
     */
    public void bindWebView() {
        ((WebP) presenter.bindPage(logTag, pagePresenter).bindActivity(activity)).bindWebView(binding.webView);
    }

    /**
     * 设置是否全屏,全屏显示的是一个WebView
     */
    public void setFullScreen(boolean fullScreen) {
        // The flag is always stored. If the WebView is still hidden, the chrome change waits until
        // onLoadOk calls this again.
        presenter.fullScreen = fullScreen;
        if (binding.webView.getVisibility() == View.VISIBLE) {
            setContentVisible(!fullScreen);
        }
    }

    /**
     * 切换内容是否可见
     * @param visible true为可见,否则false
     */
    public final void setContentVisible(boolean visible) {
        // Both the top bar and the view with id dd are switched together.
        findTopBarView().setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.dd).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        // release removes the IM listener, dismisses the keyboard helper and destroys the WebView
        // through WebL.
        presenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for request code 11103 go to the camera path, which uses the url the presenter
        // stored in cameraUrl; all other codes go to the image selector.
        if (requestCode == 11103) {
            if (PermissionL.allGranted(grantResults)) {
                WebL.requestCameraPermission(binding.webView, presenter.cameraUrl);
            } else {
                // 权限被拒绝，显示提示信息
                boolean neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
                // If the system can still ask again, the denial is dropped silently.
                if (!neverAskAgain) {
                    return;
                }
                // 用户选择了“不再询问”时提示
                DialogL.showPermissionDialog(activity, S.toStringSafe(com.garsatro.common.R.string.f0),
                        null, true).show();
            }
        } else {
            presenter.imageSelect.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.imageSelect.handleActivityResult(requestCode, resultCode, data);
    }

}
