/*
 * Base for bottom-anchored dialogs that inflate a view binding and drive a page presenter through
 * the fragment lifecycle. onCreate resolves the host activity and dialog style. onCreateView then
 * builds the page presenter, passes on arguments, inflates the layout, sets the window, attaches
 * optional loading and recycler presenters, and calls initView and onViewReady. The window size
 * chosen by configureWindow is kept in dialogWidth and dialogHeight and reapplied on every resume.
 */
package com.garsatro.common.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatro.common.R;
import com.garsatro.common.api.runnable.WindowRunnable;
import com.garsatro.common.event.EventM;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.LoadingP;
import com.garsatro.common.page.presenter.RvP;
import com.garsatro.common.page.presenter.base.PageI;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ViewBindingU;
import com.garsatro.common.view.recyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogFragment<Binding extends ViewBinding> extends DialogFragment implements PageI {

    public final String tag                  = getClass().getSimpleName();
    public PageP        pagePresenter;
    public PageI        pageListener;
    public LoadingP     loadingPresenter;
    public RvP          recyclerPresenter;
    public BaseActivity activity;

    public View rootView;

    /**
     * Both stay 0 until configureWindow's window task runs, and onResume skips reapplying the
     * layout while either is 0.
     */
    public int dialogWidth;
    public int dialogHeight;

    public Binding binding;

    @Override
    public void onData(Object data) {

    }

    @Override
    public boolean isActivityGone() {
        // Reports the page as gone unless the host activity is known, not finishing, and this
        // fragment is not being removed.
        if (activity != null && !activity.isFinishing() && !isRemoving()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onLoadResult(boolean success, int code) {

    }

    public void onPreInit() {
    }

    public void postToPage(Runnable runnable) {
        pagePresenter.post(runnable);
    }

    public void postToPageDelayed(Runnable runnable, long delayMillis) {
        pagePresenter.postDelayed(runnable, delayMillis);
    }

    public void onArguments(Bundle bundle) {

    }

    public abstract void initView();

    @Override
    public void onViewReady() {

    }

    public boolean runOnUi(Runnable runnable) {
        // When no activity is attached or it is finishing, the runnable is dropped and false is
        // returned. Window work scheduled before showWithTag or initActivity sets the activity
        // therefore never runs.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
            return true;
        }
        return false;
    }

    public BaseDialogFragment configureWindow(float dimAmount, boolean animate, int height) {
        runOnWindow(new WindowRunnable() {
            @Override
            public void runOnWindow(Window window) {
                window.setGravity(Gravity.BOTTOM);
                // Dim values from 0 to 1 are used as given, and -1 selects the default 0.6. Any
                // other value leaves the window's dim unchanged.
                if (dimAmount >= 0 && dimAmount <= 1) {
                    window.setDimAmount(dimAmount);
                } else if (dimAmount == -1) {
                    window.setDimAmount(.6f);
                }

                if (animate) {
                    window.setWindowAnimations(R.style.c);
                }

                // A height of 0 or less means WRAP_CONTENT, and the width is always MATCH_PARENT
                // (-1). For example, height 1280 gives setLayout(-1, 1280) and dialogHeight 1280,
                // while height 0 gives dialogHeight -2, the WRAP_CONTENT value.
                int lp = height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
                window.setLayout(-1, lp);

                dialogWidth = -1;
                dialogHeight = height > 0 ? height : -2;
                ScreenL.setupWindow(window);
            }
        });

        return this;
    }

    /**
     * Passing true gives dim 0 (no dimming) and false gives -1 (default 0.6). The window always
     * animates and wraps its content.
     */
    public BaseDialogFragment setDimmed(boolean animate) {
        return configureWindow(animate ? 0 : -1, true, 0);
    }

    public BaseDialogFragment setTwoThirdsHeight() {
        // Uses integer math: a 1920-pixel screen gives 1920 * 2 / 3 = 1280 pixels of dialog
        // height, with no dimming.
        return configureWindow(0, true, ScreenL.getScreenHeight() * 2 / 3);
    }

    public BaseDialogFragment setDimmedTwoThirds(boolean animate) {
        return configureWindow(animate ? 0 : -1, true, 2 * ScreenL.getScreenHeight() / 3);
    }

    public void showInActivity(BaseActivity activity) {
        showWithTag(activity, "");
    }

    /**
     * The activity is stored before show so that runOnUi and initActivity have a host. Failures
     * from show are logged, not thrown.
     */
    public void showWithTag(BaseActivity activity, String tag) {
        this.activity = activity;
        try {
            show(activity.getSupportFragmentManager(), tag);
        } catch (Exception ex) {
            LogU.error(ex);
        }
    }

    /**
     * Returns null, with a warning, before the dialog exists or when it has no window, so callers
     * must check the result.
     */
    public Window getWindow() {
        Dialog dialog = getDialog();

        if (dialog == null) {
            LogU.warn(tag, "getWindow getDialog() is null");
            return null;
        }

        Window window = dialog.getWindow();

        if (window == null) {
            LogU.warn(tag, "getWindow is null");
            return null;
        }
        return window;
    }

    public Window runOnWindow(WindowRunnable runnable) {
        Window window = getWindow();
        if (window != null && runnable != null) {
            // The window is captured now, but the runnable goes through runOnUi, which skips it if
            // the activity is missing or finishing.
            runOnUi(() -> runnable.runOnWindow(window));
        }
        return window;
    }

    /**
     * Runs from both onCreate and onCreateView. The early return keeps an activity already set by
     * showWithTag, and a host that is not a BaseActivity leaves activity null.
     */
    public final void initActivity() {
        if (activity != null) {
            return;
        }
        FragmentActivity activity = getActivity();

        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
        } else {
            LogU.warn(tag, "initActivity baseActivity is null");
        }
    }

    /**
     * Must run after initPresenter has created pagePresenter, because the loading and recycler
     * presenters attach to it. By the time initView runs, binding, rootView and any presenters are
     * already in place.
     */
    public final void initLayout() {
        binding = (Binding) ViewBindingU.inflateBinding(this, getLayoutInflater());
        rootView = binding.getRoot();
        setDimmed(true);
        initLoading();
        initRecycler();
        initView();
        onViewReady();
    }

    public void initLoading() {
        // The loading presenter exists only when the layout contains a view with id l0. Otherwise
        // showLoading, hideLoading and showData skip it.
        View loadingView = rootView.findViewById(R.id.l0);

        if (loadingView != null) {
            loadingPresenter = new LoadingP();
            loadingPresenter.attach(tag, loadingView, pagePresenter)
                    .attachActivity(activity);
        }
    }

    public void initRecycler() {
        // An XRecyclerView with id I0 takes precedence, and a plain RecyclerView with id w is
        // looked up only when it is absent. If neither is found, recyclerPresenter stays null.
        XRecyclerView xRecyclerView = rootView.findViewById(R.id.I0);

        if (xRecyclerView != null) {
            recyclerPresenter = ((RvP) ((RvP) new RvP().attachPage(pagePresenter))
                    .attachActivity(activity))
                    .attachXRecyclerView(xRecyclerView);
            return;
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.w);

        if (recyclerView != null) {
            recyclerPresenter = ((RvP) ((RvP) new RvP().attachPage(pagePresenter))
                    .attachActivity(activity))
                    .attachRecyclerView(recyclerView);
        }
    }

    public void initPresenter() {
        pagePresenter = new PageP(tag, this);
        pagePresenter.registerEvent();
        pagePresenter.attachActivity(activity);
        pageListener = this;

        // Arguments are delivered before initLayout so that onArguments can set state that
        // initView reads. When no arguments were set, onArguments is not called.
        Bundle arguments = getArguments();
        if(arguments != null) {
            onArguments(arguments);
        }

        initLayout();
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through the state-loss variant, so dismissing after the activity has
        // saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Also removes a dialog that is not created yet or is hidden while the activity is stopped.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception ex) {
            LogU.error(ex);
        }
    }

    @Override
    public BaseList getList() {
        return null;
    }

    @Override
    public void onDataLoaded(Object o) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void hideLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.hide();
        }
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void onShowData(Object o) {

    }

    @Override
    public void showData(Object o) {
        // With a loading presenter the content goes to it, and without one onShowData receives it
        // directly. pagePresenter must already exist, so this is valid only after onCreateView.
        if (loadingPresenter != null) {
            loadingPresenter.showContent(o);
        } else {
            onShowData(o);
        }
        pagePresenter.afterDataShown();
    }

    @Override
    public boolean canExit() {
        // Exit is allowed when the fragment is being removed, no activity is known, or the
        // activity allows it. Otherwise it is blocked while the page presenter is missing or still
        // active.
        if (isRemoving()) {
            return true;
        }

        if (activity == null || activity.canExit()) {
            return true;
        }

        if (pagePresenter == null || pagePresenter.active) {
            return false;
        }

        return true;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogU.info(tag, "onCreate");

        initActivity();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogU.info(tag, "onCreateView");
        initActivity();
        initPresenter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        LogU.info(tag, "onDestroy");
        if (pagePresenter != null) {
            pagePresenter.destroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventM event) {
        // EventBus delivers events on the main thread, and exceptions thrown by onMessageEvent are
        // logged instead of reaching the bus.
        if (event == null) {
            return;
        }

        LogU.info(tag, "onEvent");
        try {
            onMessageEvent(event);
        } catch (Exception ex) {
            LogU.error(ex);
        }
    }

    public void onMessageEvent(EventM event) {

    }

    @Override
    public void onPause() {
        super.onPause();

        if (pagePresenter != null) {
            pagePresenter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the size recorded by configureWindow on each resume; with the defaults set in
        // initLayout that is setLayout(-1, -2).
        if (dialogWidth != 0 && dialogHeight != 0) {
            runOnWindow(new WindowRunnable() {
                @Override
                public void runOnWindow(Window window) {
                    window.setLayout(dialogWidth, dialogHeight);
                }
            });
        }

        if (pagePresenter != null) {
            pagePresenter.resume();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Marks the page active so that canExit blocks exit while the dialog is up. This applies
        // only when a presenter already exists from an earlier showing.
        if (pagePresenter != null) {
            pagePresenter.active = true;
        }
        try {
            // Removing this fragment first, in its own transaction, clears any earlier instance
            // before super.show adds it again.
            manager.beginTransaction()
                    .remove(this)
                    .commit();

            super.show(manager, tag);
        } catch (Exception ex) {
            LogU.error(ex);
        }
    }

    @Override
    public void showLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.show();
        }
    }

    // PageI 中以其他名字声明的回调，转到本类的对应方法
    @Override
    public void onCreateContent() { onViewReady(); }
    @Override
    public void onLoadData(Object data) { onShowData(data); }
    /**
     * onLoadResult with data runs the full showData path, unlike onLoadData, which goes straight
     * to onShowData.
     */
    @Override
    public void onLoadResult(Object data) { showData(data); }
    @Override
    public boolean isPageGone() { return isActivityGone(); }
    @Override
    public boolean isNotActive() { return isActivityGone(); }
    @Override
    public void onPageStateChanged(boolean immediately, int extra) { }
    @Override
    public void onListData(Object data) { }
    @Override
    public BaseList getListModel() { return getList(); }
    @Override
    public void onPageData(Object data) { onData(data); }
    @Override
    public void onDismissed() { }
}
