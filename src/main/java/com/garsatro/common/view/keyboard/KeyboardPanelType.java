/*
 * Names three panel states: hidden, text input and expression.
 */
package com.garsatro.common.view.keyboard;

public enum KeyboardPanelType {
    HIDE, INPUT, EXPRESSION
}
