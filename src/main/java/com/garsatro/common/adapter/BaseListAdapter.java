package com.garsatro.common.adapter;

import android.widget.BaseAdapter;

import com.garsatro.common.page.activity.BaseActivity;

public abstract class BaseListAdapter extends BaseAdapter {

    public BaseActivity activity;
    /**
     * Holds the runtime subclass's simple name, not this class's.
     */
    public final String tag = this.getClass().getSimpleName();

}
