/*
 * Shows a spinner dialog with an optional message and closes it either at once or once it has been
 * visible for MIN_SHOW_MS. showLoading2 stamps showTime only when the dialog opens from hidden,
 * and dismissWithMinDuration measures against that stamp. The delayed close goes through
 * dismissHandler on the main looper, and showLoading2 clears that handler first.
 */
package com.garsatro.common.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.garsatro.common.databinding.DialogLoadingBinding;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;

/**
 * The activity's blocking loading dialog: a spinner (ivLoading) with an optional message
 * (tvLoading). Once shown it stays at least MIN_SHOW_MS when closed through dismissWithMinDuration.
 */
public class LoadingDialog extends BaseBindingDialog<DialogLoadingBinding> {

    public static final long MIN_SHOW_MS = 500;

    public long showTime;

    private final Handler dismissHandler = new Handler(Looper.getMainLooper());

    public LoadingDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void initView() {
    }

    //注：空消息时隐藏文字
    public void showLoading2(String message, boolean cancelable) {
        // Cancels a delayed close queued by dismissWithMinDuration; without this, showing again
        // inside that delay would be closed by the old runnable.
        dismissHandler.removeCallbacksAndMessages(null);
        if (binding != null) {
            boolean hasText = message != null && !message.isEmpty();
            binding.tvLoading.setText(hasText ? message : "");
            binding.tvLoading.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
        setCancelable(cancelable);
        // A repeat call while the dialog is up keeps the first stamp, so the minimum counts from
        // the first appearance.
        if (!isShowing()) {
            showTime = System.currentTimeMillis();
        }
        show();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void dismissWithMinDuration() {
        long shown = System.currentTimeMillis() - showTime;
        if (shown >= MIN_SHOW_MS) {
            dismissDialog();
            return;
        }
        // Example: shown 200 ms ago, so the close runs after 500 - 200 = 300 ms; if showTime was
        // never set, shown is huge and the close is immediate.
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, MIN_SHOW_MS - shown);
    }
}
