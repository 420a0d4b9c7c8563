package com.garsatro.common.api.listener;

/**
 * Item click carrying the position and a stringOrIntType int value.
 */
public interface OnListClickListener {

    void onItemClick(int position, int stringOrIntType);

}
