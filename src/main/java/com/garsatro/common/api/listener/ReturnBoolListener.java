package com.garsatro.common.api.listener;

/**
 * Asked for a boolean through check(), which takes no arguments.
 */
public interface ReturnBoolListener {

    boolean check();

}
