package com.garsatro.common.api.runnable;

import android.view.Window;

/**
 * Action run against a Window that the caller passes in.
 */
public interface WindowRunnable {

    void runOnWindow(Window window);

}
