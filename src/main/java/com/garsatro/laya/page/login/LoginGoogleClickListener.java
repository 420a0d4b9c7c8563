/*
 * Click listener for Google login that applies the same agreement gate; its activity field must be
 * assigned before any click.
 */
package com.garsatro.laya.page.login;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;

class LoginGoogleClickListener extends LimitClickListener {
    public LoginActivity activity;

    @Override
    public void onLimitedClick(View v) {
        if (!activity.requireAgreement(v)) return;
        activity.googleLogin.login();
    }
}
