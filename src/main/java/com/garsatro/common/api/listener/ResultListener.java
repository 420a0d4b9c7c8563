package com.garsatro.common.api.listener;

/**
 * Generic callback that receives a single result value of type T.
 */
public interface ResultListener<T> {

    void onResult(T value);

}
