/*
 * Shows the activity's loading message, runs loadData on a ThreadL background thread, closes or
 * hides the loading view, and then calls loadOK or loadFail followed by loadEnd on the UI thread.
 * Unlike ReqH, it makes a single attempt, requires an activity and passes the result to loadOK
 * untyped. Work starts inside each constructor, so constructing an instance sends the request.
 */
package com.garsatro.common.helper.request;

import androidx.annotation.NonNull;

import com.garsatro.common.AppHelper;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;

import java.io.Serializable;

public abstract class ReqHDialog<T> implements Serializable {
    private static final String TAG = "ReqHDialog";

    public abstract Object loadData();

    public abstract void loadOK(Object res);

    public void loadFail(Object res) {
    }

    public void loadEnd(Object res) {
    }

    /**
     * true calls closeLoading and false calls hideLoading. Any exception from the presenter is
     * logged, so delivery still goes ahead. The method is synchronized on this instance, so
     * concurrent calls for the same request run one at a time.
     */
    private synchronized void closeHttpDialog(@NonNull BaseActivity activity, boolean closeHttpDialog) {
        try {
            if (closeHttpDialog) {
                activity.pagePresenter.closeLoading();
            } else {
                activity.pagePresenter.hideLoading();
            }
        } catch (Exception e) {
            LogU.warn(TAG, e);
        }
    }

    public ReqHDialog(BaseActivity activity) {
        loading(activity, null, false);
    }

    public ReqHDialog(BaseActivity activity, Object message) {
        loading(activity, AppHelper.toStringSafe(message), false);
    }

    public ReqHDialog(BaseActivity activity, Object message, boolean closeHttpDialog) {
        loading(activity, AppHelper.toStringSafe(message), closeHttpDialog);
    }

    /**
     * showLoadingMessage runs on the calling thread before the background task is queued; the
     * one-argument constructor passes a null message.
     */
    private void loading(@NonNull final BaseActivity activity, String message, boolean closeHttpDialog) {
        activity.showLoadingMessage(message);
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                Object r = null;
                try {
                    r = loadData();
                } catch (Exception e) {
                    LogU.warn(TAG, e);
                }
                // A finished activity ends the task here, so the loading view is neither closed
                // nor hidden and no callback runs.
                if (activity.isFinishedOrDestroyed()) {
                    return;
                }
                closeHttpDialog(activity, closeHttpDialog);

                Object result = r;
                Runnable show = () -> deliverResult(result);
                activity.runOnUiThread(show);
            }

            private void deliverResult(Object r) {
                // Same rule as ReqH: a non-null result that is not a BaseData, or a BaseData whose
                // isOK is true, goes to loadOK.
                boolean flag = (r != null && (!(r instanceof BaseData) || ((BaseData) r).isOK()));
                // On the debug channel, callback exceptions propagate; elsewhere they are logged
                // and loadEnd still runs.
                if (ChannelL.isDebugChannel) {
                    if (flag) {
                        loadOK(r);
                    } else {
                        loadFail(r);
                    }
                    loadEnd(r);
                } else {
                    try {
                        if (flag) {
                            loadOK(r);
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
            }
        });
    }

    /**
     * Lets outside code close or hide the loading view through a given instance, with the same
     * true/false meaning as the private method.
     */
    public static void closeDialog(ReqHDialog reqHDialog, BaseActivity activity, boolean closeHttpDialog) {
        reqHDialog.closeHttpDialog(activity, closeHttpDialog);
    }
}
