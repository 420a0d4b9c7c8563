/*
 * Enumerates five recycler-view animation kinds: alpha, scale, and three slide directions.
 */
package com.garsatro.common.view.recyclerview.adapter;

public enum RecyclerViewAnimType {
    ALPHA,
    SCALE,
    SLIDE_FROM_BOTTOM,
    SLIDE_FROM_LEFT,
    SLIDE_FROM_RIGHT,
}
