package com.garsatro.common.api.listener;

/**
 * Receives a single String result through one method, onStringResult.
 */
public interface ResultStringListener {

    void onStringResult(String value);

}
