/*
 * Presenter that drives one loading view of a page: it shows the loading state, the empty view or
 * the error view with retry, or hides them, posting each change through runOnPage. loadData reads
 * data in a ThreadH's doInBackground via pageCallback.loadData2, posts the result back through the
 * page presenter and sends it to onLoadFailed or onLoadSuccess, then to onLoadEnd, keeping
 * pagePresenter.loading true for the whole run. onLoadSuccess also sets pagePresenter.hasData,
 * which BaseLoadFragment reads when deciding whether to refetch. attach supplies the view and page
 * presenter, so it must be called before the other methods.
 */
package com.garsatro.common.page.presenter;

import android.view.View;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.LoadingL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.base.BaseP;
import com.garsatro.common.page.presenter.base.PageI;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import java.util.List;

public class LoadingP extends BaseP<LoadingP> {
    /**
     * Click handler passed to the empty view that showLoadingView displays.
     */
    public View.OnClickListener primaryClickListener;
    public String errorText;
    public int iconRes;
    public int imageRes;
    public View view;
    // 错误页与加载页是同一个视图
    public View errorView;
    public String messageText;
    public View.OnClickListener retryClickListener;
    /**
     * When true, empty BaseData or list results count as content, so the empty view is not shown
     * and onLoadSuccess keeps hasData true.
     */
    public boolean ignoreEmpty;

    public void showLoadingView() {
        runOnPage(new Runnable() {
            @Override
            public void run() {
                LoadingL.showLoading(tag, view, imageRes, messageText, errorText, primaryClickListener);
            }
        });
    }

