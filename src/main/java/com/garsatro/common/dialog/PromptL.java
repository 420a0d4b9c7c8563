package com.garsatro.common.dialog;

import com.garsatro.common.R;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.page.activity.BaseActivity;

/**
 * Entry points for prompts: create gives a PromptH to set up and show; showMessage and
 * showTitleMessage show a one-button message at once and return the dialog.
 */
public class PromptL {

    // 默认提示框（标题、内容、取消/确定）
    public static PromptH create(BaseActivity activity) {
        return createWithLayout(activity, R.layout.o);
    }

    // 带输入框的提示框
    public static PromptH createWithDefaultLayout(BaseActivity activity) {
        return createWithLayout(activity, R.layout.p);
    }

    public static PromptH createWithLayout(BaseActivity activity, int layoutRes) {
        return new PromptH(new PromptDialog(activity, layoutRes == 0 ? R.layout.o : layoutRes)); // 0: the default prompt
    }

    public static BaseDialog showMessage(BaseActivity activity, Object message) {
        return showTitleMessage(activity, null, message);
    }

    public static BaseDialog showTitleMessage(BaseActivity activity, Object title, Object message) {
        return create(activity).setTitle(title).setMessage(message).withSingleButton(null, null).show();
    }
}
