package com.garsatro.common.dialog.base;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;

/**
 * Without a click listener it dismisses; with one, only the listener runs and the dialog stays
 * open.
 */
class BaseDialog$3 extends LimitClickListener {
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
