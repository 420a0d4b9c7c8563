/*
 * Email login screen with a one-time code. A shared text watcher enables the login button only
 * while both fields have text. Sending a code checks the address, requests a code from the server
 * inside a loading-dialog request, and on success disables the send button behind a 60-second
 * countdown. Login checks the address again and passes email and code to LoginL.login with type 9.
 * The countdown is cancelled when the page is destroyed.
 */
package com.garsatro.laya.page.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.InputU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityLoginEmailBinding;
import com.garsatro.laya.logic.LoginL;

public class LoginEmailActivity extends BaseActivity<ActivityLoginEmailBinding> {
    /**
     * Holds the running countdown, or null when none is active.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        InputU.showKeyboard(binding.etEmail);
    }

    @Override
    public void initView() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One watcher serves both fields, so editing either one rechecks the button.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.etEmail.addTextChangedListener(textWatcher);
        binding.etCode.addTextChangedListener(textWatcher);
        binding.etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key on the code field triggers the same listener as tapping Login.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.vLogin.callOnClick();
                    return true;
                }
                return false;
            }
        });

        binding.vSendCode.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                sendCode();
            }
        });
        binding.vLogin.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                InputU.hideKeyboard(activity);
                String email = binding.etEmail.getText().toString().trim();
                String code = binding.etCode.getText().toString().trim();
                // Only the email format is checked here; the code is passed on as typed, after
                // trimming.
                if (!isValidEmail(email)) {
                    ToastU.show(R.string.email_invalid);
                    return;
                }
                LoginL.login(activity, 9, email, code);
            }
        });
    }

    public final boolean isValidEmail(String email) {
        return S.isNotEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onDestroy() {
        cancelCountdown();
        super.onDestroy();
    }

    public final void sendCode() {
        final String email = binding.etEmail.getText().toString().trim();
        if (!isValidEmail(email)) {
            ToastU.show(R.string.email_invalid);
            return;
        }

        InputU.hideKeyboard(activity);
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                // Requests a code of type 106 for the trimmed address.
                return HL.newRequest("api/oauth/email/code-get")
                        .putString("email", email)
                        .putInt("type", 106)
                        .build()
                        .execute();
            }

            @Override
            public void loadOK(Object value) {
                ToastU.show(R.string.email_code_sent);
                // The countdown starts only after the request succeeds, so a failed send leaves
                // the button usable.
                startCountdown();
            }
        };
    }

    public final void setSendCodeEnabled(boolean enabled) {
        binding.vSendCode.setEnabled(enabled);
        // The button is dimmed to half opacity while disabled. The label is reset only when
        // enabling, so the countdown text stays in place while it runs.
        binding.vSendCode.setAlpha(enabled ? 1f : 0.5f);
        if (enabled) binding.vSendCode.setText(R.string.email_send_code);
    }

    public final void startCountdown() {
        // Cancelling first drops any earlier timer; because cancelCountdown re-enables the button,
        // the disable must come after it.
        cancelCountdown();
        setSendCodeEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never shows 0 early; for example, 59,980 ms left becomes
                // 59.98 and shows 60.
                int second = (int) Math.ceil(millisUntilFinished / 1000.0);
                binding.vSendCode.setText(S.getStringWithHash(R.string.email_resend_countdown, second));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled and shows its send-code label
                // again.
                setSendCodeEnabled(true);
            }
        };
        countDownTimer.start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs even when no timer exists, so the button always ends enabled with its default
        // label.
        setSendCodeEnabled(true);
    }

    public final void updateLoginButton() {
        // Uses raw lengths, so text made only of spaces still enables the button.
        binding.vLogin.setEnabled(binding.etEmail.length() > 0 && binding.etCode.length() > 0);
    }
}
