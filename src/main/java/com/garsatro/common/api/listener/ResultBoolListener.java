package com.garsatro.common.api.listener;

/**
 * Receives a single boolean result, passed as the isValid parameter.
 */
public interface ResultBoolListener {

    void onBoolResult(boolean isValid);

}
