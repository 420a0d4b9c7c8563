/*
 * Presenter that wraps a page's RecyclerView, optionally an XRecyclerView with pull-to-refresh and
 * load-more, and keeps the next-page key. An attach method must come first, then an adapter
 * through setAdapter or bindAdapter, and only then initLoading, which uses both. Pull-to-refresh
 * reloads through pageCallback.loadData2 and passes the result to a listener or to
 * handleLoadResult; load-more fetches pageCallback.getList and appends it unless a refresh is
 * still running. Each result updates moreKey, which is copied into the adapter when one is bound.
 */
package com.garsatro.common.page.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.helper.list.ListLoadingH;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.presenter.base.BaseP;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;

import java.util.List;

/**
 * RecyclerView辅助类
 * 支持下拉刷新与加载更多
 */
public class RvP extends BaseP<RvP> {
    public RvAdapter adapter;
    public boolean initialized;
    /**
     * Next-page key from the last BaseData.more() or BaseList.more(); getListener,
     * getNextPageParam, getPage, getParams and getPageParams all return it.
     */
    public String moreKey;
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled;
    /**
     * Set by both attach methods; layout, adapter and scroll calls use this field, so they work
     * with either kind of view.
     */
    public RecyclerView plainRecyclerView;
    /**
     * Non-null only after attachXRecyclerView; pull-to-refresh, load-more and stopRefresh go
     * through it.
     */
    public XRecyclerView recyclerView;
    // 调用处对 recyclerView 的另一个叫法
    public XRecyclerView refreshView;

    public RvAdapter setAdapter(RvAdapter adapter, List list) {
        return bindAdapter(adapter, list, -1);
    }

    public RvAdapter bindAdapter(RvAdapter adapter, List list, int position) {
        // The adapter receives the XRecyclerView field, which is null when only a plain
        // RecyclerView was attached; selection and data are set after the adapter is installed.
        adapter.bindRecyclerView(recyclerView);
        this.adapter = adapter;
        plainRecyclerView.setAdapter(adapter);
        adapter.selectPosition(position);
        adapter.setDataList(list);
        return adapter;
    }

    public RvP setSpacing(int i) {
        RvL.setupGridLayout(plainRecyclerView, true, i);
        return this;
    }

    public RvP useDefaultLayout() {
        RvL.setupVerticalList(plainRecyclerView, true);
        return this;
    }

    public void setMoreKey(String moreKey) {
        this.moreKey = moreKey;
        // The key is stored first so getMoreKey works before any adapter is bound; the adapter
        // receives it only if one is bound at this moment.
        if (adapter != null) {
            adapter.setPaginationKey(moreKey);
        }
    }

    public RvP setLoadMoreEnabled(boolean enable) {
        // Does nothing when only a plain RecyclerView was attached.
        if (recyclerView != null) {
            recyclerView.setLoadMoreEnabled(enable);
        }
        return this;
    }

    public RvP attachRecyclerView(RecyclerView recyclerView) {
        plainRecyclerView = recyclerView;
        RvL.disableChangeAnimations(recyclerView);
        return this;
    }

    public RvP attachXRecyclerView(XRecyclerView recyclerView) {
        this.plainRecyclerView = this.recyclerView = this.refreshView = recyclerView;
        RvL.disableChangeAnimations(recyclerView);
        return this;
    }

    /**
     * Called by BaseLoadFragment when a request finds data already present, to end the refresh
     * indicator.
     */
    public void stopRefresh() {
        recyclerView.refreshComplete();
    }

    public RvP setRefreshEnabled(boolean pullRefresh, boolean loadMore) {
        return initLoading(pullRefresh, loadMore, null, null);
    }

    /**
     * 初始化列表更多控制
     *
     * @param refreshListener  下拉刷新回调
     * @param loadMoreListener 加载更多回调
     */
    public RvP initLoading(boolean pullRefresh, boolean loadMore,
                           final ResultListener refreshListener, final ResultListener loadMoreListener) {
        // Only the first call takes effect; later calls return at once, whatever their arguments,
        // and keep the first listeners.
        if (initialized) {
            return this;
        }
        initialized = true;
        pullRefreshEnabled = pullRefresh;
        recyclerView.setPullRefreshEnabled(pullRefresh);
        loadMoreEnabled = loadMore;
        adapter.setPagingEnabled(loadMore);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // loading stays true until onComplete, and onLoadMore drops any page that arrives
                // while it is true, so no extra page is appended on top of a refresh in progress.
                pagePresenter.loading = true;
                new ListLoadingH(activity, recyclerView, pagePresenter, true) {
                    @Override
                    public Object loadData() {
                        return RvP.this.pageCallback.loadData2();
                    }

                    @Override
                    public void onComplete(Object result) {
                        RvP.this.pagePresenter.loading = false;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The key is updated before the result is handed on, so code handling the
                        // refreshed data already sees the new next-page key.
                        if (result instanceof BaseData) {
                            RvP.this.setMoreKey(((BaseData) result).more());
                        }
                        if (refreshListener != null) {
                            refreshListener.onResult(result);
                        } else {
                            RvP.this.pageCallback.handleLoadResult(result);
                        }
                        RvP.this.pagePresenter.finishLoad();
                    }
                };
            }

