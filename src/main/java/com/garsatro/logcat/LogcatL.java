/*
 * Controls one process-wide overlay window hosting a LogcatFloatView, with all state in shared
 * static fields. show attaches the view through WindowManager when overlay drawing is permitted;
 * otherwise it sets wantShow, may open the permission settings, and schedules retryShow, which
 * polls every 400 ms until the view shows or 150 attempts pass. Once attached, the window switches
 * between a non-focusable mode and an input mode through setInputActive, and setBounds and
 * applyLayout move or resize it. Each resumed activity gets a touch listener that leaves input
 * mode, and destroy removes and releases the view.
 */
package com.garsatro.logcat;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.util.ToastU;

import unnamed.CutoutCompat;

/** 应用内 Logcat 悬浮窗。 */
@SuppressWarnings("unused")
public class LogcatL {

    /**
     * Shared overlay state: attached is true only between a successful addView and destroy;
     * layoutParams is created on each attach and reused by every later layout and flag update.
     */
    public static WindowManager windowManager;
    public static LogcatFloatView floatView;
    public static WindowManager.LayoutParams layoutParams;
    public static boolean attached;
    /**
     * inputActive mirrors whether the window currently uses the focusable flag set; keepFocus
     * stops activity touches from clearing edit focus.
     */
    public static boolean inputActive;
    /**
     * Set once so the lifecycle callback is registered a single time per process.
     */
    public static boolean receiverRegistered;
    public static boolean keepFocus;

    /**
     * Checks Settings.canDrawOverlays first, then falls back to the AppOps mode for the overlay
     * permission; a null context, a missing service or any exception yields false.
     */
    public static boolean canDraw(Context context) {
        if (context == null) {
            return false;
        }
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        try {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (opsManager == null) {
                return false;
            }
            return opsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                android.os.Process.myUid(),
                context.getPackageName()
            ) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static void registerLifecycle() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        // Only resume matters: each resumed activity gets the overlay touch listener; the other
        // callbacks do nothing.
        S.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                LogcatL.onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Fetched lazily from the application context and then reused; destroy does not reset it.
     */
    public static void ensureWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) S.getContext().getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Set when a show request could not complete yet; cleared only by a successful show, and read
     * by retryShow and resumeShow.
     */
    public static boolean wantShow;

    /**
     * Prevents stacking retry chains; retryCount counts attempts in the current chain.
     */
    public static boolean retryScheduled;

    public static int retryCount;

    /**
     * Each run tries to show without prompting when drawing is permitted; a null top activity is
     * accepted, since show only needs one for the permission prompt. With 150 attempts at 400 ms
     * the chain gives up after about 60 seconds, and it stops at once if wantShow was already
     * cleared.
     */
    public static void retryShow() {
        if (!wantShow) {
            resetRetry();
            return;
        }
        if (canDraw(S.getContext())) {
            Activity activity = ActivityL.getTopActivity();
            // A successful show clears wantShow and resets the retry state, which ends the chain
            // here; if addView failed, show's own scheduleRetry does nothing because this chain is
            // still marked as scheduled.
            show(activity, false);
            if (!wantShow) {
                return;
            }
        }
        retryCount++;
        if (retryCount > 150) {
            resetRetry();
            return;
        }
        // Only reached while the view is still not shown; on success, show resets the counters.
        HandlerL.postDelayed(LogcatL::retryShow, 400);
    }

    /**
     * Starts a chain only when none is running, restarting the attempt count at zero.
     */
    public static void scheduleRetry() {
        if (retryScheduled) {
            return;
        }
        retryScheduled = true;
        retryCount = 0;
        HandlerL.postDelayed(LogcatL::retryShow, 400);
    }

    /**
     * Lets the next scheduleRetry start a fresh chain.
     */
    public static void resetRetry() {
        retryScheduled = false;
        retryCount = 0;
    }

