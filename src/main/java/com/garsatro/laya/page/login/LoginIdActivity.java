/*
 * Runs the ID and password login screen. initData fills in the fields: a stored account first,
 * then a fixed ID on debug builds of one channel, and otherwise it opens the keyboard on the ID
 * field; in the test environment it also fills in the password. Text watchers on both fields keep
 * the login button enabled only while both have text. The keyboard's Done action on the password
 * field goes through the login button's listener. That listener hides the keyboard and passes both
 * strings to LoginL.login.
 */
package com.garsatro.laya.page.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.InputU;
import com.garsatro.laya.databinding.ActivityLoginIdBinding;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.LoginL;

public class LoginIdActivity extends BaseActivity<ActivityLoginIdBinding> {

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        // A saved account wins over every other branch, and the keyboard is opened only when
        // nothing was filled into the ID field.
        String account = DBKeyValue.getLoginAccount();
        if (S.isNotEmpty(account)) {
            binding.etId.setText(account);
        }
        else if (ChannelL.isAbc) {
            if (AppL.isDebug()) {
                binding.etId.setText("21001");
            } else {
                InputU.showSoftInput(binding.etId);
            }
        } else {
            InputU.showSoftInput(binding.etId);
        }
        // This check sits outside the ID branches, so the password is filled in even when a saved
        // account was restored.
        if (HttpL.isTestEnv) {
            binding.etPwd.setText("123456");
        }
    }

    @Override
    public void initView() {
        binding.etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button state always follows the current contents of
                // both fields.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.vPwdShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and then read back: selected means the password is
                // shown in plain text, and unselected means it is masked.
                binding.vPwdShow.setSelected(!binding.vPwdShow.isSelected());
                if (binding.vPwdShow.isSelected()) {
                    // 显示
                    binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏
                    binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode changes, so
                // the user keeps typing where they left off.
                binding.etPwd.setSelection(binding.etPwd.length());
            }
        });
        binding.etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Reuses the button's listener, so pressing Done gets the same click limiting
                    // and keyboard hiding as a tap.
                    binding.vLogin.callOnClick();
                    // Only Done is consumed; any other editor action returns false and keeps its
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        binding.vLogin.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                InputU.hideSoftInput(activity);
                LoginL.login(activity,
                        4,
                        binding.etId.getText().toString(), binding.etPwd.getText().toString());
            }
        });
    }

    private void updateLoginButton() {
        // A field counts as filled when its length is above zero, so text made only of spaces
        // still enables the button.
        binding.vLogin.setEnabled(binding.etId.length() > 0 && binding.etPwd.length() > 0);
    }

}
