package com.garsatro.common.page.activity;

import androidx.viewbinding.ViewBinding;

/**
 * Adds nothing, so it behaves exactly like BaseActivity.
 */
public abstract class BaseLoadActivity<Binding extends ViewBinding> extends BaseActivity<Binding> {

}
