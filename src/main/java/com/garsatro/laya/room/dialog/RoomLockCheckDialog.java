/*
 * Collects a code typed across four boxes, et1 to et4, and passes the joined string to a
 * ResultStringListener. Each box's text watcher moves focus to the next box when it gets text and
 * that box is empty. It then calls submitIfFilled, which fires the listener and dismisses once
 * every box holds exactly one character. The delete key walks focus backwards, emptying the box it
 * lands on. Focus listeners push the cursor to the end of whichever box gains focus.
 */
package com.garsatro.laya.room.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.InputU;
import com.garsatro.laya.databinding.MDialogRoomLockCheckBinding;

public class RoomLockCheckDialog extends BaseBindingDialog<MDialogRoomLockCheckBinding> {
    /**
     * Receives the joined code from submitIfFilled, which dismisses the dialog right after calling
     * it.
     */
    public final ResultStringListener resultListener;

    public RoomLockCheckDialog(BaseActivity activity, ResultStringListener listener) {
        super(activity);
        setDismissible(false);
        resultListener = listener;
    }

    @Override
    public void initView() {
        binding.et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus advances only when the next box is empty, so editing a box whose successor
                // is already filled keeps focus in place. For example, typing "1" into et1 while
                // et2 is empty moves focus to et2.
                if (s.length() > 0 && binding.et2.length() == 0) {
                    binding.et2.requestFocus();
                }
                // Runs on every change, including the clears made in onKeyDown; those leave a box
                // empty and so never submit.
                submitIfFilled();
            }
        });

        binding.et2.setOnFocusChangeListener((v, hasFocus) -> {
            // 当 et2 获取焦点时，将光标移动到文本末尾
            if (hasFocus) {
                binding.et2.post(() -> binding.et2.setSelection(binding.et2.length()));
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
                submitIfFilled();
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
                submitIfFilled();
            }
        });

        binding.et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // et4 is the last box, so it has no next field to focus and only checks for
                // completion.
                submitIfFilled();
            }
        });

        //自动获取焦点后默认光标位置都在文本开头，设置文本后自动将光标定位到文本末尾
        moveCursorToEndOnFocus(binding.et1);
        moveCursorToEndOnFocus(binding.et2);
        moveCursorToEndOnFocus(binding.et3);
        moveCursorToEndOnFocus(binding.et4);
    }

    @Override
    public void notifyShow() {
        // Targets et1, the first box the watchers advance from; the 100L value is passed to
        // InputU.showSoftInput unchanged.
        InputU.showSoftInput(binding.et1, 100L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the delete key is handled, and only while et2, et3 or et4 has focus. The box before
        // the focused one is emptied and takes focus, so delete in et4 clears et3 and focuses it.
        // With et1 focused nothing happens here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (binding.et4.hasFocus()) {
                binding.et3.setText("");
                binding.et3.requestFocus();
            } else if (binding.et3.hasFocus()) {
                binding.et2.setText("");
                binding.et2.requestFocus();
            } else if (binding.et2.hasFocus()) {
                binding.et1.setText("");
                binding.et1.requestFocus();
            }
        }
        // Every key still reaches the base handler, whether handled above or not.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Submits only when each box holds exactly one character. For example, "1", "2", "3", "4"
     * yields "1234", while an empty box or one holding two characters blocks it.
     */
    private void submitIfFilled() {
        if (binding.et1.length() == 1 && binding.et2.length() == 1 &&
                binding.et3.length() == 1 && binding.et4.length() == 1) {
            resultListener.onStringResult(binding.et1.getText().toString()
                    + binding.et2.getText().toString()
                    + binding.et3.getText().toString()
                    + binding.et4.getText().toString());
            dismiss();
        }
    }

    /**
     * setSelection is posted so it runs on a later pass of the UI thread, after the focus change
     * itself has been handled.
     */
    private void moveCursorToEndOnFocus(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
}