    public void showErrorView() {
        runOnPage(new Runnable() {
            @Override
            public void run() {
                // With no custom retry listener, tapping the error view runs loadData again.
                LoadingL.showLoadError(tag, view, retryClickListener != null ? retryClickListener : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * 显示错误页
     *
     * @param onClickListener 事件处理
     */
    public void showErrorWithListener(final View.OnClickListener onClickListener) {
        pagePresenter.runOnPage(new Runnable() {
            @Override
            public void run() {
                LoadingL.showLoadError(tag, view, onClickListener);
            }
        });
    }

    public void hideLoading() {
        hideLoadingView(false);
    }

    public void hideLoadingView(final boolean ignorePrompt) {
        runOnPage(new Runnable() {
            @Override
            public void run() {
                LoadingL.hideLoading(tag, view, ignorePrompt);
            }
        });
    }

    /**
     * 绑定加载视图
     */
    public LoadingP attach(String tagSuffix, View loading, PageP presenter) {
        // Appends an underscore and the suffix to the inherited tag, so BaseFragment's call adds
        // the fragment's simple name.
        tag += "_" + tagSuffix;
        view = errorView = loading;
        // A clickable view consumes touches, so the content beneath cannot be tapped while it
        // shows; setClickable(true) on this presenter lets touches through.
        view.setClickable(true);
        attachPagePresenter(presenter);
        return this;
    }

    /**
     * 加载错误
     */
    public void onLoadFailed(Object result) {
        showErrorView();
        pageCallback.onDataLoaded(result);
    }

    /**
     * 加载成功
     */
    public void onLoadSuccess(Object result) {
        // Example: BaseData whose isDataEmpty is true with ignoreEmpty false gives isEmptyData
        // true, hasData false and the empty view; any result that is not BaseData counts as
        // content.
        boolean isEmptyData = false;
        if (result instanceof BaseData) {
            BaseData bd = (BaseData) result;
            isEmptyData = bd.isDataEmpty() && !ignoreEmpty;
        }
        pagePresenter.hasData = !isEmptyData;
        if (isEmptyData) {
            showLoadingView();
        } else {
            hideLoadingView(false);
        }
        pageCallback.onDataReady(result);
    }

    /**
     * 通过ThreadH后台加载数据
     */

    public void loadData() {
        // loading is set before the thread starts and cleared only at the end of handleResult,
        // after onLoadEnd.
        pagePresenter.loading = true;
        showLoadingState();
        new ThreadH() {
            public void doInBackground() {
                Object data;
                // An exception while loading becomes a null result, which handleResult treats as a
                // failure.
                try {
                    data = LoadingP.this.pageCallback.loadData2();
                } catch (Exception e) {
                    LogU.error(LoadingP.this.tag, e, "loadData");
                    data = null;
                }
                final Object result = data;
                // The result is posted back through the page presenter, so view updates and
                // callbacks run there rather than inside doInBackground.
                LoadingP.this.pagePresenter.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result);
                    }
                });
            }

            public final void handleResult(Object result) {
                try {
                    // Failure means a null result or BaseData whose isOK is false; anything else,
                    // including objects that are not BaseData, counts as success and finishes the
                    // load.
                    if (result == null || result instanceof BaseData && !((BaseData) result).isOK()) {
                        onLoadFailed(result);
                    } else {
                        onLoadSuccess(result);
                        LoadingP.this.pagePresenter.finishLoad();
                    }
                } catch (Exception e) {
                    LogU.error(LoadingP.this.tag, e, "loadResult");
                    // In debug builds of the channel the error appears in a dialog with the tag,
                    // message and log info; otherwise a toast shows and, when the callback is a
                    // BaseActivity that is not finishing, that activity is closed.
                    if (ChannelL.isDebug) {
                        PromptL.showTitleMessage(LoadingP.this.activity, R.string.x, LoadingP.this.tag + "\n" + e.getMessage() + "\n" + LogU.getLogInfo());
                    } else {
                        ToastU.showResource(R.string.x);
                        PageI page = LoadingP.this.pageCallback;
                        if (page instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) page;
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                }
                // onLoadEnd runs for both outcomes, even after an exception above; its own failure
                // is only logged, so loading is still reset.
                try {
                    LoadingP.this.pageCallback.onLoadEnd(result);
                } catch (Exception e2) {
                    LogU.error(LoadingP.this.tag, e2, "loadEnd");
                }
                LoadingP.this.pagePresenter.loading = false;
            }
        };
    }

    public LoadingP setBackgroundResource(int drawableId) {
        view.setBackgroundResource(drawableId);
        return this;
    }

    public LoadingP setBackgroundColor(int colorId) {
        view.setBackgroundColor(colorId);
        return this;
    }

    public LoadingP setImageRes(int res) {
        imageRes = res;
        return this;
    }

    public LoadingP setMessageRes(int res) {
        messageText = S.getStringById(res);
        return this;
    }

    public LoadingP setRetryClickListener(View.OnClickListener onClick) {
        retryClickListener = onClick;
        return this;
    }

    public LoadingP setIgnoreEmpty(boolean ignore) {
        this.ignoreEmpty = ignore;
        return this;
    }

    /**
     * The argument is inverted: true lets touches pass through to the content below.
     */
    public LoadingP setClickable(boolean passThrough) {
        view.setClickable(!passThrough);
        return this;
    }

    public void showLoadingState() {
        runOnPage(new Runnable() {
            @Override
            public void run() {
                LoadingL.showLoadingState(tag, view, iconRes);
            }
        });
    }

    /**
     * A List counts as empty when it has no elements; null or any other type counts as non-empty
     * and hides the view. Unlike onLoadSuccess, this neither changes hasData nor notifies the
     * page.
     */
    public void showOrHideEmpty(Object result) {
        boolean isEmpty = false;
        if (result instanceof BaseData) {
            isEmpty = ((BaseData) result).isDataEmpty();
        } else if (result instanceof List) {
            isEmpty = ((List) result).isEmpty();
        }
        if (isEmpty && !ignoreEmpty) {
            showLoadingView();
        } else {
            hideLoading();
        }
    }

    // 调用处使用的其他写法
    public void showLoading() { showLoadingState(); }
    public void show() { showLoadingState(); }
    public void hide() { hideLoading(); }
    /**
     * showContent runs the full success path, including setting hasData and calling onDataReady.
     */
    public void showContent(Object result) { onLoadSuccess(result); }
    public void startLoading() { showLoadingState(); }
    public void showEmpty(Object result) { showOrHideEmpty(result); }
    public void showError() { showErrorView(); }
    public void showErrorState() { showErrorView(); }
    public LoadingP setRetryListener(View.OnClickListener onClick) { return setRetryClickListener(onClick); }
    public LoadingP initOnClickListener(View.OnClickListener onClick) { return setRetryClickListener(onClick); }
    public LoadingP setBgRes(int drawableId) { return setBackgroundResource(drawableId); }
    public LoadingP setEmptyDrawable(int res) { return setImageRes(res); }
    public LoadingP setErrorDrawable(int res) { return setImageRes(res); }
    public LoadingP setFallbackRes(int res) { return setImageRes(res); }
    public LoadingP setTopBarTitle(int res) { return setMessageRes(res); }
    /**
     * A false argument leaves the background unchanged; true sets opaque black or the fully
     * transparent color 0.
     */
    public LoadingP setDarkMode(boolean dark) { return dark ? setBackgroundColor(0xFF000000) : this; }
    public LoadingP setTransparent(boolean transparent) { return transparent ? setBackgroundColor(0) : this; }
}
