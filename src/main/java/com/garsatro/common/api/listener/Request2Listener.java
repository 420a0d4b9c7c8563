package com.garsatro.common.api.listener;

/**
 * Generic over two type parameters but declares no methods at all.
 */
public interface Request2Listener<T1,T2>{

}
