/*
 * Builds a prompt from a layout resource and finds each part by id, so any layout sharing those
 * ids works; binding is set only for R.layout.o. The two-argument constructor hides the title,
 * description and close button and sets a default left button. The full constructor then fills the
 * texts and wires the buttons, and the shorter constructors delegate to it. Every text goes
 * through the static setText, which hides a view for null, keeps the layout's text for an empty
 * string and otherwise hands the value to ViewL.setTextAny.
 */
package com.garsatro.common.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garsatro.common.R;
import com.garsatro.common.databinding.DialogPromptBinding;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.page.activity.BaseActivity;

/**
 * Prompt with a title (tvTitle), a message (tvContent), an optional description (tvDes), a left
 * and a right button and a close button. The default layout is DialogPromptBinding's (R.layout.o);
 * any layout with the same ids works (R.layout.p adds the input etContent).
 * Texts may be a String, a CharSequence or a string resource id; null hides the view.
 */
public class PromptDialog extends BaseDialog {

    public DialogPromptBinding binding;

    public PromptDialog(BaseActivity activity, int layoutRes) {
        super(activity, layoutRes);
        // With any other layout binding stays null, and callers must use the id-based setters
        // instead.
        if (layoutRes == R.layout.o) {
            // The first child of the window's content frame is taken as the inflated layout root.
            binding = DialogPromptBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        }
        setWindowSize(0, 0);
        // 标题、说明未设置时不显示
        setTitle2(null);
        setDes(null);
        setCloseButtonEnabled(false);
        // 默认左边按钮为取消
        setLeftButton(null, true);
    }

    public PromptDialog(BaseActivity activity, Object title, Object message) {
        // One-button form: the right button reads android.R.string.ok and the left one is hidden
        // right after.
        this(activity, R.layout.o, null, title, message, null, null, null, android.R.string.ok, null, true);
        getLeftButton().setVisibility(View.GONE);
    }

    public PromptDialog(BaseActivity activity, Object title, Object message, View.OnClickListener confirmListener) {
        // Confirm form: with rightText null, the right button keeps its layout label, and the left
        // keeps the constructor's default.
        this(activity, R.layout.o, null, title, message, null, null, null, null, confirmListener, true);
    }

    public PromptDialog(BaseActivity activity, Object title, Object message, Object leftText, View.OnClickListener leftListener,
                        Object rightText, View.OnClickListener rightListener, boolean dismissOnClick) {
        this(activity, R.layout.o, null, title, message, null, leftText, leftListener, rightText, rightListener, dismissOnClick);
    }

    /**
     * head 为标题上方的文字（布局中没有时忽略），des 为内容下方的说明。
     */
    public PromptDialog(BaseActivity activity, int layoutRes, Object head, Object title, Object message, Object des,
                        Object leftText, View.OnClickListener leftListener,
                        Object rightText, View.OnClickListener rightListener, boolean dismissOnClick) {
        this(activity, layoutRes);
        setTitle2(title);
        setContent2(message);
        setDes(des);
        // A null label skips setText, so the button keeps its layout word instead of being hidden.
        if (leftText != null) {
            setText(getLeftTextView(), leftText);
        }
        // A null listener leaves the left button as the two-argument constructor set it.
        if (leftListener != null) {
            setLeftButton(leftListener, dismissOnClick);
        }
        if (rightText != null) {
            setText(getRightTextView(), rightText);
        }
        // Runs even for a null listener, so the right button is always rewired here.
        setRightButton(rightListener, dismissOnClick);
    }

    public static void setText(TextView view, Object text) {
        if (view == null) {
            return;
        }
        // Null means hidden, which is how the title and description start out.
        if (text == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Example: passing "" to a button already reading its layout word leaves that word; on a
        // view with no text, "" still goes on to setTextAny.
        if ("".equals(text) && view.getText().length() > 0) {
            return; // an empty label keeps the layout's word (the buttons' Cancel / Confirm)
        }
        ViewL.setTextAny(view, text, true, true);
    }

    public PromptDialog setTitle2(Object title) {
        // Layouts lacking this id give a null view, which setText ignores.
        setText(findViewById(R.id.S), title);
        return this;
    }

    public PromptDialog setContent2(Object message) {
        setText(findViewById(R.id.F), message);
        return this;
    }

    public PromptDialog setDes(Object des) {
        setText(findViewById(R.id.H), des);
        return this;
    }

    public EditText getInputView() {
        // Returns null for layouts without the input, per the class comment R.layout.o, which
        // lacks etContent.
        return findViewById(R.id.e);
    }

    public PromptDialog setCloseButtonEnabled(boolean enabled) {
        // Layouts without a close view are left untouched, and setDefaultCloseButton runs only
        // when enabling.
        View close = findViewById(R.id.e0);
        if (close != null) {
            close.setVisibility(enabled ? View.VISIBLE : View.GONE);
            if (enabled) {
                setDefaultCloseButton();
            }
        }
        return this;
    }
}
