/*
 * Detects the soft keyboard by keeping an invisible, zero-width, full-height popup over the
 * activity and measuring how much of its window the keyboard covers. initialize configures the
 * popup, registers it as a global layout listener on its own content view and calls showPopup,
 * which shows it on a later UI-thread pass. Each layout pass in onGlobalLayout derives a keyboard
 * height and reports shown, hidden or height-changed events to a KeyboardStateI. release unhooks
 * the listener, closes the window and drops the activity and listener; after that, every callback
 * returns early.
 */
package com.garsatro.common.view.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garsatro.common.logic.ScreenL;

/**
 * 软键盘监听器
 */
public class KeyboardPopupWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Height from the previous completed pass. Zero means none yet, so onHeightChanged is never
     * sent from zero.
     */
    public int lastKeyboardHeight = 0;
    public int screenHeight = 0;
    /**
     * Largest visible-frame bottom seen so far, taken as the bottom with no keyboard. It only
     * grows.
     */
    public int maxVisibleBottom;
    public int navBarHeight = 0;
    public KeyboardStateI stateListener;
    public boolean keyboardShown;
    /**
     * Set once by release and never cleared, so a released popup cannot be shown or report again.
     */
    public boolean released = false;
    /**
     * Set after showAtLocation succeeds; onGlobalLayout ignores passes before that.
     */
    public boolean shownAtLocation = false;
    public Activity activity;

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        initialize();
    }

    public final void initialize() {
        // If the activity is finishing or destroyed, nothing is set up or shown, and the popup
        // never reports.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View parentView = new View(activity);
        setContentView(parentView);
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        // ADJUST_RESIZE with INPUT_METHOD_NEEDED lets this popup's visible frame shrink above the
        // keyboard, which is what onGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        showPopup();
    }

    @Override
    public void dismiss() {
        release();
        super.dismiss();
    }

    public void release() {
        if (released) {
            return;
        }
        // Marked before dismiss is called, because the overridden dismiss calls release again and
        // would otherwise recurse.
        released = true;
        if (getContentView() != null) {
            ViewTreeObserver observer = getContentView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }
        }
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stateListener = null;
        activity = null;
    }

    public final void showPopup() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View parentView = activity.getWindow().getDecorView();
        // The show is deferred with post, so the checks are repeated inside the task in case
        // release ran or the activity finished in between.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                if (!released && activity != null && !activity.isFinishing()
                        && !activity.isDestroyed()) {
                    try {
                        if (!isShowing()) {
                            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
                            shownAtLocation = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public void setStateListener(final KeyboardStateI listener) {
        this.stateListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (released) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        if (!shownAtLocation) {
            return;
        }
        int visibleHeight = 0;
        try {
            Rect r = new Rect();
            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            contentView.getWindowVisibleDisplayFrame(r);
            if (r.bottom > maxVisibleBottom) {
                maxVisibleBottom = r.bottom;
            }
            // calculate screen height
            if (screenHeight == 0) {
                // Screen height is queried once and cached. A non-positive result ends this pass,
                // and the query is retried on the next one.
                screenHeight = ScreenL.getRealScreenHeight(activity);
                if (screenHeight <= 0) {
                    return;
                }
            }
            // Keyboard height is the drop in visible bottom; for example, max bottom 2000 and
            // current bottom 1200 give 800.
            visibleHeight = maxVisibleBottom - r.bottom;
            // When the frame reaches the full screen height under immersive navigation, the
            // navigation bar height (queried once) is subtracted, with the result floored at zero.
            if (maxVisibleBottom == screenHeight && ScreenL.isImmersiveNavigation(activity)) {
                if (navBarHeight == 0) {
                    navBarHeight = ScreenL.queryNavigationBarHeight();
                }
                visibleHeight = Math.max(0, visibleHeight - navBarHeight);
            }
            // A drop above half the screen is not treated as a keyboard, and the pass ends without
            // updating lastKeyboardHeight; with screen 2000, anything above 1000 is ignored.
            if (visibleHeight > 0) {
                float maxRatio = 0.5f;
                int maxHeight = (int) (maxRatio * screenHeight);
                if (visibleHeight > maxHeight) {
                    return;
                }
            }
            // threshold: soft keypad height could not be less than this value maybe.
            int visibleThreshold = (int) (0.2f * screenHeight);
            // With screen 2000 the threshold is 400, so a drop of 800 counts as shown, while a
            // drop of 100 counts as hidden.
            if (visibleHeight > visibleThreshold) {
                if (keyboardShown) {
                    // A change is reported only while the keyboard is shown and a previous nonzero
                    // height exists.
                    if (visibleHeight != lastKeyboardHeight && lastKeyboardHeight != 0) {
                        // height changed
                        if (stateListener != null) {
                            stateListener.onHeightChanged(lastKeyboardHeight, visibleHeight);
                        }
                    }
                } else {
                    keyboardShown = true;
                    if (stateListener != null) {
                        stateListener.onKeyboardShown(visibleHeight);
                    }
                }
            } else if (keyboardShown) {
                keyboardShown = false;
                if (stateListener != null) {
                    stateListener.onKeyboardHidden();
                }
            }
            // Recorded for every pass that reaches here, including hidden ones, where it holds the
            // small leftover drop.
            lastKeyboardHeight = visibleHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
