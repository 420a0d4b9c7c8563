package com.garsatro.common.api.listener;

/**
 * Receives a single int result through one method, onIntResult.
 */
public interface ResultIntListener {

    void onIntResult(int value);

}