    /** 应用位置与大小。 */
    static public void setBounds(int width, int height, int x, int y) {
        // Ignored unless the overlay is attached; top-start gravity makes x and y absolute offsets
        // from the top-left corner.
        if (!attached || windowManager == null || floatView == null || layoutParams == null) {
            return;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = x;
        layoutParams.y = y;
        updateLayout();
    }

    /**
     * Full screen fills the area below the status bar: screen height 2400 with status bar 80 gives
     * a window 2320 tall at y 80, and the height is never below 1. Otherwise the window is full
     * width and anchored to the bottom, with marginBottom as the offset from the bottom edge.
     */
    static public void applyLayout(boolean fullscreen, int height, int marginBottom) {
        if (!attached || windowManager == null || floatView == null || layoutParams == null) {
            return;
        }
        layoutParams.x = 0;
        if (fullscreen) {
            int statusBar = ScreenL.getStatusBarHeight();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = Math.max(ScreenL.getScreenHeight() - statusBar, 1);
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.y = statusBar;
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            layoutParams.y = marginBottom;
        }
        updateLayout();
    }

    /**
     * Exceptions, for example when the view is not attached, are swallowed so layout changes never
     * throw.
     */
    public static void updateLayout() {
        try {
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception ignored) {
        }
    }

    public static void onResumed(Activity activity) {
        attachTouchListener(activity);
    }

    /**
     * inputActive is reset before layoutFlags is called so every freshly attached window starts
     * non-focusable with no soft-input adjustment; from Android P the window may extend into the
     * short-edge display cutout.
     */
    public static WindowManager.LayoutParams createLayoutParams() {
        inputActive = false;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            overlayType(),
            layoutFlags(),
            PixelFormat.TRANSLUCENT
        );
        params.gravity = Gravity.START | Gravity.TOP;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutCompat.setLayoutInDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        return params;
    }

