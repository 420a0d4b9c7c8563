/*
 * Shows, hides and checks the soft keyboard through the InputMethodManager. Showing focuses the
 * view first and can be delayed on the shared main-thread handler. Hiding uses a view's window
 * token, and for an activity it falls back from the focused view to the decor view. A null view or
 * activity shows or hides nothing.
 */
package com.garsatro.common.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.garsatro.common.S;
import com.garsatro.common.logic.HandlerL;

/**
 * Shows and hides the soft keyboard for a view, or for the focused view of an activity.
 */
public class InputU {

    public static InputMethodManager getManager() {
        return (InputMethodManager) S.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(View view) {
        if (view == null) return;
        // The input method attaches to the focused view, so focus is requested before asking for
        // the keyboard.
        view.requestFocus();
        getManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    //注：延迟弹出，等视图完成布局
    public static void showSoftInput(final View view, long delayMillis) {
        // The runnable goes to the main looper, so even a delay of 0 runs only after the current
        // message finishes.
        HandlerL.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(view);
            }
        }, delayMillis);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        getManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window's token.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static boolean isKeyboardShown(View view) {
        WindowInsetsCompat insets = view == null ? null : ViewCompat.getRootWindowInsets(view);
        // Gives false for a null or unattached view, since no root insets are available then.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}