            @Override
            public void onLoadMore() {
                new ListLoadingH(activity, recyclerView, pagePresenter, false) {
                    @Override
                    public Object loadData() {
                        // Pages supply the next page by overriding getList.
                        return RvP.this.pageCallback.getList();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (RvP.this.pagePresenter.loading) {
                            return;
                        }
                        // The result is cast to BaseList without a check, so getList must return
                        // one.
                        BaseList list = (BaseList) result;
                        RvP.this.setMoreKey(list.more());
                        if (loadMoreListener != null) {
                            loadMoreListener.onResult(list);
                        } else {
                            RvP.this.adapter.appendToRecyclerView(list);
                        }
                    }
                };
            }
        });
        return this;
    }

    public String getMoreKey() {
        return moreKey;
    }

    public void setData(List list) {
        adapter.setItems(list);
    }

    public void setDataAndMore(List list, String more) {
        setMoreKey(more);
        setData(list);
    }

    public void scrollToTop() {
        plainRecyclerView.scrollToPosition(0);
    }

    public RvAdapter setAdapter(RvAdapter adapter) {
        return bindAdapter(adapter, null, -1);
    }

    // ---- 调用处使用的其他写法 ----
    public RvAdapter getAdapter() { return adapter; }
    public RecyclerView getRecyclerView() { return plainRecyclerView; }
    /**
     * getRecycler and the next three aliases apply the vertical list layout and return this
     * presenter, not a view.
     */
    public RvP getRecycler() { return useDefaultLayout(); }
    public RvP useLinearLayout() { return useDefaultLayout(); }
    public RvP setLinear() { return useDefaultLayout(); }
    public RvP setup() { return useDefaultLayout(); }
    /**
     * These four aliases pass their number unchanged to setSpacing's grid setup.
     */
    public RvP getRecyclerWithColumns(int spanCount) { return setSpacing(spanCount); }
    public RvP useGridLayout(int spanCount) { return setSpacing(spanCount); }
    public RvP setGridSpan(int spanCount) { return setSpacing(spanCount); }
    public RvP setSpanCount(int spanCount) { return setSpacing(spanCount); }
    /**
     * These aliases call initLoading without listeners, so refresh results go to handleLoadResult
     * and extra pages are appended by the adapter; after the first initLoading they change
     * nothing.
     */
    public RvP refresh(boolean pullRefresh, boolean loadMore) { return setRefreshEnabled(pullRefresh, loadMore); }
    public RvP load(boolean pullRefresh, boolean loadMore) { return setRefreshEnabled(pullRefresh, loadMore); }
    public RvP loadList(boolean pullRefresh, boolean loadMore) { return setRefreshEnabled(pullRefresh, loadMore); }
    public RvP startLoad(boolean pullRefresh, boolean loadMore) { return setRefreshEnabled(pullRefresh, loadMore); }
    public RvP setLoadOptions(boolean pullRefresh, boolean loadMore) { return setRefreshEnabled(pullRefresh, loadMore); }
    public RvP setRefreshLoadMore(boolean pullRefresh, boolean loadMore) { return setRefreshEnabled(pullRefresh, loadMore); }
    public void setList(List list) { setData(list); }
    public void setListData(List list) { setData(list); }
    public void setDataList(List list) { setData(list); }
    public void showList(List list) { setData(list); }
    // 下一页的参数即 more
    public String getListener() { return moreKey; }
    public String getNextPageParam() { return moreKey; }
    public String getPage() { return moreKey; }
    public String getParams() { return moreKey; }
    public String getPageParams() { return moreKey; }

    /**
     * 与下拉刷新相同：走 initLoading 设置的刷新
     */
    public void refresh() {
        // Runs the same refresh as a pull gesture, but only once initLoading has installed its
        // listener on an XRecyclerView; otherwise nothing happens.
        if (recyclerView != null && recyclerView.loadingListener != null) {
            recyclerView.loadingListener.onRefresh();
        }
    }
}
