/*
 * Base fragment that inflates its view binding during onCreate, wires a page presenter plus an
 * optional loading presenter and list presenter, and then loads data once. onCreate stores the
 * host activity, calls onInit, then initPresenters, which creates the PageP, reads the arguments
 * and calls initBinding. initBinding looks up fixed view ids to decide which presenters exist and
 * runs lazyLoad at once unless shouldLoadOnCreate returns false, in which case onResume runs it.
 * lazyLoad calls initView and fetchData once per instance, guarded by the loaded flag. Load
 * results reach the page through handleLoadResult, which lets the loading presenter update the
 * loading view before onDataReady runs.
 */
package com.garsatro.common.page.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatro.common.R;
import com.garsatro.common.event.EventM;
import com.garsatro.common.logic.StatusL;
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

public abstract class BaseFragment<Binding extends ViewBinding> extends Fragment implements PageI {
    /**
     * Simple name of the concrete subclass; used as the log tag, given to PageP, and appended to
     * the loading presenter's tag in initLoadingPresenter.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Created once in initBinding during onCreate and returned again by every onCreateView, so the
     * same view object outlives view recreation.
     */
    public View rootView;
    public Binding binding;
    public BaseActivity activity;

    /**
     * Set to this in initPresenters; BaseLoadFragment reads its data through this reference.
     */
    public PageI pageCallback;
    public PageP pagePresenter;
    public LoadingP loadingPresenter;
    /**
     * Stays null unless the layout holds one of the recycler ids checked in initRecyclerPresenter.
     */
    public RvP listPresenter;

    public int pageIndex;
    public long delayMillis;
    public int loadState;
    /**
     * Set by lazyLoad after the first initView and fetchData pass; onResume and lazyLoad check it
     * so the first load runs once, and BaseLoadFragment.onVisible refreshes only once it is set.
     */
    public boolean loaded;

    /**
     * 显示空数据视图
     */
    public void showLoadingView() {
        if (loadingPresenter != null) {
            loadingPresenter.showLoadingView();
        }
    }

    /**
     * 更新加载状态视图
     */
    public void updateLoadingState(Object result) {
        if (loadingPresenter != null) {
            loadingPresenter.showOrHideEmpty(result);
        }
    }

    @Override
    public void onDataLoaded(Object o) {
    }

    @Override
    public boolean isActivityInvalid() {
        // The page counts as invalid with no host activity, a finishing activity, or a fragment
        // being removed; isPageGone and isNotActive return this same answer.
        return activity == null || activity.isFinishing() || isRemoving();
    }

    @Override
    public void requestData(boolean onCreate, int targetPageIndex) {
    }

    @Override
    public BaseList getList() {
        return null;
    }

