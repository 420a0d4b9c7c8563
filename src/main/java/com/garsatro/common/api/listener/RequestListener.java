package com.garsatro.common.api.listener;

/**
 * Takes a value of type T and returns one of that type.
 */
public interface RequestListener<T> {

    T requestValue(T requestData);

}
