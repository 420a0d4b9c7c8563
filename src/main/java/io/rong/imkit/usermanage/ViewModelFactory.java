/*
 * Creates ViewModels for ViewModelProvider, passing the first object given to the constructor as a
 * constructor argument. Subclasses of BaseViewModel are built through a Bundle constructor, and
 * any other class through its no-argument constructor.
 */
package io.rong.imkit.usermanage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.rong.imkit.base.BaseViewModel;

import unnamed.RuntimeFailureCause;
import unnamed.WrappingFailure;

public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Only index 0 is read, and the array may be null or shorter than that.
     */
    @Nullable private final Object[] params;

    public ViewModelFactory(@Nullable Object... params) {
        this.params = params;
    }

    private <T extends ViewModel, A> T createViewModel(Class<T> modelClass, Class<A> paramClass) {
        // The argument is the first param if it is an instance of paramClass, otherwise null.
        Object[] objArr = {getParam(paramClass, 0)};
        try {
            return (T) modelClass.getConstructor(paramClass).newInstance(objArr);
        } catch (Exception e) {
            RuntimeFailureCause.fail("Failed to create ViewModel: " + modelClass.getSimpleName(), e);
            return null;
        }
    }

    @Nullable
    private <T> T getParam(Class<T> clazz, int index) {
        // A param of the wrong type yields null rather than a ClassCastException, so the ViewModel
        // then receives a null argument.
        if (this.params != null && this.params.length > index && clazz.isInstance(this.params[index])) {
            return (T) this.params[index];
        }

        return null;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (BaseViewModel.class.isAssignableFrom(modelClass)) {
            try {

                // Requires a public constructor that takes a Bundle, and passes null when no
                // Bundle was supplied.
                Object[] objArr = {(Bundle) getParam(Bundle.class, 0)};

                return (T) modelClass.getConstructor(Bundle.class).newInstance(objArr);
            } catch (Exception e) {
                RuntimeFailureCause.fail("Failed to create ViewModel: " + modelClass.getSimpleName(), e);
            }
        } else {
            // 其他没有特殊参数的 ViewModel
            try {
                // Requires an accessible no-argument constructor.
                return modelClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                WrappingFailure.fail(e);
            }
        }
        // Not reached: RuntimeFailureCause.fail and WrappingFailure.fail rethrow the failure
        // unchecked.
        return null;
    }
}
