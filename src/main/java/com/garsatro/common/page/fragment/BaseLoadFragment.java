/*
 * Fragment base that decides how a page request is served: skip it, fetch afresh through
 * fetchData, or reload through loadData2 on a ReqH and pass the result to handleLoadResult. It
 * also calls refreshData each time the page becomes visible after the first load.
 */
package com.garsatro.common.page.fragment;

import androidx.viewbinding.ViewBinding;

import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.model.base.BaseData;

public abstract class BaseLoadFragment<Binding extends ViewBinding> extends BaseFragment<Binding> {

    @Override
    public abstract void fetchData();

    public abstract void refreshData();

    @Override
    public void requestData(boolean onCreate, int targetPageIndex) {
        // Example with onCreate true: page already loaded, emptyAllowed true and hasData false
        // fails the first test, and since hasData is false fetchData runs.
        if (onCreate) {
            // If the page is already loaded and either empty pages are not allowed or data is
            // already present, only clear the loading flag.
            if (pagePresenter.isPageLoaded(targetPageIndex)
                    && (!pagePresenter.emptyAllowed || pagePresenter.hasData)) {
                pagePresenter.loading = false;
                return;
            }
            if (!pagePresenter.hasData) {
                fetchData();
                return;
            }
            // The ReqH is not kept; loadEnd clears the loading flag, and loadOK copies the
            // next-page key from BaseData.more() into the list presenter before handleLoadResult
            // sees the result.
            new ReqH(activity) {
                @Override
                public Object loadData() {
                    return BaseLoadFragment.this.pageCallback.loadData2();
                }

                @Override
                public void loadEnd(Object result) {
                    BaseLoadFragment.this.pagePresenter.loading = false;
                }

                @Override
                public void loadOK(Object result) {
                    if (result instanceof BaseData) {
                        BaseData bd = (BaseData) result;
                        if (BaseLoadFragment.this.listPresenter != null) {
                            BaseLoadFragment.this.listPresenter.setMoreKey(bd.more());
                        }
                    }
                    BaseLoadFragment.this.handleLoadResult(result);
                }
            };
        } else if (!pagePresenter.hasData) {
            fetchData();
        } else if (listPresenter != null) {
            listPresenter.stopRefresh();
        }
    }

    @Override
    public void onVisible() {
        // Before the first lazyLoad nothing happens, so becoming visible does not add a second
        // initial load.
        if (loaded) {
            refreshData();
        }
    }
}
