/*
 * Linear layout manager that logs instead of throwing on IndexOutOfBoundsException during layout,
 * and makes smooth scrolls align the target item to the start.
 */
package com.garsatro.common.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.util.LogU;

/**
 * 修复 LinearLayoutManager 的部分问题
 */
class RvLinearLayoutManager extends LinearLayoutManager {

    public LinearSmoothScroller smoothScroller;

    public RvLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException from the base layout is logged and not rethrown, so it
            // does not propagate out of the layout pass.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogU.logException(e);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView list, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(list, state, position);
        if (smoothScroller == null) {
            // Built once and reused for later calls. -1 is LinearSmoothScroller.SNAP_TO_START, so
            // the target item lines up with the start of the list.
            smoothScroller = new LinearSmoothScroller(list.getContext()) {
                @Override
                public int getVerticalSnapPreference() {
                    return -1;
                }
            };
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
