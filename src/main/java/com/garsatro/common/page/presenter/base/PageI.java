package com.garsatro.common.page.presenter.base;

import android.os.Message;

import com.garsatro.common.model.base.BaseList;

/**
 * Callbacks a page implements so PageP can drive its state changes, messages, dialogs and loading
 * indicator.
 */
public interface PageI {

    public void onCreateContent();

    public void onLoadData(Object data);

    public void onLoadResult(Object data);

    /**
     * 该页面是否已关闭且无法再使用了
     */
    public boolean isPageGone();

    /**
     * PageP.onPause destroys the presenter when this returns true.
     */
    public boolean isNotActive();

    public void onPageStateChanged(boolean immediately, int extra);

    public void onListData(Object data);

    public BaseList getListModel();

    public void handleMessage(Message msg);

    public void onPageData(Object data);

    public Object getData();

    /**
     * 页面正常关闭后回调，这里一般可以做一些收尾的操作
     */
    public void onDismissed();

    public void showLoading();

    public void hideLoading();
}
