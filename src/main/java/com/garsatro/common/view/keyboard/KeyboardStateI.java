/*
 * Callbacks for keyboard shown with its height, hidden, and height changes.
 */
package com.garsatro.common.view.keyboard;

public interface KeyboardStateI {
    void onKeyboardShown(int height);

    void onKeyboardHidden();

    void onHeightChanged(int oldHeight, int newHeight);
}
