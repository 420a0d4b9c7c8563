package com.garsatro.common;

/**
 * The name the app's callers use for S: the same static helpers (isEmpty, isNotEmpty,
 * getStringById, getContext ...), inherited from it.
 */
public class AppHelper extends S {
}
