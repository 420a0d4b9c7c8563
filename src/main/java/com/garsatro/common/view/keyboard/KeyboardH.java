/*
 * Wraps a KeyboardPopupWindow for one activity and turns its keyboard events into view
 * adjustments. adjustViewForKeyboard creates the popup on first use and installs a listener. When
 * the keyboard is taller than the stored height, that listener either sets the bottom margin of a
 * WebView inside a ConstraintLayout to the keyboard height or shifts any other view up, and it
 * undoes the change when the keyboard hides. setStateListener lets callers supply their own
 * listener, replacing the one installed here. dismissKeyboard tears the popup down, so the next
 * call builds a fresh one.
 */
package com.garsatro.common.view.keyboard;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 软键盘辅助管理器
 */
public class KeyboardH {
    public static int defaultMargin;
    public final Activity activity;
    /**
     * Height from the latest adjustViewForKeyboard call. The listener reads it when an event
     * arrives, so later calls change the threshold.
     */
    public int keyboardHeight;
    /**
     * Created on first use by either adjustViewForKeyboard or setStateListener, and set back to
     * null by dismissKeyboard.
     */
    public KeyboardPopupWindow popupWindow;

    public KeyboardH(Activity activity) {
        this.activity = activity;
    }

    public void dismissKeyboard() {
        if (popupWindow != null) {
            // release already closes a showing window and marks the popup released, so the dismiss
            // that follows skips release and only calls the base dismiss.
            popupWindow.release();
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 适配软键盘
     *
     * @param target          需要适配软键盘的控件
     * @param keyboardHeight  控件最初高度
     */
    public void adjustViewForKeyboard(View target, int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        // The listener is attached only when the popup is new. A second call while the popup
        // exists only updates keyboardHeight, and the listener keeps the target from the first
        // call.
        if (popupWindow == null) {
            popupWindow = new KeyboardPopupWindow(activity);
            popupWindow.setStateListener(new KeyboardStateI() {
                @Override
                public void onKeyboardShown(int height) {
                    // Example: stored 300 and keyboard 800 give diff -500, so a plain view moves
                    // up by 500 pixels. A keyboard of 300 or less leaves the view unchanged.
                    int diff = KeyboardH.this.keyboardHeight - height;
                    if (diff < 0 && KeyboardH.this.keyboardHeight < height) {
                        // A WebView under a ConstraintLayout is shrunk by a bottom margin equal to
                        // the full keyboard height instead of being translated.
                        if ((target instanceof WebView)
                                && target.getParent() instanceof ConstraintLayout) {
                            ConstraintLayout.LayoutParams temp = (ConstraintLayout.LayoutParams) target.getLayoutParams();
                            temp.bottomMargin = height;
                            target.requestLayout();
                        } else {
                            target.setTranslationY(diff);
                        }
                    }
                }

                @Override
                public void onKeyboardHidden() {
                    // Hiding resets whichever adjustment the shown branch would have applied to
                    // this kind of view.
                    if ((target instanceof WebView)
                            && target.getParent() instanceof ConstraintLayout) {
                        ConstraintLayout.LayoutParams temp = (ConstraintLayout.LayoutParams) target.getLayoutParams();
                        temp.bottomMargin = 0;
                        target.requestLayout();
                    } else {
                        target.setTranslationY(0);
                    }
                }

                @Override
                public void onHeightChanged(int oldHeight, int newHeight) {
                }
            });
        }
    }

    public void setStateListener(KeyboardStateI listener) {
        if (popupWindow == null) {
            popupWindow = new KeyboardPopupWindow(activity);
        }
        popupWindow.setStateListener(listener);
    }
}
