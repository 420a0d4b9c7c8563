/*
 * Static helpers that give a RecyclerView a linear or grid layout manager, optionally one that
 * refuses vertical scrolling, and turn off change animations. The three setup shortcuts delegate
 * to setupLayout with fixed codes.
 */
package com.garsatro.common.view.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RvL {

    public static void setupHorizontalList(RecyclerView list, boolean enableScroll) {
        setupLayout(list, 1, enableScroll, 1, 0);
    }

    public static void setupVerticalList(RecyclerView list, boolean enableScroll) {
        setupLayout(list, 0, enableScroll, 1, 0);
    }

    public static void setupGridLayout(RecyclerView list, boolean enableScroll, int spanCount) {
        setupLayout(list, 0, enableScroll, 2, spanCount);
    }

    /**
     * flag 0 means vertical and any other value horizontal. layoutType 1 is linear, 2 is a grid
     * with spanCount columns, and anything else falls back to a default vertical
     * RvLinearLayoutManager. spanCount is read only for grids, and flag only for linear layouts.
     */
    public static void setupLayout(RecyclerView list, int flag, boolean enableScroll, int layoutType, int spanCount) {
        switch (layoutType) {
            case 1:
                LinearLayoutManager layoutManager;
                // With scrolling off, an anonymous subclass returns false from
                // canScrollVertically, so the list does not scroll vertically by itself.
                if (enableScroll) {
                    layoutManager = new RvLinearLayoutManager(list.getContext());
                } else {
                    layoutManager = new RvLinearLayoutManager(list.getContext()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                }
                layoutManager.setOrientation(flag == 0 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                list.setLayoutManager(layoutManager);
                break;
            case 2:
                if (enableScroll) {
                    // Grids use a plain GridLayoutManager, so they do not get
                    // RvLinearLayoutManager's layout exception handling or start-aligned smooth
                    // scrolling.
                    list.setLayoutManager(new GridLayoutManager(list.getContext(), spanCount));
                } else {
                    list.setLayoutManager(new GridLayoutManager(list.getContext(), spanCount) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                }
                break;
            default:
                list.setLayoutManager(new RvLinearLayoutManager(list.getContext()));
                break;
        }
    }

    /**
     * 禁用刷新动画
     */
    public static void disableChangeAnimations(RecyclerView list) {
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
