/*
 * Base for presenters. It holds the activity, fragment and owning page presenter that a presenter
 * is bound to, plus a log tag that starts as the runtime class's simple name. The bind methods
 * store a reference and return this, so calls can be chained; the T-typed aliases do the same
 * through an unchecked cast. runOnUi sends work to the UI through the bound activity and falls
 * back to the page presenter.
 */
package com.garsatro.common.page.presenter.base;

import android.app.Activity;

import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;

public class BaseP<T> {
    public BaseActivity activity;
    public BaseFragment fragment;
    public String tag;
    public PageI pageCallback;
    public PageP pagePresenter;

    public Object bindActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public Object bindFragment(BaseFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public Object bindPage(PageP pageP) {
        this.pagePresenter = pageP;
        // The callback is copied once at bind time, so pageP must not be null.
        this.pageCallback = pageP.pageI;
        return this;
    }

    public Object appendTag(String subTag) {
        this.tag = this.tag + "_" + subTag;
        return this;
    }

    {
        this.tag = getClass().getSimpleName();
    }

    public void runOnUi(Runnable task) {
        Activity activityInstance = activity;
        if (activityInstance != null && !activityInstance.isFinishing()) {
            activity.runOnUiThread(task);
        } else if (pagePresenter != null && !pagePresenter.isPageGone()) {
            // PageP inherits this method, so the task climbs through presenters until one has a
            // live activity; if none qualifies, the task is dropped without notice.
            pagePresenter.runOnUi(task);
        }
    }

    // 调用处使用的其他写法，返回本身以便链式调用
    public T bind(BaseActivity activity) { bindActivity(activity); return (T) this; }
    /**
     * The unchecked cast holds only when T matches the runtime class; PageP passes itself as T.
     */
    public T attachActivity(BaseActivity activity) { bindActivity(activity); return (T) this; }
    public T setPage(PageP pageP) { bindPage(pageP); return (T) this; }
    public T attachPage(PageP pageP) { bindPage(pageP); return (T) this; }
    public T attachPagePresenter(PageP pageP) { bindPage(pageP); return (T) this; }
    public T setPagePresenter(PageP pageP) { bindPage(pageP); return (T) this; }
    public void runOnPage(Runnable task) { runOnUi(task); }
    public void runOnUiThread(Runnable task) { runOnUi(task); }
}
