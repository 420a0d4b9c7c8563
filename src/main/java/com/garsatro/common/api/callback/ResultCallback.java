package com.garsatro.common.api.callback;

/**
 * No-argument completion callback that carries no result value at all.
 */
public interface ResultCallback {

    void onResult();

}
