// Stand-in for the IM kit (not served by the registry): base of the kit's view models, made with
// the page's arguments.
package io.rong.imkit.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    protected final Bundle arguments;

    public BaseViewModel(Bundle arguments) {
        this.arguments = arguments;
    }
}
