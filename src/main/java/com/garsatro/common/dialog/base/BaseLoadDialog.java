/*
 * Adds only a constructor that passes the host activity to its binding dialog base class.
 */
package com.garsatro.common.dialog.base;

import androidx.viewbinding.ViewBinding;

import com.garsatro.common.page.activity.BaseActivity;

public abstract class BaseLoadDialog<Binding extends ViewBinding> extends BaseBindingDialog<Binding> {

    public BaseLoadDialog(BaseActivity activity) {
        super(activity);
    }
}
