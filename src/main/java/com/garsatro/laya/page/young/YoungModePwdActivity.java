/*
 * Collects a four-character password spread over four single-character fields and acts once all
 * four are filled. Each field's watcher moves focus on to the next empty field and calls checkPin.
 * If YoungL has a saved password, checkPin treats the entry as an unlock attempt. Otherwise it
 * runs two rounds: the first entry is kept in firstPassword, and the second must match it before
 * young mode is opened. clearInputs resets the fields between rounds, while firstPassword persists
 * across them.
 */
package com.garsatro.laya.page.young;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garsatro.common.S;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.InputU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityYoungModePwdBinding;
import com.garsatro.laya.logic.YoungL;

/**
 * 设置密码页面
 **/
public class YoungModePwdActivity extends BaseActivity<ActivityYoungModePwdBinding> {
    // 记录刚输入的密码，用于校验二次输入
    public String firstPassword;

    @Override
    public int getPageType() {
        return 8;
    }

    @Override
    public void initData() {
        // Only the description text depends on the mode; the keyboard is shown for the first field
        // in either case.
        if (YoungL.isYoungModeOn()) {
            binding.tvDes.setText(R.string.O5);
        }
        InputU.showSoftInput(binding.et1);
    }

    @Override
    public void initView() {
        setTopBarTitle(R.string.I5);

        binding.et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus advances only when this field gained text and the next one is still empty.
                // Deleting a digit, or retyping one while the next field is filled, leaves focus
                // where it is.
                if (s.length() > 0 && binding.et2.length() == 0) {
                    binding.et2.requestFocus();
                }
                // Runs on every change, including deletions and the empties set by clearInputs;
                // checkPin returns early until all four fields hold exactly one character.
                checkPin();
            }
        });

        binding.et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && binding.et3.length() == 0) {
                    binding.et3.requestFocus();
                }
                checkPin();
            }
        });

        binding.et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && binding.et4.length() == 0) {
                    binding.et4.requestFocus();
                }
                checkPin();
            }
        });

        binding.et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last field has no next field to jump to, so it only triggers the check.
                checkPin();
            }
        });

        // Each field puts its cursor at the end when it gains focus.
        selectAllOnFocus(binding.et1);
        selectAllOnFocus(binding.et2);
        selectAllOnFocus(binding.et3);
        selectAllOnFocus(binding.et4);
    }

    /**
     * Setting empty text fires every watcher, but with length 0 none of them moves focus and
     * checkPin returns early; focus is then put back on the first field for the next round.
     */
    public final void clearInputs() {
        binding.et1.setText("");
        binding.et2.setText("");
        binding.et3.setText("");
        binding.et4.setText("");
        binding.et1.requestFocus();
    }

    /**
     * Despite the name, no text is selected: on gaining focus the cursor moves to the end of the
     * text. The move is posted to run after the focus callback returns.
     */
    public final void selectAllOnFocus(final EditText editText) {
        editText.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.post(new Runnable() {
                        @Override
                        public void run() {
                            editText.setSelection(editText.length());
                        }
                    });
                }
            }
        });
    }

    /**
     * Only acts when every field holds exactly one character; a field that is empty or longer
     * makes it return without effect.
     */
    private void checkPin() {
        // 校验4位密码是否已经输入完成
        if (binding.et1.length() != 1 || binding.et2.length() != 1 || binding.et3.length() != 1 || binding.et4.length() != 1) {
            return;
        }

        String currentPwd = binding.et1.getText().toString()
                + binding.et2.getText().toString()
                + binding.et3.getText().toString()
                + binding.et4.getText().toString();

        String savedPassword = YoungL.getPassword();
        // A saved password takes precedence over firstPassword: a match closes young mode, and a
        // mismatch shows a toast and clears the fields for another try.
        if (S.isNotEmpty(savedPassword)) {
            if (currentPwd.equals(savedPassword)) {
                YoungL.closeYoungMode();
            } else {
                ToastU.showResource(R.string.Q5);
                clearInputs();
            }
            return;
        }

        // Confirmation round. For example, if the first entry was 1234, a second 1234 opens young
        // mode with 1234. A second 1243 shows a toast and clears the fields, but firstPassword
        // stays 1234, so the next attempt is again compared with it.
        if (S.isNotEmpty(firstPassword)) {
            if (currentPwd.equals(firstPassword)) {
                YoungL.openYoungMode(currentPwd);
            } else {
                ToastU.showResource(R.string.i4);
                clearInputs();
            }
            return;
        }

        // First round: the prompt changes, the entry is remembered, and the fields are emptied for
        // the confirmation entry.
        binding.tvDes.setText(R.string.P5);
        firstPassword = currentPwd;
        clearInputs();
    }
}
