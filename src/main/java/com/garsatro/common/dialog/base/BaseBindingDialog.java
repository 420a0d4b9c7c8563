/*
 * Base dialog whose content view is a ViewBinding inflated through ViewBindingU in the
 * constructor, after BaseDialog has built its page presenter. Show and dismiss listeners are kept
 * in fields and fired by platform listeners that onCreate installs after the subclass's initView
 * and onCreateContent have run.
 */
package com.garsatro.common.dialog.base;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ViewBindingU;

public abstract class BaseBindingDialog<Binding extends ViewBinding> extends BaseDialog {

    /**
     * Set once in the constructor; stays null when ViewBindingU.inflateBinding returns null, and
     * then no content view is set.
     */
    public Binding binding;

    /**
     * Stores the listener in a field instead of registering it on the Dialog, because onCreate
     * installs its own dismiss listener that forwards to notifyDismiss.
     */
    @Override
    public BaseBindingDialog<Binding> setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public DialogInterface.OnShowListener onShowListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public void notifyDismiss() {
        // Read into a local so the null check and the call use the same reference.
        final DialogInterface.OnDismissListener onDismissListener = this.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public void notifyShow() {
        final DialogInterface.OnShowListener onShowListener = this.onShowListener;
        if (onShowListener != null) {
            onShowListener.onShow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        onCreateContent();

        // Exceptions from the stored listeners are caught and passed to LogU.logException, not
        // rethrown.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    notifyShow();
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    notifyDismiss();
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        });
    }

    public BaseBindingDialog(BaseActivity activity) {
        super(activity);

        // By now super(activity) has built pagePresenter, which initLoading passes on. The content
        // view must be set before initLoading and initRecycler look up their views.
        binding = (Binding) ViewBindingU.inflateBinding(this, getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
            initLoading();
            initRecycler();
        }
    }

    public abstract void initView();
}
