/*
 * Wraps one PromptDialog in a fluent builder: each setter forwards to the dialog and returns the
 * same wrapper, so a caller chains title, message, buttons and input and ends with show(). The
 * many alias methods each delegate to one core setter, so a change in behaviour belongs in the
 * core method only. Right-button set-up goes through setOnConfirm, which passes true to
 * setRightButton; setInput instead installs its own handler with false. Later calls win for the
 * same button, because each one replaces that button's listener on the dialog.
 */
package com.garsatro.common.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.text.InputFilter;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.util.ToastU;

/**
 * Chained set-up of a PromptDialog; each setter returns this, and dialog is the dialog itself.
 * The several names of one setter are the forms the callers use.
 */
public class PromptH {

    /**
     * Public so callers can reach dialog methods the wrapper does not forward; the wrapper keeps
     * no other state.
     */
    public final PromptDialog dialog;

    public PromptH(PromptDialog dialog) {
        this.dialog = dialog;
    }

    // 标题
    public PromptH setTitle(Object title) {
        // The title is an Object so that either text or a string resource id can be passed, as
        // titleRes does with its int; resolving it is left to setTitle2.
        dialog.setTitle2(title);
        return this;
    }

    public PromptH withTitle(Object title) { return setTitle(title); }
    public PromptH titleRes(int title) { return setTitle(title); }
    public PromptH title(Object title) { return setTitle(title); }

    // 内容
    public PromptH setMessage(Object message) {
        dialog.setContent2(message);
        return this;
    }

    public PromptH setContent(Object message) { return setMessage(message); }
    public PromptH setTipRes(int message) { return setMessage(message); }
    public PromptH setMessageRes(int message) { return setMessage(message); }
    public PromptH content(Object message) { return setMessage(message); }
    public PromptH message(Object message) { return setMessage(message); }
    public PromptH withMessage(Object message) { return setMessage(message); }

    // 内容下方的说明
    public PromptH hint(Object des) {
        dialog.setDes(des);
        return this;
    }

    // 右边（确定）按钮：点击后关闭并回调
    public PromptH setOnConfirm(View.OnClickListener listener) {
        // setInput passes false here instead, because it closes the dialog itself only after its
        // empty check passes.
        dialog.setRightButton(listener, true);
        return this;
    }

    public PromptH setOnConfirmListener(View.OnClickListener listener) { return setOnConfirm(listener); }
    public PromptH setConfirmListener(View.OnClickListener listener) { return setOnConfirm(listener); }
    public PromptH setConfirm(View.OnClickListener listener) { return setOnConfirm(listener); }
    public PromptH setOnConfirmClick(View.OnClickListener listener) { return setOnConfirm(listener); }
    public PromptH onConfirm(View.OnClickListener listener) { return setOnConfirm(listener); }
    public PromptH withConfirm(View.OnClickListener listener) { return setOnConfirm(listener); }

    public PromptH setButton(Object text, View.OnClickListener listener) {
        // Only the label is set here; the click behaviour is exactly that of setOnConfirm.
        PromptDialog.setText(dialog.getRightTextView(), text);
        return setOnConfirm(listener);
    }

    public PromptH setPositiveButton(Object text, View.OnClickListener listener) { return setButton(text, listener); }
    public PromptH confirm(Object text, View.OnClickListener listener) { return setButton(text, listener); }
    public PromptH withConfirmButton(Object text, View.OnClickListener listener) { return setButton(text, listener); }

    //注：只有一个按钮，左边按钮隐藏；text 为 null 时按钮显示 OK
    public PromptH withSingleButton(Object text, View.OnClickListener listener) {
        // GONE takes the left button out of the layout, not just out of sight.
        dialog.getLeftButton().setVisibility(View.GONE);
        // showMessage passes null, so those one-button prompts get the platform's OK label.
        PromptDialog.setText(dialog.getRightTextView(), text != null ? text : android.R.string.ok);
        return setOnConfirm(listener);
    }

    // 左边（取消）按钮
    public PromptH setLeftButtonText(Object text, View.OnClickListener listener) {
        PromptDialog.setText(dialog.getLeftTextView(), text);
        dialog.setLeftButton(listener, true);
        return this;
    }

    public PromptH setButtons(Object leftText, View.OnClickListener leftListener, Object rightText, View.OnClickListener rightListener) {
        // The left side is set first, then the right; the returned value is the same wrapper.
        setLeftButtonText(leftText, leftListener);
        return setButton(rightText, rightListener);
    }

    public PromptH buttons(Object leftText, View.OnClickListener leftListener, Object rightText, View.OnClickListener rightListener) {
        return setButtons(leftText, leftListener, rightText, rightListener);
    }

    /**
     * 输入框（createWithDefaultLayout 的布局）：text 为初始内容，maxLength 大于 0 时限制长度，
     * 为空时提示 emptyTip 且不关闭；dismiss 为 true 时确定后关闭。
     */
    public PromptH setInput(String text, int maxLength, Object hint, final Object emptyTip, final boolean dismiss, final ResultStringListener listener) {
        // When the dialog has no input view the whole call does nothing, and the right button
        // keeps whatever handler it had.
        final EditText input = dialog.getInputView();
        if (input == null) {
            return this;
        }
        // The initial text is set before any length filter is installed below, so a longer initial
        // text is not cut to maxLength.
        input.setText(text);
        if (hint != null) {
            // An Integer is taken as a string resource id; any other non-null object is shown
            // through String.valueOf.
            input.setHint(hint instanceof Integer ? S.getStringById((Integer) hint) : String.valueOf(hint));
        }
        if (maxLength > 0) {
            // setFilters replaces any filters already on the view, so this length filter becomes
            // the only one; maxLength of 0 or less leaves the existing filters in place.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Closing is decided inside this handler after validation, so the dialog must not close on
        // its own when the button is tapped.
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the listener gets what the user typed, not the initial
                // text.
                String value = input.getText().toString();
                // Whitespace-only input counts as empty, but the value passed on keeps its spaces,
                // e.g. "  ab " is delivered as is.
                if (S.isEmpty(value.trim())) {
                    ToastU.showShort(S.toStringSafe(emptyTip));
                    return;
                }
                // Dismissal comes before the callback; with dismiss false the listener is
                // responsible for closing the dialog.
                if (dismiss) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onStringResult(value);
                }
            }
        }, false);
        return this;
    }

    public PromptH withInput(String text, int maxLength, Object hint, Object emptyTip, boolean dismiss, ResultStringListener listener) {
        return setInput(text, maxLength, hint, emptyTip, dismiss, listener);
    }

    public PromptH inputText(String text, int maxLength, Object hint, Object emptyTip, boolean dismiss, ResultStringListener listener) {
        return setInput(text, maxLength, hint, emptyTip, dismiss, listener);
    }

    // 关闭方式
    public PromptH setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public PromptH cancelable(boolean cancelable) { return setCancelable(cancelable); }
    public PromptH withCancelable(boolean cancelable) { return setCancelable(cancelable); }

    // 可否用右上角的关闭按钮关掉
    public PromptH setDismissible(boolean dismissible) {
        dialog.setCloseButtonEnabled(dismissible);
        return this;
    }

    public PromptH setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public PromptH dismissListener(DialogInterface.OnDismissListener listener) { return setOnDismissListener(listener); }

    public BaseDialog show() {
        // Returns the dialog rather than the wrapper, so chaining ends here and the caller keeps
        // the dialog to close it later.
        dialog.show();
        return dialog;
    }

    public BaseDialog showPrompt() {
        return show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
