/*
 * Base dialog that ties itself to a host BaseActivity's page tracking. Both constructors build a
 * PageP through initPage. show() adds the dialog to the activity's pagePresenter, and dismiss()
 * removes it, notifies its own presenter and calls onDismissed. Chainable setters place and size
 * the window (bottom-anchored, full screen or top-anchored) and wire buttons, title and content
 * found by fixed view ids. Loading and list presenters are attached only when their views exist,
 * so the delegating methods check for null. A reusable TimerH and a main-thread EventBus handler
 * run subclass hooks guarded by isPageGone and try/catch.
 */
package com.garsatro.common.dialog.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.AppHelper;
import com.garsatro.common.R;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.event.EventM;
import com.garsatro.common.helper.timer.TimerH;
import com.garsatro.common.helper.timer.TimerI;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.LoadingP;
import com.garsatro.common.page.presenter.RvP;
import com.garsatro.common.page.presenter.base.PageI;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.recyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseDialog extends Dialog implements PageI {

    /**
     * Simple name of the runtime subclass. It serves as the log tag and is passed to PageP and
     * LoadingP.
     */
    public final String logTag = getClass().getSimpleName();

    public void onPreShow() {

    }

    public void onPostShow() {

    }

    /**
     * Registers only on API 33 (TIRAMISU) and newer; on older versions this does nothing. The
     * overlay-priority callback sends back gestures to onBackDismiss(true).
     */
    public void registerBackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                    new OnBackInvokedCallback() {
                        @Override
                        public void onBackInvoked() {
                            onBackDismiss(true);
                        }
                    }
            );
        }
    }

    /**
     * Posts action to the activity's UI thread and returns true. Returns false without running it
     * when activity is null or finishing.
     */
    public boolean runOnActivity(Runnable action) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(action);
            return true;
        }

        return false;
    }

    public BaseDialog setWindowAnimation(int res) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(res);
        }
        return this;
    }

    /**
     * 占满
     */
    public BaseDialog setMatchParentDefault() {
        setMatchParentTransparent(0, true, 0);
        return this;
    }

    /**
     * 占满
     */
    public BaseDialog setMatchParentDim(float dimAmount, int heightDp) {
        setMatchParentTransparent(dimAmount, true, heightDp);
        return this;
    }

    /**
     * 宽占满
     */
    public BaseDialog setMatchParentTransparent(final float dimAmount, final boolean isAnim, final int viewHeight) {
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            LogU.d(logTag, "setMatchParentTransparent window is null");
            return this;
        }

        dialogWindow.setGravity(Gravity.BOTTOM);

        if (dimAmount >= 0 && dimAmount <= 1) {
            dialogWindow.setDimAmount(dimAmount);
        }
        if (isAnim) {
            dialogWindow.setWindowAnimations(R.style.c);
        }

        if (viewHeight <= 0) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        }
        ScreenL.fitWindow(dialogWindow);

        return this;
    }

    /**
     * 宽占满
     */
    public BaseDialog setMatchParentHeight(final int viewHeight) {
        setMatchParentTransparent(0, true, viewHeight);
        return this;
    }

    /**
     * With transparent true the dim is set to 0. With false it passes -1, which keeps the existing
     * dim.
     */
    public BaseDialog setFullWidth(boolean transparent) {
        setMatchParentTransparent(transparent ? 0 : -1, true, 0);
        return this;
    }

    /**
     * 占2/3
     */
    public BaseDialog setTwoThirdsHeight() {
        // Integer math multiplies before dividing. If ScreenL.h() returns 1000, the height is 2000
        // / 3 = 666.
        setMatchParentTransparent(0, true, ScreenL.h() * 2 / 3);
        return this;
    }

    public BaseDialog setTwoThirdsHeightDim(boolean transparent) {
        setMatchParentTransparent(transparent ? 0 : -1, true, ScreenL.h() * 2 / 3);
        return this;
    }

    /**
     * 默认点击 X
     */
    public BaseDialog setDefaultCloseButton() {
        return setCloseListener(null, true);
    }

    /**
     * Looks up the close view by id and makes it visible; if the view is absent, nothing happens.
     * With isDismiss, cancel() runs before clickListener, so the listener runs on a dialog that is
     * already closing. Exceptions are caught and passed to LogU.logException.
     */
    public BaseDialog setCloseListener(final View.OnClickListener clickListener, final boolean isDismiss) {
        try {
            View closeView = findViewById(R.id.e0);
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
                closeView.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        if (isDismiss) {
                            cancel();
                        }
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogU.logException(e);
        }

        return this;
    }

    public BaseDialog setContent(Object message) {
        TextView viewById = findViewById(R.id.F);
        ViewL.setTextAny(viewById, message, false, true);
        return this;
    }

    /**
     * The try also covers a missing view: findViewById returning null makes setGravity throw, and
     * that exception is caught.
     */
    public BaseDialog setContentGravity(int gravity) {
        try {
            TextView viewById = findViewById(R.id.F);
            viewById.setGravity(gravity);
        } catch (Exception e) {
            LogU.logException(e);
        }
        return this;
    }

    public BaseDialog enableContentScroll() {
        try {
            TextView viewById = findViewById(R.id.F);
            viewById.setMovementMethod(ScrollingMovementMethod.getInstance());
        } catch (Exception e) {
            LogU.logException(e);
        }
        return this;
    }

    public BaseDialog setTitleText(Object message) {
        TextView viewById = findViewById(R.id.H);
        ViewL.setTextAny(viewById, message, false, true);
        return this;
    }

    /**
     * Registers directly on the Dialog. BaseBindingDialog overrides this method to store the
     * listener instead.
     */
    public BaseDialog setDismissListener(OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
        return this;
    }

    public BaseDialog setWindowLayout(int width, int height) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(width, height);
        }
        return this;
    }

    /**
     * Created by initPage in both constructors, so it is non-null for any code that runs after
     * construction.
     */
    public PageP pagePresenter;

    /**
     * Set only by initLoading when the layout has the loading view, and null otherwise, so callers
     * check it first.
     */
    public LoadingP loadingPresenter;

    /**
     * Set only by initRecycler when one of its recycler views is found.
     */
    public RvP recyclerPresenter;

    public PageI pageListener;

    /**
     * Host activity. show and dismiss add this dialog to its pagePresenter and remove it again.
     */
    public BaseActivity activity;

    @Override
    public void onCreateContent() {

    }

    @Override
    public BaseList getListModel() {
        return null;
    }

    /**
     * Uses the first view getLeftButton finds. When dismiss is true, dismiss() runs before
     * clickListener, and both run inside a LimitClickListener.
     */
    public BaseDialog setLeftButton(final View.OnClickListener clickListener, boolean dismiss) {
        View viewById = getLeftButton();
        if (viewById == null) {
            LogU.d(logTag, "setLeftButton no view");
            return this;
        }
        viewById.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (dismiss) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        return this;
    }

    public BaseDialog setFullScreenTransparent() {
        setFullScreenDim(-1);
        return this;
    }

    /**
     * Stretches the window over the whole screen, with translucent status and zero decor padding.
     * On API 28+ it also lays out into short-edge display cutouts. The final setAttributes applies
     * lp. A dimAmount outside 0..1 leaves the dim unchanged, so the -1 from
     * setFullScreenTransparent only skips the dim change.
     */
    public BaseDialog setFullScreenDim(float dimAmount) {
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            LogU.d(logTag, "setMatchParentTransparent window is null");
            return this;
        }

        if (dimAmount >= 0 && dimAmount <= 1) {
            dialogWindow.setDimAmount(dimAmount);
        }

        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;  //高度

        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialogWindow.setAttributes(params);
            dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        dialogWindow.setAttributes(lp);
        return this;
    }

    public BaseDialog setRightButton(final View.OnClickListener clickListener, boolean dismiss) {
        View viewById = getRightButton();
        if (viewById == null) {
            LogU.d(logTag, "setRightButton no view");
            return this;
        }
        viewById.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (dismiss) {
                    dismiss(); // 点了右边取消就直接取消了
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        return this;
    }

    /**
     * Anchors the window to the top. A viewHeight of -1 (MATCH_PARENT) takes a full-screen path
     * that pads the decor view by topBar at the top. Any other height keeps full width and, unless
     * topBar is -1, turns topBar into a vertical margin fraction.
     */
    public BaseDialog setTopGravityLayout(float dimAmount, final boolean isAnim, final int viewHeight, final int topBar) {
        Window window = this.getWindow();
        if (window == null) {
            LogU.d(logTag, "setMatchParentTransparent window is null");
            return this;
        }

        window.setGravity(Gravity.TOP);

        if (dimAmount >= 0 && dimAmount <= 1) {
            window.setDimAmount(dimAmount);
        }
        if (isAnim) {
            window.setWindowAnimations(R.style.d);
        }

        if (viewHeight == -1) { // MATCH_PARENT
            window.getDecorView().setPadding(0, topBar, 0, 0);

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;  //高度

            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(params);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            window.setAttributes(lp);
        } else {
            if (topBar != -1) {
                WindowManager.LayoutParams attr = window.getAttributes();
                // The margin is a fraction, not pixels: a topBar of 120 with ScreenL.h() returning
                // 2400 gives 0.05.
                attr.verticalMargin = ((float) topBar) / ScreenL.h();
            }

            // 0 or less means wrap content; a positive value is the exact height.
            if (viewHeight <= 0) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
            }
        }
        return this;
    }

    public BaseDialog setMessage(Object message) {
        TextView viewById = findViewById(R.id.S);
        ViewL.setTextAny(viewById, message, false, true);
        return this;
    }

    @Override
    public void onPageData(Object object) {

    }

    public BaseDialog resetWindowSize() {
        setWindowSize(0, 0);
        return this;
    }

    /**
     * Narrower than isPageGone: it does not check activity.isPageGone or pagePresenter.active.
     */
    @Override
    public boolean isNotActive() {
        return !isShowing() || activity == null || activity.isFinishing();
    }

    /**
     * A zero width becomes the R.dimen.a dimension, and a zero height becomes WRAP_CONTENT. Other
     * values, including MATCH_PARENT (-1), go to setLayout unchanged. resetWindowSize passes 0, 0
     * to get both defaults.
     */
    public BaseDialog setWindowSize(int width, int height) {
        Window window = this.getWindow();
        if (window == null) {
            LogU.d(logTag, "setWH window is null");
            return this;
        }
        if (width == 0) {
            width = AppHelper.getDimen(R.dimen.a);
        }
        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setLayout(width, height);
        return this;
    }

    public void refreshLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.showLoadingView();
        }
    }

    /**
     * Sets the layout before initPage. Unlike BaseBindingDialog, this constructor does not call
     * initLoading or initRecycler.
     */
    public BaseDialog(BaseActivity baseActivity, int layoutResId) {
        super(baseActivity, R.style.a);
        this.activity = baseActivity;
        setContentView(layoutResId);

        initPage();
    }

    @Override
    public void onPageStateChanged(boolean active, int level) {
    }

    public BaseDialog(BaseActivity context) {
        super(context, R.style.a);
        this.activity = context;
        initPage();
    }

    public TimerH timer;

    /**
     * The TimerH and its TimerI are built only on the first call, so every later tick runs the
     * callback captured then. Later calls only change the interval and restart with the new delay.
     * Each tick posts to the UI thread, skips work when isPageGone is true, and runs
     * onTimerFinished and then callback in separate try blocks so one failure does not stop the
     * other.
     */
    public void startTimer(int millis, int delay, boolean isRepeat, Runnable callback) {
        if (timer == null) {
            timer = new TimerH(millis, new TimerI() {
                @Override
                public void onTick() {
                    runOnActivity(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPageGone()) {
                                try {
                                    onTimerFinished();
                                } catch (Exception e) {
                                    LogU.logException(e);
                                }

                                if (callback != null) {
                                    try {
                                        callback.run();
                                    } catch (Exception e) {
                                        LogU.logException(e);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
        timer.setInterval(millis);
        timer.start(delay);
        this.timerRepeat = isRepeat;
    }

    public boolean timerRepeat;

    public int customValue;

    public int customCount;

    public int widthPx;

    public boolean customFlag;

    public void onShowComplete() {

    }

    /**
     * Removes the page from the activity, tells pagePresenter, calls onDismissed, then closes the
     * window. All four steps share one try, so an exception skips every step after it.
     */
    @Override
    public void dismiss() {
        try {
            activity.pagePresenter.removePage(this);

            pagePresenter.onPageDismiss();

            onDismissed();

            super.dismiss();
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void showLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.showLoading();
        }
    }

    @Override
    public void onListData(Object object) {

    }

    @Override
    public void hideLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.hideLoading();
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public void onLoadData(Object data) {
    }

    /**
     * Passes data to loadingPresenter when it exists, otherwise straight to onLoadData.
     * pagePresenter.onLoadFinished runs in both cases.
     */
    @Override
    public void onLoadResult(Object data) {
        if (loadingPresenter != null) {
            loadingPresenter.onLoadSuccess(data);
        } else {
            onLoadData(data);
        }

        pagePresenter.onLoadFinished();
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public boolean isPageGone() {
        // True when the dialog is not showing, when there is no activity, when the activity
        // reports itself gone, or when the page presenter exists and is inactive.
        return !isShowing() || activity == null || activity.isPageGone() || pagePresenter != null && !pagePresenter.active;
    }

    public BaseDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        return this;
    }

    public void onEventMessage(EventM event) {

    }

    /**
     * EventBus delivers on the main thread. Null events are dropped, and exceptions from
     * onEventMessage are caught.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventM event) {
        if (event == null) {
            return;
        }

        LogU.trace(logTag, "onEvent");

        try {
            onEventMessage(event);
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * Tries four ids in a fixed order and returns the first view found, or the result of the last
     * lookup when the others are missing. setLeftButton and getLeftTextView depend on this order.
     */
    public View getLeftButton() {
        View viewById = findViewById(R.id.i0);
        if (viewById != null) {
            return viewById;
        }

        viewById = findViewById(R.id.I);
        if (viewById != null) {
            return viewById;
        }

        viewById = findViewById(R.id.c0);
        if (viewById != null) {
            return viewById;
        }

        return findViewById(R.id.D);
    }

    /**
     * Same first-found scheme as getLeftButton, over six ids.
     */
    public View getRightButton() {
        View viewById = findViewById(R.id.t0);
        if (viewById != null) {
            return viewById;
        }

        viewById = findViewById(R.id.O);
        if (viewById != null) {
            return viewById;
        }

        viewById = findViewById(R.id.o0);
        if (viewById != null) {
            return viewById;
        }

        viewById = findViewById(R.id.L);
        if (viewById != null) {
            return viewById;
        }

        viewById = findViewById(R.id.f0);
        if (viewById != null) {
            return viewById;
        }
        return findViewById(R.id.E);
    }

    public TextView getContentView() {
        return (TextView) findViewById(R.id.F);
    }

    /**
     * Null when no button is found or the found view is not a TextView.
     */
    public TextView getLeftTextView() {
        View textView = getLeftButton();
        if (textView instanceof TextView) {
            return (TextView) textView;
        } else {
            return null;
        }
    }

    public void showDialog() {
        show();
    }

    @Override
    public void show() {
        // The early return when already showing keeps addPage from running twice for one visible
        // dialog. The page is added before the window appears.
        try {
            if (isShowing()) {
                return;
            }

            activity.pagePresenter.addPage(this);

            super.show();
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    public void onTimerFinished() {

    }

    /**
     * Needs pagePresenter, so it must run after initPage. Does nothing when the layout has no
     * loading view.
     */
    public void initLoading() {
        View viewById = findViewById(R.id.l0);
        if (viewById != null) {
            loadingPresenter = new LoadingP();
            loadingPresenter.attach(logTag, viewById, pagePresenter).bind(activity);
        }
    }

    public TextView getRightTextView() {
        View textView = getRightButton();
        if (textView instanceof TextView) {
            return (TextView) textView;
        } else {
            return null;
        }
    }

    /**
     * Builds the page presenter, calls registerEvent and binds it to the activity. pageListener
     * points back at this dialog.
     */
    public void initPage() {
        pagePresenter = new PageP(logTag, this);
        pagePresenter.registerEvent();
        pagePresenter.bind(activity);

        pageListener = this;
    }

    /**
     * Prefers an XRecyclerView and checks the plain RecyclerView id only when that one is missing.
     * With neither view, recyclerPresenter stays null.
     */
    public void initRecycler() {
        XRecyclerView viewById = findViewById(R.id.I0);
        if (viewById != null) {
            recyclerPresenter = new RvP().setPage(pagePresenter).bind(activity).attachXRecyclerView(viewById);
            return;
        }
        RecyclerView viewById1 = findViewById(R.id.w);
        if (viewById1 != null) {
            recyclerPresenter = new RvP().setPage(pagePresenter).bind(activity).attachRecyclerView(viewById1);
        }
    }

    public void clearLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.loadData();
        }
    }

    /**
     * isAndroid13 is true when this is called from the callback in registerBackCallback; in both
     * cases this method just dismisses.
     */
    public void onBackDismiss(boolean isAndroid13) { // 点击返回键
        dismiss();
    }

    /**
     * Click helper: with no clickListener a click dismisses dialog; with one, only the listener
     * runs and the dialog stays open.
     */
    static class DismissOrClickListener extends LimitClickListener {
        public View.OnClickListener clickListener;
        public BaseDialog dialog;

        @Override
        public void onLimitedClick(View view) {
            if (this.clickListener == null) {
                this.dialog.dismiss();
            } else {
                this.clickListener.onClick(view);
            }

        }
    }
}
