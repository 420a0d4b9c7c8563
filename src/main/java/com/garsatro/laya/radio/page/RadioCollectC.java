/*
 * Declares the empty public class RadioCollectC, which has no fields or methods.
 */
package com.garsatro.laya.radio.page;

public class RadioCollectC {
}