    public static int overlayType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    /**
     * Idle mode adds FLAG_NOT_FOCUSABLE so key focus stays with the app below; input mode drops it
     * so an edit field in the overlay can take typing. In both modes FLAG_NOT_TOUCH_MODAL passes
     * touches outside the window to windows behind it.
     */
    public static int layoutFlags() {
        if (!inputActive) {
            return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        return WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
    }

    /**
     * The decor view tag marks windows already handled, so repeated resumes of the same activity
     * add only one listener. On ACTION_DOWN, input mode is left unless keepFocus is set; returning
     * false lets the touch continue to its normal handling.
     */
    public static void attachTouchListener(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView.getTag(R.id.u) != null) {
            return;
        }
        decorView.setTag(R.id.u, Boolean.TRUE);
        decorView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && inputActive && !keepFocus) {
                clearEditFocus();
            }
            return false;
        });
    }

    /** 应用启动时调用：测试渠道开启摇一摇打开 Logcat。 */
    public static void init() {
        startShakeIfAbc();
    }

    public static void startShakeIfAbc() {
        if (ChannelL.isAbc) {
            LogcatShakeL.start();
        }
    }

    /** 打开悬浮窗，没有权限时引导去设置。 */
    public static void show(Activity activity) {
        show(activity, true);
    }

    /**
     * A finishing activity is treated as none, so the permission prompt is skipped but retries
     * still run. Without permission, or when addView throws, the request is remembered and
     * retried; on success the view becomes visible and is either restored from its minimized state
     * or opened.
     */
    public static void show(Activity activity, boolean prompt) {
        if (activity != null && activity.isFinishing()) {
            activity = null;
        }
        if (!canDraw(S.getContext())) {
            wantShow = true;
            if (prompt && activity != null) {
                requestOverlayPermission(activity);
            }
            scheduleRetry();
            return;
        }
        ensureWindowManager();
        if (floatView == null) {
            // Created once with a device-default theme over the application context and kept
            // across show calls until destroy.
            Context overlayContext = new ContextThemeWrapper(S.getContext(), android.R.style.Theme_DeviceDefault);
            floatView = new LogcatFloatView(overlayContext);
        }
        if (!attached) {
            layoutParams = createLayoutParams();
            try {
                windowManager.addView(floatView, layoutParams);
                attached = true;
                registerLifecycle();
            } catch (Exception e) {
                wantShow = true;
                if (prompt && activity != null) {
                    requestOverlayPermission(activity);
                }
                scheduleRetry();
                return;
            }
        }
        wantShow = false;
        resetRetry();
        floatView.setVisibility(View.VISIBLE);
        if (floatView.isMinimized()) {
            floatView.restore();
        } else {
            floatView.open();
        }
    }

    /**
     * Marks the request before anything else so retries and resumeShow can complete it; the show
     * itself is posted through HandlerL with the permission prompt enabled.
     */
    static public void showOnShake(Activity activity) {
        wantShow = true;
        if (activity == null || activity.isFinishing()) {
            scheduleRetry();
            return;
        }
        HandlerL.post(() -> show(activity, true));
    }

    /**
     * Called on activity resume for a pending request: the retry chain is ensured first, so
     * polling continues even when this direct attempt is skipped for a finishing activity or
     * missing permission.
     */
    static public void resumeShow(Activity activity) {
        if (!wantShow) {
            return;
        }
        scheduleRetry();
        if (activity == null || activity.isFinishing() || !canDraw(activity)) {
            return;
        }
        HandlerL.post(() -> show(activity, false));
    }

    /** 切到主线程最小化。 */
    static public void minimizeAsync() {
        HandlerL.post(() -> {
            if (floatView != null && attached) {
                floatView.minimize();
            }
        });
    }

    public static void requestShowLater() {
        wantShow = true;
        scheduleRetry();
    }

    /**
     * Only acts while attached: switches to input mode at once and runs the action on the view 100
     * ms later.
     */
    public static void postWhenShown(Runnable action) {
        if (!attached || floatView == null) {
            return;
        }
        setInputActive(true);
        if (action != null) {
            floatView.postDelayed(action, 100);
        }
    }

    static public void clearEditFocus() {
        if (floatView != null) {
            floatView.clearEditFocus();
        }
    }

    public static void setKeepFocus(boolean keepFocus) {
        LogcatL.keepFocus = keepFocus;
    }

    /**
     * Flags and soft-input mode change only when the state actually flips, but switching off
     * always hides the keyboard for the overlay's window token, even when input mode was already
     * off.
     */
    public static void setInputActive(boolean active) {
        if (!attached || windowManager == null || floatView == null || layoutParams == null) {
            return;
        }
        if (inputActive != active) {
            inputActive = active;
            layoutParams.flags = layoutFlags();
            layoutParams.softInputMode = active
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            updateLayout();
        }
        if (!active) {
            InputMethodManager imm = (InputMethodManager) S.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(floatView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Opens the overlay permission screen for this package in a new task; if that fails, a toast
     * points to system settings instead. In both cases a retry chain is scheduled so the overlay
     * appears once permission is granted.
     */
    public static void requestOverlayPermission(Activity activity) {
        try {
            Intent stIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
            stIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(stIntent);
            ToastU.showShort("请开启悬浮窗权限，开启后将自动弹出日志");
        } catch (Exception e) {
            ToastU.showShort("请在系统设置中开启悬浮窗权限");
        }
        scheduleRetry();
    }

    /** 销毁悬浮窗。 */
    static public void destroy() {
        // removeView errors are ignored so the view is still released and the static state reset;
        // the next show builds a new view and new layout params.
        if (floatView != null && attached && windowManager != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception ignored) {
            }
            attached = false;
        }
        if (floatView != null) {
            floatView.release();
            floatView = null;
        }
        layoutParams = null;
        inputActive = false;
        setKeepFocus(false);
    }

    static public void destroyAsync() {
        HandlerL.post(LogcatL::destroy);
    }

}
