package com.garsatro.common.api.listener;

/**
 * Item click carrying the position plus an int id and index.
 */
public interface OnListClickIntListener {

    void onIntItemClick(int position, int id, int index);

}
