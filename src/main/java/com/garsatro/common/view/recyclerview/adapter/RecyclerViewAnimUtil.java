/*
 * Declares a public class in this package with no fields or methods.
 */
package com.garsatro.common.view.recyclerview.adapter;

public class RecyclerViewAnimUtil {
}
