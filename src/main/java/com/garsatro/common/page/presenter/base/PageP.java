/*
 * Presenter that tracks one page's state for its PageI callback. dispatchState and loadPage each
 * set their own flag before calling the page's onPageStateChanged. They ignore further calls until
 * the page clears that flag (finishLoad or reset for requesting, setLoading(false) or reset for
 * loading), or until the callback throws. A lazily made main-looper Handler passes messages to the
 * page only while the page reports itself not gone, and post accepts tasks only then. Dialogs
 * added through addDialog get onPreShow and onPostShow with onPause and onResume, and are
 * dismissed by destroy, which tears everything down once and ends with onDismissed.
 */
package com.garsatro.common.page.presenter.base;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.event.EventL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.util.LogU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageP extends BaseP<PageP> {
    {
        // This runs before the constructor body; the declaration below has no initializer, so the
        // true set here is kept.
        alive = true;
    }

    public boolean alive;

    public Handler handler;
    public Map extras;
    public PageI pageI;
    // 调用处对 pageI 的另一个叫法
    public PageI pageView;
    /**
     * Milliseconds of the last recordTime call; 0 means never recorded, which setDelay treats as
     * no timeout.
     */
    public long lastTime;
    public boolean active;
    public boolean forced;
    public List dialogs;
    /**
     * Re-entry guard of dispatchState; loading is the separate guard of loadPage, so one does not
     * block the other.
     */
    public boolean requesting;
    public boolean resumed;
    public boolean loading;
    /**
     * Read by isPageLoaded for every page index and cleared by reset.
     */
    public boolean hasData;
    public boolean emptyAllowed;
    public boolean backBlocked;
    // 为 false 时页面根布局（Root*Layout）拦截所有触摸
    public boolean touchEnabled = true;
    // 为 true 时 ImageSelectH 不用系统照片选择器
    public boolean photoPickerDisabled;

    public PageP(String tag, PageI pageI) {
        // Both fields name the same callback. The tag gets a suffix after the class name set by
        // the BaseP initializer, so new PageP("Main", page) gives "PageP_Main".
        this.pageI = this.pageView = pageI;
        this.tag = this.tag + "_" + tag;
    }

    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        // A null value is stored, but getExtra reports it as missing and returns the default.
        extras.put(key, value);
    }

    public void unregisterEvent() {
        if (EventL.unregister(pageI)) {
            LogU.info(tag, "unregisterEvent");
        }
    }

    public void requestDefault() {
        dispatchState(false,0);
    }

    public final void dispatchState(boolean force, int extra) {
        if (requesting) {
            // While a dispatch is outstanding, further calls are dropped, not queued: two calls
            // before finishLoad run the callback once.
            return;
        }
        requesting = true;
        try {
            pageI.onPageStateChanged(force, extra);
        } catch (Exception exception) {
            LogU.printException(exception);
            // Only a throwing callback frees the guard here; a normal return leaves it set for the
            // page to clear.
            requesting = false;
        }
    }

    public void dispatchImmediately(int extra) {
        dispatchState(true, extra);
    }

    public void forceDispatch(int extra) {
        forced = true;
        dispatchState(true, extra);
    }

    public void addDialog(Dialog dialog) {
        try {
            // With no activity bound, this call throws inside the try, so the dialog is only
            // logged and not tracked. The same dialog can be added twice.
            if (!activity.isFinishing()) {
                if (dialogs == null) {
                    dialogs = new ArrayList();
                }
                dialogs.add(dialog);
                LogU.infoWith(tag, "addDialog size", dialogs.size());
            }
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    public boolean isTimeout(int second) {
        // The long multiply keeps large second counts from overflowing. While lastTime is still 0,
        // this is true for any non-negative argument.
        return System.currentTimeMillis() - lastTime > second * 1000L;
    }

    public synchronized void destroy() {
        // The body runs at most once, so later calls, including close and release, do nothing.
        if (!alive) {
            return;
        }
        alive = false;
        // Pending posts are dropped first so that none of them runs during teardown; onDismissed
        // comes last, after the dialogs are gone.
        cancelHandler();
        unregisterEvent();
        // This checks the callback itself, not the bound activity field, for a loading dialog to
        // dismiss.
        if (pageI instanceof BaseActivity) {
            ((BaseActivity) pageI).dismissLoadingDialog();
        }
        dismissDialogs();
        pageI.onDismissed();
    }

    public void dismissLoading() {
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    public void dismissDialogs() {
        try {
            if (dialogs != null) {
                // Null entries are skipped. An exception, for example from the list changing while
                // it is iterated, ends the loop before clear() and is only logged.
                for (Object object : dialogs) {
                    Dialog dialog = (Dialog) object;
                    if (dialog == null) {
                        continue;
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                dialogs.clear();
            }
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    public void pauseDialogs() {
        try {
            if (dialogs != null) {
                for (Object object : dialogs) {
                    // Plain Dialog entries are skipped; only showing BaseDialogs get onPreShow
                    // here and onPostShow in resumeDialogs.
                    if (object instanceof BaseDialog) {
                        BaseDialog dialog = (BaseDialog) object;
                        if (dialog.isShowing()) {
                            dialog.onPreShow();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    public void resumeDialogs() {
        try {
            if (dialogs != null) {
                for (Object object : dialogs) {
                    if (object instanceof BaseDialog) {
                        BaseDialog dialog = (BaseDialog) object;
                        if (dialog.isShowing()) {
                            dialog.onPostShow();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    public Object getExtra(String name, Object defValue) {
        if (extras != null) {
            Object result = extras.get(name);
            if (result != null) {
                return result;
            }
        }
        return defValue;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {

                    // This asks the page, not the alive flag, so messages still queued after the
                    // page is gone are dropped; a throwing handler is logged with the tag.
                    if (isPageAlive()) {
                        try {
                            pageI.handleMessage(msg);
                        } catch (Exception e) {
                            LogU.errorWith(tag, "handleMessage", e);
                        }
                    }
                }

            };

        }
        return handler;
    }

    public boolean isPageGone() {
        return pageI.isPageGone();
    }

    public boolean isPageAlive() {
        return !pageI.isPageGone();
    }

    public void onPause() {
        LogU.info(tag, "onPause");
        resumed = false;
        pauseDialogs();
        // A page that reports itself inactive when paused is destroyed here.
        if (pageI.isNotActive()) {
            destroy();
        }
    }

    public void onResume() {
        LogU.info(tag, "onResume");
        resumed = true;
        resumeDialogs();
    }

    public void post(Runnable runnable) {
        // Tasks for a gone page are dropped silently; accepted tasks run on the main thread, and
        // cancelHandler removes any still pending.
        if (isPageAlive()) {
            getHandler().post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (isPageAlive()) {
            getHandler().postDelayed(runnable, delay);
        }
    }

    public void setInactive(boolean inactive) {
        active = !inactive;
        // Each change of the active state also refreshes lastTime, which setDelay measures from.
        recordTime();
    }

    public void recordTime() {
        lastTime = System.currentTimeMillis();
    }

    public void registerEvent() {
        if (EventL.register(pageI)) {
            LogU.info(tag, "registerEvent");
        }
    }

    public void cancelHandler() {
        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void removeDialog(Dialog dialog) {
        try {
            if (dialogs != null) {
                dialogs.remove(dialog);
                LogU.infoWith(tag, "removeDialog size", dialogs.size());
            }
        } catch (Exception e) {
            LogU.printException(e);
        }
    }

    // 调用处使用的其他写法
    public void attachPage(BaseFragment fragment) { bindFragment(fragment); }
    /**
     * 对话框显示：记入本页的对话框，并把对话框自己的 PageP 标为活动（isPageGone 依此判断）
     */
    public void addPage(BaseDialog dialog) {
        addDialog(dialog);
        if (dialog.pagePresenter != null) {
            dialog.pagePresenter.setInactive(false);
        }
    }

    public void removePage(Dialog dialog) { removeDialog(dialog); }
    public void postTask(Runnable runnable) { post(runnable); }
    public void postDelayedTask(Runnable runnable, long delay) { postDelayed(runnable, delay); }
    public void pause() { onPause(); }
    public void resume() { onResume(); }
    public void release() { destroy(); }
    public boolean isDestroyed() { return !alive; }
    public void closeLoading() { dismissLoading(); }

    /**
     * 加载结束：放开 dispatchState 的重入保护并记时
     */
    public void finishLoad() {
        requesting = false;
        recordTime();
    }

    public void finishLoading() { finishLoad(); }
    public void afterDataShown() { finishLoad(); }
    public void notifyDataLoaded() { finishLoad(); }
    public void onLoadFinished() { finishLoad(); }

    /**
     * pageIndex is ignored; the answer is the single hasData flag.
     */
    public boolean isPageLoaded(int pageIndex) { return hasData; }

    /**
     * 页面（对话框）关闭：标为不活动，丢掉尚未执行的 post
     */
    public void onPageDismiss() {
        setInactive(true);
        cancelHandler();
    }

    public void setLoading(boolean loading) { this.loading = loading; }
    public void close() { destroy(); }
    public boolean isVisibleToUser() { return resumed; }

    // 页面初始化时标记为活动（并记时）
    public void show() { setInactive(false); }
    public void setup() { setInactive(false); }
    public void init() { setInactive(false); }
    public void prepare() { setInactive(false); }
    public void initStatus() { setInactive(false); }
    public void bindPage() { setInactive(false); }

    public void setTransparentBar() {
        if (activity != null) {
            StatusL.setTransparentStatusBar(activity);
        }
    }

    /**
     * 换页（如换房间）时清掉加载状态
     */
    public void reset() {
        requesting = false;
        loading = false;
        hasData = false;
    }

    /**
     * 加载第 page 页：正在加载（loading）时忽略，由页面在结束时清掉 loading
     */
    public void loadPage(int page) {
        if (loading) {
            return;
        }
        loading = true;
        try {
            // extra carries the page number, so loadPage(2) calls onPageStateChanged(true, 2);
            // only an exception frees loading here.
            pageI.onPageStateChanged(true, page);
        } catch (Exception e) {
            LogU.printException(e);
            loading = false;
        }
    }

    // 重新取数据
    public void refresh() { pageI.fetchData(); }

    /**
     * 回到页面时，上次加载已超过 seconds 秒则重新取数据
     */
    public void setDelay(int seconds) {
        // recordTime comes before refresh, so a second call inside the window does nothing. For
        // example, setDelay(60) when the last load was 90 seconds ago refreshes once, and
        // refreshes again only after another 60 seconds.
        if (lastTime > 0 && isTimeout(seconds)) {
            recordTime();
            refresh();
        }
    }

    public void setLoadDelay(int seconds) { setDelay(seconds); }
    public void setRefreshInterval(int seconds) { setDelay(seconds); }
    public void setRefreshIntervalSeconds(int seconds) { setDelay(seconds); }
}
