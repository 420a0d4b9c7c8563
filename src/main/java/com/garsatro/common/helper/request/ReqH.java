/*
 * Runs a subclass's loadData on a ThreadL background thread, can retry empty results, then hands
 * the result to loadOK or loadFail and always to loadEnd. Delivery happens on the activity's UI
 * thread, or through HandlerL.post when no activity is given. Each constructor starts the work at
 * once, so creating an instance is what sends the request. A LimitClickListener given to the
 * constructor switches to its custom interval before the work starts and back to its default
 * interval after delivery.
 */
package com.garsatro.common.helper.request;

import androidx.annotation.Nullable;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;

import java.io.Serializable;

public abstract class ReqH<T> implements Serializable {
    private static final String TAG = "ReqH";

    /**
     * Runs on the background thread. At delivery, null or a BaseData whose isOK is false counts as
     * failure, and any other object counts as success.
     */
    public abstract Object loadData();

    public abstract void loadOK(T res);

    public void loadFail(Object res) {
    }

    public void loadEnd(Object res) {
    }

    public ReqH(BaseActivity activity) {
        loading(activity, 0, null);
    }

    public ReqH(BaseActivity activity, int retryCount) {
        loading(activity, retryCount, null);
    }

    public ReqH(BaseActivity activity, LimitClickListener limitClickListener) {
        loading(activity, 0, limitClickListener);
    }

    /**
     * Example: with retryCount 2 and loadData returning null each time, loadData runs three times
     * with 100 ms sleeps between them, and the last null goes to loadFail.
     */
    private void loading(@Nullable BaseActivity activity, int retryCount, @Nullable LimitClickListener limitClickListener) {
        if (limitClickListener != null) {
            limitClickListener.useCustomInterval();
        }
        ThreadL.execute(new Runnable() {
            public int retriesLeft = retryCount;

            @Override
            public void run() {
                Object r = null;
                while (true) {
                    try {
                        // If loadData throws on a retry, r keeps the previous attempt's value,
                        // because r is declared outside the loop.
                        r = loadData();
                    } catch (Exception e) {
                        LogU.printThrowable(e);
                    }
                    try {
                        // When the activity has finished, the task returns without delivering
                        // anything, so neither the callbacks nor useDefaultInterval run on this
                        // path.
                        if (activity != null && activity.isFinishedOrDestroyed()) {
                            return;
                        }
                        // A BaseData result that isDef also triggers a retry, the same as null, as
                        // long as retries remain.
                        if (retriesLeft > 0 && (r == null || (r instanceof BaseData && ((BaseData) r).isDef()))) {
                            retriesLeft--;
                            Thread.sleep(100);
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        LogU.printThrowable(e);
                        break;
                    }
                }

                Object result = r;
                Runnable show = () -> deliverResult(result, limitClickListener);
                if (activity != null) {
                    activity.runOnUiThread(show);
                } else {
                    HandlerL.post(show);
                }
            }

            private void deliverResult(Object r, LimitClickListener limitClickListener) {
                boolean flag = (r != null && (!(r instanceof BaseData) || ((BaseData) r).isOK()));
                // On the debug channel, callback exceptions propagate. On other channels each one
                // is logged, and loadEnd still runs after a loadOK or loadFail that threw.
                if (ChannelL.isDebugChannel) {
                    if (flag) {
                        loadOK((T) r);
                    } else {
                        loadFail(r);
                    }
                    loadEnd(r);
                } else {
                    try {
                        if (flag) {
                            loadOK((T) r);
                        } else {
                            loadFail(r);
                        }
                    } catch (Exception e) {
                        LogU.warn(TAG, e);
                    }
                    try {
                        loadEnd(r);
                    } catch (Exception e) {
                        LogU.warn(TAG, e);
                    }
                }
                if (limitClickListener != null) {
                    limitClickListener.useDefaultInterval();
                }
            }
        });
    }
}
