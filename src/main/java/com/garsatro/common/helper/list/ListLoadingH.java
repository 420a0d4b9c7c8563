/*
 * Starts a one-off list load as soon as it is constructed. loadData runs on a ThreadL worker, then
 * the result is delivered on the main thread to onSuccess or onFailure, followed by onComplete.
 * Finally the XRecyclerView's refresh or load-more indicator is stopped. Subclasses supply
 * loadData and onSuccess; refresh picks both the indicator and the TimeL call made before
 * delivery.
 */
package com.garsatro.common.helper.list;

import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.recyclerview.XRecyclerView;

abstract public class ListLoadingH {

    public ListLoadingH(final BaseActivity activity, final XRecyclerView recyclerView, final PageP pagePresenter, final boolean refresh) {
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                // An exception from loadData is logged and leaves data null, which complete treats
                // as failure.
                try {
                    data = loadData();
                } catch (Exception e) {
                    LogU.logException(e);
                }
                // The worker runnable itself is passed to TimeL.runAtLeast1000 for a refresh and
                // to runAtLeast500 for load-more, before results are delivered.
                if (refresh) {
                    TimeL.runAtLeast1000(this);
                } else {
                    TimeL.runAtLeast500(this);
                }
                // Results are dropped once the activity is finishing or the presenter is
                // destroyed; in that case no callback runs and the list indicator is not reset.
                if (activity!=null && activity.isFinishing()) {
                    return;
                }
                if (pagePresenter!=null && pagePresenter.isDestroyed()) {
                    return;
                }
                Object finalData = data;
                Runnable callback = () -> complete(finalData, recyclerView, refresh);
                // Delivery uses the activity's UI thread first, then the presenter's, and falls
                // back to HandlerL.post when neither is given.
                if (activity!=null) {
                    activity.runOnUiThread(callback);
                } else if (pagePresenter!=null) {
                    pagePresenter.runOnUiThread(callback);
                } else {
                    HandlerL.post(callback);
                }
            }
        });
    }

    private void complete(Object data, XRecyclerView recyclerView, boolean refresh) {
        // Non-null data counts as success, except that a BaseData result decides by its own isOK.
        // A non-null BaseData can therefore still reach onFailure.
        boolean success = data != null;
        if (data instanceof BaseData) {
            BaseData elemBaseData = (BaseData) data;
            success = elemBaseData.isOK();
        }
        // When ChannelL.isAbc is true the callbacks run unguarded, so their exceptions propagate
        // and the indicator reset is skipped. Otherwise each callback is caught and logged, and
        // onComplete runs even if the earlier one threw.
        if (ChannelL.isAbc) {
            if (success) {
                onSuccess(data);
            } else {
                onFailure(data);
            }
            onComplete(data);
        } else {
            try {
                if (success) {
                    onSuccess(data);
                } else {
                    onFailure(data);
                }
            } catch (Exception e) {
                LogU.logException(e);
            }
            try {
                onComplete(data);
            } catch (Exception e) {
                LogU.logException(e);
            }
        }
        if (recyclerView != null) {
            try {
                if (refresh) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
            } catch (Exception e) {
                LogU.logException(e);
            }
        }
    }

    abstract public void onSuccess(Object data);
    public void onFailure(Object data) {}
    public void onComplete(Object data) {}

    abstract public Object loadData();
}
