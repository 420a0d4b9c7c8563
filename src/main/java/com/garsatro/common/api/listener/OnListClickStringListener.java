package com.garsatro.common.api.listener;

/**
 * Item click carrying the position, an int id and a name.
 */
public interface OnListClickStringListener {

    void onStringItemClick(int position, int id, String name);

}