    @Override
    public void onLoadEnd(Object result) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void hideLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.hideLoading();
        }
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void onDataReady(Object result) {
    }

    @Override
    public void handleLoadResult(Object result) {
        // With a loading presenter, onLoadSuccess sets hasData, switches the empty or loading view
        // and then calls onDataReady on its own page callback; without one, onDataReady is called
        // directly. finishLoad runs after either path.
        if (loadingPresenter != null) {
            loadingPresenter.onLoadSuccess(result);
        } else {
            onDataReady(result);
        }
        pagePresenter.finishLoad();
    }

    @Override
    public boolean canGoBack() {
        // Back is allowed when the fragment is being removed, there is no activity, or the
        // activity accepts back itself; otherwise it is refused only when there is no page
        // presenter or its backBlocked flag is set. Example: activity.canGoBack() false and
        // backBlocked false returns true.
        if (!isRemoving() && activity != null && !activity.canGoBack()) {
            if (pagePresenter == null || pagePresenter.backBlocked) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object loadData2() {
        return null;
    }

    /**
     * 处理事件
     *
     * @param event 事件
     */
    public void handleEvent(EventM event) {
    }

    /**
     * 初始化方法
     */
    public void onInit() {
    }

    /**
     * 初始化Presenter
     */
    public void initPresenters() {
        // The page presenter must exist before initBinding, because the loading and list
        // presenters created there attach to it.
        pagePresenter = new PageP(tag, this);
        pagePresenter.registerEvent();
        pagePresenter.attachActivity(activity);
        pagePresenter.attachPage(this);
        pageCallback = this;
        // Arguments are read before initBinding, so initView and fetchData can already use them
        // when the first load runs from initBinding.
        Bundle args = getArguments();
        if (args != null) {
            readArguments(args);
        }
        initBinding();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogU.debug(tag, "onCreate");
        // The host must extend BaseActivity or this cast throws; the activity is stored before
        // initPresenters, which hands it to every presenter.
        activity = (BaseActivity) getActivity();
        // onInit runs before any presenter, binding or view exists.
        onInit();
        initPresenters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If rootView is still attached to an earlier container, it is removed from that container
        // so it can be added again.
        if (rootView != null) {
            LogU.trace(tag, "onCreateView", "v != null");
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
                LogU.trace(tag, "onCreateView", "removeView");
            }
        } else {
            LogU.trace(tag, "onCreateView", "v == null");
        }
        // No inflation happens here; inflater and container are unused and the view built during
        // onCreate is handed back.
        return rootView;
    }

    @Override
    public void onDestroy() {
        LogU.debug(tag, "onDestroy");
        // The presenter is released with the fragment instance, not with its view.
        if (pagePresenter != null) {
            pagePresenter.release();
        }
        super.onDestroy();
    }

    /**
     * EventM events arrive here on the main thread; exceptions thrown by a subclass's handleEvent
     * are logged and do not reach the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventM event) {
        if (event == null) {
            return;
        }
        LogU.debug(tag, "onEvent");
        try {
            handleEvent(event);
        } catch (Exception e) {
            LogU.logException(e);
        }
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
        // This is where the first load happens for subclasses whose shouldLoadOnCreate returns
        // false; later resumes skip it.
        if (!loaded) {
            lazyLoad();
        }
        if (pagePresenter != null) {
            pagePresenter.resume();
        }
    }

    /**
     * 读取传入参数
     *
     * @param args 参数集
     */
    public void readArguments(Bundle args) {
    }

    public final void initBinding() {
        // The unchecked cast relies on ViewBindingU inflating the binding class that matches this
        // fragment's Binding type argument.
        binding = (Binding) ViewBindingU.inflateBinding(this, getLayoutInflater());
        rootView = binding.getRoot();
        // The status view and both presenters are set up before lazyLoad, because initView and
        // fetchData may use them.
        initStatusView();
        initLoadingPresenter();
        initRecyclerPresenter();
        if (shouldLoadOnCreate()) {
            lazyLoad();
        }
    }

    /**
     * 初始化root的加载
     */
    public void initLoadingPresenter() {
        // The loading presenter exists only if the layout contains a view with id l0; without it
        // every loading method of this class does nothing.
        View vLoading = rootView.findViewById(R.id.l0);
        if (vLoading != null) {
            (loadingPresenter = new LoadingP())
                    .attach(tag, vLoading, pagePresenter)
                    .attachActivity(activity);
        }
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerPresenter() {
        // The XRecyclerView id is tried first; a plain RecyclerView with id w is used only when it
        // is absent, and with neither view listPresenter stays null.
        XRecyclerView recyclerView = rootView.findViewById(R.id.I0);
        if (recyclerView != null) {
            listPresenter = new RvP()
                    .attachPagePresenter(pagePresenter)
                    .attachActivity(activity)
                    .attachXRecyclerView(recyclerView);
        } else {
            RecyclerView mRecyclerView = rootView.findViewById(R.id.w);
            if (mRecyclerView != null) {
                listPresenter = new RvP()
                        .attachPagePresenter(pagePresenter)
                        .attachActivity(activity)
                        .attachRecyclerView(mRecyclerView);
            }
        }
    }

    /**
     * 初始化视图，首次加载时调用
     */
    public abstract void initView();

    /**
     * 初始化StatusBar
     */
    public void initStatusView() {
        StatusL.adjustHeightToStatusBar(rootView.findViewById(R.id.w0));
    }

    @Override
    public void showLoading() {
        if (loadingPresenter != null) {
            loadingPresenter.showLoadingState();
        }
    }

    /**
     * 加载数据
     */
    public final void lazyLoad() {
        if (loaded) {
            return;
        }
        initView();
        fetchData();
        // loaded is set only after fetchData returns, so an exception in initView or fetchData
        // leaves it false and the next onResume tries again.
        loaded = true;
    }

    @Override
    public abstract void fetchData();

    /**
     * Override to return false to move the first load from onCreate to the first onResume.
     */
    public boolean shouldLoadOnCreate() {
        return true;
    }

    /**
      重新加载数据
     */
    public void reloadData() {
        if (loadingPresenter != null) {
            loadingPresenter.loadData();
        }
    }

    public void onVisible() {
    }

    public void postDelayed(Runnable runnable, long delay) {
        pagePresenter.postDelayed(runnable, delay);
    }

    // PageI 中以其他名字声明的回调，转到本类的对应方法
    @Override
    public void onCreateContent() { }
    @Override
    public void onLoadData(Object data) { onDataReady(data); }
    @Override
    public void onLoadResult(Object data) { handleLoadResult(data); }
    @Override
    public boolean isPageGone() { return isActivityInvalid(); }
    @Override
    public boolean isNotActive() { return isActivityInvalid(); }
    @Override
    public void onPageStateChanged(boolean immediately, int extra) { }
    @Override
    public void onListData(Object data) { }
    @Override
    public BaseList getListModel() { return getList(); }
    @Override
    public void onPageData(Object data) { }
    @Override
    public Object getData() { return loadData2(); }
    @Override
    public void onDismissed() { }
}
