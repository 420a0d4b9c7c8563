/*
 * Empty subclass that inherits all binding dialog fragment behaviour unchanged.
 */
package com.garsatro.common.dialog.base;

import androidx.viewbinding.ViewBinding;

public abstract class BaseLoadDialogFragment<Binding extends ViewBinding> extends BaseDialogFragment<Binding>{

}
