package com.garsatro.common.api.listener;

/**
 * Generic over type T but declares no methods at all.
 */
public interface ReturnListener<T> {

}
