/*
 * Common base for screens. onCreate sets the enter animation, portrait orientation, back handling
 * and navigation bar padding, then calls onPreCreate and init. init creates the PageP presenter,
 * checks the intent and runs initContent, which inflates the view binding and then sets up the
 * status bar, loading, recycler, initView and initData in that order. Loading UI comes either from
 * a LoadingP attached to a layout view or from a LoadingDialog built on demand. Lifecycle
 * callbacks are passed to the presenter, and finish applies the exit animation unless skipExitAnim
 * is set.
 */
package com.garsatro.common.page.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsatro.common.R;
import com.garsatro.common.dialog.LoadingDialog;
import com.garsatro.common.event.EventM;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.presenter.LoadingP;
import com.garsatro.common.page.presenter.RvP;
import com.garsatro.common.page.presenter.base.PageI;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.util.ViewBindingU;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.recyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<Binding extends ViewBinding> extends AppCompatActivity implements PageI {
    /**
     * Simple name of the runtime subclass, used as the log tag and the presenter name.
     */
    public final String className = getClass().getSimpleName();
    public BaseActivity activity = this;
    public Binding binding;
    public PageP pagePresenter;
    public LoadingP loadingPresenter;
    public RvP recyclerPresenter;
    /**
     * Set to this in init and null before that.
     */
    public PageI page;
    public int state;
    /**
     * Read by finish to choose between no animation and applyExitAnim.
     */
    public boolean skipExitAnim;
    /**
     * Created on the first showLoadingMessage call and reused afterwards.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogU.g(className, "onCreate");
        applyEnterAnim();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //监听手机返回键
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack(true);
            }
        });
        //监听导航栏
        getWindow().setNavigationBarColor(Color.WHITE);
        // The inset listener is installed only when ScreenL reports no on-screen navigation bar
        // and the API level is 35 or higher.
        if (!ScreenL.hasOnScreenNavigationBar() && Build.VERSION.SDK_INT >= 35) {
            //android15强制edge-to-edge
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View decorView, WindowInsetsCompat insets) {
                    Insets systemGestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
                    // A non-zero left or right gesture inset is treated as gesture navigation, and
                    // the decor view is then left unchanged. Otherwise the bottom is padded by the
                    // navigation bar height, left and right padding are cleared, the top padding
                    // is kept and the background is painted white. Returning the insets unconsumed
                    // lets child views still receive them.
                    if (systemGestures.left > 0 || systemGestures.right > 0) {
                        LogU.h(className, "当前为手势导航模式, 导航栏高度", systemGestures.bottom);
                    } else {
                        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        LogU.h(className, "当前为三按键导航模式, 导航栏高度", systemBars.bottom);
                        decorView.setPadding(0, decorView.getPaddingTop(), 0, systemBars.bottom);
                        decorView.setBackgroundColor(Color.WHITE);
                    }
                    return insets;
                }
            });
        }
        //子类可在此完成相关的初始化
        onPreCreate();
        init();
    }

    public void onPreCreate() {

    }

    public void init() {
        (pagePresenter = new PageP(className, this)).bindActivity(activity);
        pagePresenter.registerEvent();
        page = this;
        // An invalid intent shows a toast and finishes. initContent is then skipped, so binding
        // stays null and initView and initData never run.
        if (!isIntentValid(getIntent())) {
            finishWithError();
            return;
        }
        initContent();
        afterCreate();
    }

    public int getPageType() {
        return getPageMode();
    }

    public int getPageMode() {
        return 0;
    }

    public boolean isIntentValid(Intent intent) {
        return true;
    }

    /**
     * 初始化内容
     */
    public final void initContent() {
        // When inflation returns null, no content view is set here. The id lookups in the
        // following steps then find only views already on the window.
        binding = (Binding) ViewBindingU.inflateBinding(this, getLayoutInflater());
        if (null != binding) {
            //有binding使用binding作为内容
            setContentView(binding.getRoot());
        }
        // Framework setup runs before initView and initData, so subclass code can already use
        // loadingPresenter and recyclerPresenter.
        initStatusBar();
        initLoading();
        initRecycler();
        initView();
        initData();
    }

    /**
     * 初始化Loading, 子类不用关注
     */
    public void initLoading() {
        View loadingView = findViewById(R.id.l0);
        // Only layouts containing the l0 view get a LoadingP. Otherwise loadingPresenter stays
        // null and every loading method below does nothing.
        if (null != loadingView) {
            (loadingPresenter = new LoadingP()).attach(className, loadingView, pagePresenter).bindActivity(activity);
        }
    }

    /**
     * 初始化Recycler, 子类不用关注
     */
    public void initRecycler() {
        XRecyclerView xRecyclerView = findViewById(R.id.I0);
        // An XRecyclerView takes precedence; the plain RecyclerView is looked up only when none is
        // found.
        if (null != xRecyclerView) {
            recyclerPresenter = ((RvP) ((RvP) new RvP().setPagePresenter(pagePresenter)).bindActivity(activity)).attachXRecyclerView(xRecyclerView);
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.w);
        if (null != recyclerView) {
            recyclerPresenter = ((RvP) ((RvP) new RvP().setPagePresenter(pagePresenter)).bindActivity(activity)).attachRecyclerView(recyclerView);
        }
    }

    /**
     * 适配状态栏
     */
    public void initStatusBar() {
        StatusL.setTransparentStatusBar(this);
        StatusL.setLightStatusBar(this, true);
        StatusL.adjustHeightToStatusBar(findViewById(R.id.w0));
        View topBarView = findViewById(R.id.m0);
        if (null != topBarView) {
            StatusL.adjustHeightToStatusBar(topBarView);
            // The k0 click listener is set only when the m0 top bar exists, and it routes to
            // goBack(false).
            try {
                findViewById(R.id.k0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack(false);
                    }
                });
            } catch (Exception e) {
                //布局中没有返回按钮时忽略
            }
        }
    }

    public View findTopBarView() {
        return findViewById(R.id.z0);
    }

    public HorizontalMenuView findMenuView() {
        return (HorizontalMenuView) findViewById(R.id.A0);
    }

    public TextView findTitleView() {
        return (TextView) findViewById(R.id.S);
    }

    public ImageView findBackView() {
        return (ImageView) findViewById(R.id.X);
    }

    public ImageView findTopEndImage() {
        return (ImageView) findViewById(R.id.s);
    }

    public TextView findTopEndText() {
        return (TextView) findViewById(R.id.T);
    }

    public void setTopBarTitle(Object title) {
        // Makes the back button visible in addition to setting the title.
        setTopBackVisible(true);
        setTopTitle(title);
    }


    @Override
    public Object getData() {
        return null;
    }

    @Override
    public BaseList getListModel() {
        return null;
    }

    @Override
    public boolean isNotActive() {
        // True once the activity is finishing, and also true if the activity field has been
        // cleared.
        return null == activity || activity.isFinishing();
    }


    @Override
    public void handleMessage(Message msg) {

    }

    public void postTask(Runnable runnable) {
        pagePresenter.postTask(runnable);
    }

    public void postDelayedTask(Runnable runnable, long delayMs) {
        pagePresenter.postDelayedTask(runnable, delayMs);
    }


    @Override
    public boolean isPageGone() {
        // Before init assigns pagePresenter, only isFinishing counts. After that, a presenter that
        // is no longer alive also marks the page gone.
        return isFinishing() || (null != pagePresenter && !pagePresenter.alive);
    }

    // 调用处使用的其他写法
    @Override
    public void onCreateContent() { }
    /**
     * Aliases kept for call sites: the first two check finishing or destroyed, and isPageClosed
     * matches isPageGone.
     */
    public boolean isFinishedOrDestroyed() { return isFinishing() || isDestroyed(); }
    public boolean isFinished() { return isFinishedOrDestroyed(); }
    public boolean isPageClosed() { return isPageGone(); }

    public void setTopBackVisible(boolean visible) {
        View view = findBackView();
        if (null == view) {
            LogU.d(className, "setTopBack View is null");
            return;
        }
        // Each visible call installs a new listener that routes to goBack(false).
        if (visible) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack(false);
                }
            });
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部右侧图标
     */
    public void setTopEndIcon(int res, View.OnClickListener onClickListener) {
        ImageView view = findTopEndImage();
        if (null == view) {
            LogU.d(className, "setTopEndIV View is null");
            return;
        }
        view.setImageResource(res);
        view.setOnClickListener(onClickListener);
        view.setVisibility(View.VISIBLE);
    }

    public void setTopEndText(Object textStr, View.OnClickListener onClickListener) {
        TextView view = findTopEndText();
        if (null == view) {
            LogU.d(className, "setTopEndTV View is null");
            return;
        }
        ViewL.setTextAny(view, textStr, false, false);
        view.setOnClickListener(onClickListener);
        view.setVisibility(View.VISIBLE);
    }

    public void setTopTitle(Object textStr) {
        TextView view = findTitleView();
        if (null == view) {
            LogU.d(className, "setTopTitle View is null");
            return;
        }
        ViewL.setTextAny(view, textStr, true, true);
    }

    public abstract void initView();

    @Override
    public abstract void initData();

    public void showDefaultLoading() {
        showLoadingMessage(null);
    }

    @Override
    public void showLoading() {
        if (null != loadingPresenter) {
            loadingPresenter.showLoading();
        }
    }

    public void showLoadingMessage(String message) {
        // Returns without touching the dialog when the page is gone. Otherwise the work is posted
        // to the UI thread, so this can be called from any thread, and dialog errors are logged
        // rather than thrown.
        if (isPageGone()) {
            return; //界面已销毁则不弹窗
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null == loadingDialog) {
                        loadingDialog = new LoadingDialog(activity);
                    }
                    loadingDialog.showLoading2(message, false);
                } catch (Exception e) {
                    LogU.o(e);
                }
            }
        });
    }

    public void loadPageData() {
        if (null != loadingPresenter) {
            loadingPresenter.loadData();
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingPresenter) {
            loadingPresenter.hideLoading();
        }
    }

    public void hideLoadingView() {
        if (null != loadingPresenter) {
            loadingPresenter.showLoadingView();
        }
    }

    public void dismissLoadingDialog() {
        // Both dismissal methods act only on a dialog created by showLoadingMessage; before that
        // they do nothing.
        if (null != loadingDialog) {
            loadingDialog.dismissDialog();
        }
    }

    public void hideLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismissWithMinDuration();
        }
    }

    public void setLoadingData(Object data) {
        if (null != loadingPresenter) {
            loadingPresenter.showOrHideEmpty(data);
        }
    }

    @Override
    public void onDismissed() {
        onPageDestroy();
    }

    @Override
    public void onLoadResult(Object data) {
        // With a loading presenter the result goes to its onLoadSuccess, otherwise straight to
        // onLoadData. The presenter is told the data has loaded in either case.
        if (null != loadingPresenter) {
            loadingPresenter.onLoadSuccess(data);
        } else {
            onLoadData(data);
        }
        pagePresenter.notifyDataLoaded();
    }

    @Override
    public void onLoadData(Object data) {

    }

    @Override
    public void onPageData(Object data) {

    }

    @Override
    public void onListData(Object data) {

    }

    @Override
    public void onPageStateChanged(boolean isStop, int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != pagePresenter) {
            pagePresenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != pagePresenter) {
            pagePresenter.pause();
        }
        // onLeave runs on every pause, after the presenter has paused.
        onLeave();
    }

    @Override
    public void onDestroy() {
        LogU.g(className, "onDestroy");
        if (null != pagePresenter) {
            // The presenter is torn down before the framework destroy runs.
            pagePresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * 如果子类和父类都需要订阅事件, 子类需自己实现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventM eventM) {
        if (null == eventM) {
            return;
        }
        LogU.g(className, "onEvent");
        // Exceptions from the subclass handler are logged, so they do not escape into EventBus
        // delivery on the main thread.
        try {
            handleEvent(eventM);
        } catch (Exception e) {
            LogU.o(e);
        }
    }

    public void handleEvent(EventM eventM) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogU.g(className, "onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        // Only RESULT_OK results reach onResultOk; cancelled or custom result codes stop here.
        if (resultCode == Activity.RESULT_OK) {
            onResultOk(requestCode, data);
        }
    }

    /**
     * 界面返回结果码为Activity.RESULT_OK时
     */
    public void onResultOk(int requestCode, Intent data) {
    }

    public void applyEnterAnim() {
        overridePendingTransition(R.anim.f, R.anim.h);
    }

    public void applyExitAnim() {
        overridePendingTransition(R.anim.e, R.anim.i);
    }

    /**
     * 跳过退出动画
     */
    public void finishSkipAnim() {
        // The flag must be set before finish, which reads it to choose the (0, 0) transition.
        skipExitAnim = true;
        finish();
    }

    public void goBack(boolean isBackClick) {
        // isBackClick is true from the system back dispatcher and false from the top bar buttons.
        // Override onClickBack to intercept back, since by default both cases just finish.
        onClickBack(isBackClick);
    }

    public void onClickBack(boolean checkHistory) {
        finish();
    }

    public void closePage() {
        finish();
    }

    public void finishWithError() {
        ToastU.showResource(R.string.x);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override comes after super.finish so it applies to this exit; (0, 0)
        // disables the animation.
        if (skipExitAnim) {
            overridePendingTransition(0, 0);
        } else {
            applyExitAnim();
        }
    }
}
