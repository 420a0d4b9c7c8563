/*
 * Empty marker type that RvHeaderRefresh implements; it declares no methods.
 */
package com.garsatro.common.view.recyclerview.header;

public interface RvHeadRefreshListener {
}
