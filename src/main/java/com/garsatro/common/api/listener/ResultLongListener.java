package com.garsatro.common.api.listener;

/**
 * Declares no methods, so implementing it places no requirements on classes.
 */
public interface ResultLongListener {

}
