/*
 * Callbacks that a page implements for its presenter PageP, which calls onPageStateChanged,
 * handleMessage, isPageGone, isNotActive, onDismissed and fetchData. The default methods are
 * alternative names that forward along chains to the abstract callbacks. Overriding any link in a
 * chain therefore replaces everything after it for callers that enter above it.
 */
package com.garsatro.common.page.presenter.base;

import android.os.Message;

import com.garsatro.common.model.base.BaseList;

public interface PageI {

    public void onCreateContent();

    public void onLoadData(Object data);

    public void onLoadResult(Object data);

    /**
     * 该页面是否已关闭且无法再使用了
     */
    public boolean isPageGone();

    /**
     * When this is true at PageP.onPause, the presenter destroys itself.
     */
    public boolean isNotActive();

    /**
     * PageP passes force and extra from dispatchState, and passes true with the page number from
     * loadPage; its guard flag stays set until the page calls finishLoad.
     */
    public void onPageStateChanged(boolean immediately, int extra);

    public void onListData(Object data);

    public BaseList getListModel();

    /**
     * PageP's handler calls this on the main looper, and only while isPageGone is false;
     * exceptions are logged.
     */
    public void handleMessage(Message msg);

    public void onPageData(Object data);

    public Object getData();

    /**
     * 页面正常关闭后回调，这里一般可以做一些收尾的操作
     */
    public void onDismissed();

    public void showLoading();

    public void hideLoading();

    // 同一回调在各页面基类中的其他名字：默认转到上面的回调
    default Object loadData2() { return requestData(); }
    /**
     * Example: overriding requestData makes loadData2 return its value without ever reaching
     * getData.
     */
    default Object requestData() { return getData(); }
    default Object loadDataInBackground() { return getData(); }
    default BaseList getList() { return getListData(); }
    default BaseList getListData() { return loadMoreData(); }
    default BaseList loadMoreData() { return createList(); }
    default BaseList createList() { return getListModel(); }
    default void onDataReady(Object result) { onLoadSuccess(result); }
    default void onLoadSuccess(Object result) { onLoadOk(result); }
    default void onLoadOk(Object result) { onLoadData(result); }
    // 页面销毁时依次调用（子类覆写其中之一并调用 super）
    default void onPageDestroy() { onDestroyPage(); }
    default void onDestroyPage() { onDestroy2(); }
    default void onDestroy2() { release(); }
    default void release() { }
    default void afterCreate() { }
    default void onLeave() { }
    default void onShowData(Object result) { onLoadData(result); }
    default void handleLoadResult(Object result) { onLoadResult(result); }
    default void showData(Object result) { onLoadResult(result); }
    default void onData(Object data) { onPageData(data); }
    default void onDataLoaded(Object result) { }
    /**
     * Failures end in onDataLoaded, which is empty by default, so they have no effect unless one
     * of the two is overridden.
     */
    default void onLoadFail(Object result) { onDataLoaded(result); }
    default void onLoadEnd(Object result) { }
    default void onLoadResult(boolean success, int code) { }
    default void onEmpty() { }
    default void onRetry() { }
    default void onViewReady() { }
    default void requestData(boolean onCreate, int targetPageIndex) { }
    default boolean isActivityInvalid() { return isPageGone(); }
    default boolean isActivityGone() { return isPageGone(); }
    default boolean isDestroyed() { return isPageGone(); }
    default boolean canGoBack() { return true; }
    default boolean canExit() { return true; }
    default void initData() { }
    /**
     * PageP.refresh and setDelay call this; if it is left empty, their refreshes do nothing.
     */
    default void fetchData() { }
}
