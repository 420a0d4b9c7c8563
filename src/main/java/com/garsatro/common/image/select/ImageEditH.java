/*
 * Shows a grid of square image tiles in a RelativeLayout, followed by an add tile, and keeps the
 * list of path strings in step with the tiles. Picker results arrive through the listener built in
 * createSelector, which appends a path and its tile, or replaces the whole set through setPaths.
 * Tapping, deleting and dragging tiles all go through one rule: entry i of paths matches entry i
 * of childViews, and layoutItem places any view at grid slot i. After each change, resultListener
 * gets the current list. The host activity must forward activity and permission results so the
 * selector can finish its work.
 */
package com.garsatro.common.image.select;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ImageL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.UrlU;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageEditH {
    /**
     * Set once from the system language; in RTL the grid is mirrored by hand in every margin
     * calculation.
     */
    public final boolean rtl;
    public final ScrollView scrollView;
    public final BaseActivity activity;
    public final ImageEditResultListener resultListener;
    public final RelativeLayout container;
    public final int columns;
    public final int requestCode;
    public final boolean draggable;
    public final String dirName;
    public final ImageSelectH.DialogClickListener dialogClickListener;
    public final int maxCount;
    public ImageSelectH imageSelector;
    public View addButton;
    /**
     * Path strings in the same order as childViews; the drag, remove and tap code depend on the
     * two lists sharing indexes.
     */
    public List paths;
    public List childViews;
    public int width;
    /**
     * Side length in pixels of every square tile, including the add tile.
     */
    public int itemSize;
    /**
     * When true, the add tile calls closeSelector instead of opening the selection menu.
     */
    public boolean editMode;

    public ImageEditH(
            BaseActivity context,
            ImageEditResultListener listener,
            ScrollView scrollView,
            RelativeLayout container,
            int containerWidth,
            int columns,
            int maxCount,
            int requestCode,
            boolean draggable,
            ImageSelectH.DialogClickListener dialogClickListener,
            String dirName
    ) {
        rtl = ScreenL.isRtlLanguage();
        activity = context;
        resultListener = listener;
        this.scrollView = scrollView;
        this.container = container;
        // The container is forced to left-to-right (0 is LAYOUT_DIRECTION_LTR) because mirrored
        // positions are computed by hand; letting the layout mirror them too would flip them back.
        if (rtl) {
            container.setLayoutDirection(0);
        }
        width = containerWidth;
        // With no width given, the container's own width is used, but it is 0 before the first
        // layout pass. The fallback is then screen width minus 30dp, for example 1080 - 90 = 990
        // px at 3x density.
        if (containerWidth == 0) {
            width = container.getWidth();
            if (width == 0) {
                width = ScreenL.getScreenWidth() - ScreenL.dpToPx(30.0F);
            }
        }

        this.columns = columns;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
        this.draggable = draggable;
        this.dialogClickListener = dialogClickListener;
        this.dirName = dirName;
        // Runs last because it reads width and columns.
        init();
    }

    public final void selectImageAt(int index) {
        imageSelector.showMenu(index);
    }

    public List getPaths() {
        if (paths == null) {
            paths = new ArrayList();
        }
        return paths;
    }

    public void setPaths(List paths) {
        for (Object childView : childViews) {
            View view = (View) childView;
            container.removeView(view);
        }
        childViews.clear();
        this.paths = new ArrayList();

        layoutItem(addButton, 0);
        addButton.setVisibility(View.VISIBLE);

        if (S.isNotEmpty(paths)) {
            this.paths = paths;
            for (int i = 0; i < this.paths.size() && i < maxCount; i++) {
                addItem((String) this.paths.get(i));
            }
        }
    }

    public final void init() {
        // Integer division, so spare pixels are dropped: width 1000 with 3 columns gives 333-pixel
        // tiles and 1 unused pixel.
        itemSize = width / columns;

        paths = new ArrayList();
        childViews = new ArrayList();
        createSelector();

        // Inflated without a parent; its size comes from the params passed to addView below.
        addButton = View.inflate(activity, R.layout.w, null);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    closeSelector();
                } else {
                    // The argument is the number of free slots, not a position: maxCount 9 with 3
                    // paths passes 6.
                    selectImageAt(maxCount - paths.size());
                }
            }
        });
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(itemSize, itemSize);
        if (rtl) {
            // In RTL the first slot sits at the right edge.
            params.leftMargin = width - itemSize;
        }
        container.addView(addButton, params);
    }

    /**
     * Works out the cell from a flat index, row-major. Example: index 4 with 3 columns is column
     * 1, row 1, so left = top = itemSize; in RTL left becomes width - 2 * itemSize. It calls
     * layout() so the move shows at once, and it writes the params so a later layout pass keeps
     * the same spot. The tag records the slot, which a tap reads.
     */
    public final void layoutItem(View item, int index) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();

        params.leftMargin = itemSize * (index % columns);

        if (rtl) {
            params.leftMargin = width - itemSize - params.leftMargin;
        }
        params.topMargin = itemSize * (index / columns);

        item.layout(params.leftMargin, params.topMargin, params.leftMargin + itemSize, params.topMargin + itemSize);
        item.setTag(index);
    }

    public final void addItem(String path) {
        // The new tile goes into the first empty slot, the one the add tile had.
        int count = childViews.size();

        View item = View.inflate(activity, R.layout.x, null);

        // A missing review_state parameter gives -1, so the R.id.Q view is shown only when the
        // value is exactly 1.
        int reviewState = UrlU.getIntParam(path, "review_state", -1);
        item.findViewById(R.id.Q).setVisibility(reviewState == 1 ? View.VISIBLE : View.GONE);
        ImageU.loadPlaceholderRounded(item.findViewById(R.id.o), path, ScreenL.dpToPx(6.0F));

        item.findViewById(R.id.h0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by value, so the tile still deletes the right entry after drags change
                // its index.
                removeItem(path);
            }
        });

        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(itemSize, itemSize);

        params.leftMargin = itemSize * (count % columns);
        if (rtl) {
            params.leftMargin = width - itemSize - params.leftMargin;
        }
        params.topMargin = itemSize * (count / columns);

        container.addView(item, params);
        childViews.add(item);
        item.setTag(count);
        // The add tile moves to the next slot until maxCount tiles exist; after that it is hidden.
        if (childViews.size() < maxCount) {
            layoutItem(addButton, childViews.size());
        } else {
            addButton.setVisibility(View.GONE);
        }

        // Each tile has its own listener, so drag state is never shared. A press without movement
        // is a tap, and moving past the threshold starts a drag.
        item.setOnTouchListener(new View.OnTouchListener() {
            public int lastX;
            public int lastY;
            public boolean dragging;
            // 点击阈值（dp 转 px）
            public final float threshold = ScreenL.dpToPx(5.0F);
            public boolean reordered;
            public int startX;
            public int startY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int x = (int) e.getRawX();
                int y = (int) e.getRawY();

                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录起始点
                        startX = x;
                        startY = y;
                        lastX = x;
                        lastY = y;
                        dragging = false;
                        reordered = false;
                        // Returning true on the down event is what makes the tile receive the move
                        // and up events that follow.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // When dragging is disabled, moves are consumed and ignored, so a release
                        // still counts as a tap.
                        if (draggable) {
                            // 如果未进入拖拽状态，先判断是否超过阈值
                            if (!dragging) {
                                if (Math.abs(x - startX) > threshold || Math.abs(y - startY) > threshold) {
                                    dragging = true;
                                    // Draws the dragged tile above the others, and stops the
                                    // ScrollView from taking over the gesture as a scroll.
                                    v.bringToFront();
                                    if (scrollView != null) {
                                        scrollView.requestDisallowInterceptTouchEvent(true);
                                    }
                                } else {
                                    // 未进入拖拽状态且移动小于阈值，不做任何处理
                                    return true;
                                }
                            }

                            // 已进入拖拽状态,开始处理拖拽逻辑
                            // 偏移量
                            int dx = x - lastX;
                            int dy = y - lastY;
                            int newLeft = v.getLeft() + dx;
                            int newTop = v.getTop() + dy;
                            // Raw screen coordinates are used, so the deltas stay right even while
                            // the tile itself moves under the finger.
                            lastX = x;
                            lastY = y;

                            // 边界检查
                            if (newLeft < 0) newLeft = 0;
                            else if (newLeft > width - itemSize) newLeft = width - itemSize;
                            if (newTop < 0) newTop = 0;
                            else if (newTop > container.getHeight() - itemSize) newTop = container.getHeight() - itemSize;

                            // 移动拖动的item
                            v.layout(newLeft, newTop, newLeft + itemSize, newTop + itemSize);

                            // 重排其他 item
                            for (int i = 0; i < childViews.size(); i++) {
                                View child = (View) childViews.get(i);
                                if (child == v) {
                                    continue;
                                }
                                int childLeft = child.getLeft();
                                int childTop = child.getTop();
                                // A swap starts when the dragged tile comes within itemSize/2.5 of
                                // another tile on both axes. Example: with 300-pixel tiles, within
                                // 120 px.
                                if (Math.abs(newLeft - childLeft) < itemSize / 2.5 && Math.abs(newTop - childTop) < itemSize / 2.5) {
                                    int selfIndex = 0;
                                    for (int j = 0; j < childViews.size(); j++) {
                                        if (childViews.get(j) == v) {
                                            selfIndex = j;
                                            break;
                                        }
                                    }
                                    // Moves the same entry in both lists from selfIndex to i, so
                                    // they keep sharing indexes.
                                    Object movedPath = paths.remove(selfIndex);
                                    paths.add(i, movedPath);
                                    Object movedChild = childViews.remove(selfIndex);
                                    childViews.add(i, movedChild);

                                    int start = Math.min(selfIndex, i);
                                    int end = Math.max(selfIndex, i);
                                    // Only tiles between the two indexes change slot. The dragged
                                    // tile is skipped because it follows the finger until release.
                                    for (int k = start; k <= end; k++) {
                                        View nearby = (View) childViews.get(k);
                                        if (nearby == v) {
                                            continue;
                                        }
                                        layoutItem(nearby, k);
                                    }
                                    reordered = true;
                                    // At most one swap happens per move event.
                                    break;
                                }
                            }
                            return true;
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            // 拖拽结束，定位到格子
                            for (int i = 0; i < childViews.size(); i++) {
                                if (childViews.get(i) == v) {
                                    // Snaps the released tile to the slot its current index gives.
                                    layoutItem(v, i);
                                    break;
                                }
                            }
                            // A drag that never swapped leaves the order unchanged, so no one is
                            // told.
                            if (!reordered) {
                                return true;
                            }
                            reordered = false;
                            if (resultListener != null) {
                                try {
                                    resultListener.onPathsChanged(requestCode, paths);
                                } catch (Exception ex) {
                                    LogU.error(ex);
                                }
                            }
                            return true;
                        }
                        // A cancelled gesture that never became a drag is dropped instead of being
                        // treated as a tap.
                        if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                            return true;
                        }
                        // A release that never passed the threshold opens the picker at this
                        // tile's index, using the stripped paths.
                        String[] stripped = new String[paths.size()];
                        for (int i = 0; i < paths.size(); i++) {
                            stripped[i] = ImageL.stripImageSuffix((String) paths.get(i));
                        }
                        // The tag holds the tile's current slot, because layoutItem updates it on
                        // every reorder.
                        int index = v.getTag() != null ? (Integer) v.getTag() : 0;
                        imageSelector.jumpToPicker(index, stripped, 10004, true, false);
                        return true;
                }
                // 其他事件同样返回 true
                return true;
            }
        });
    }

    public final void createSelector() {
        // Only one selector is ever made, so a second call keeps the existing listener.
        if (imageSelector != null) {
            return;
        }
        imageSelector = new ImageSelectH(activity, new ImageSelectH.ImageSelectResultListener() {
            @Override
            public void onSingleSelected(int requestCode, File file, File thumbFile) {
            }

            @Override
            public void onUploaded(int requestCode, String path, String thumbPath, boolean isLast) {
                // Each uploaded file gets its own path entry and tile. The listener hears only
                // once, when isLast marks the end of the batch.
                paths.add(path);
                addItem(path);
                if (!isLast || resultListener == null) {
                    return;
                }
                try {
                    resultListener.onPathsChanged(requestCode, paths);
                } catch (Exception e) {
                    LogU.error(e);
                }
            }

            @Override
            public void onMultiSelected(int requestCode, List files) {
            }

            @Override
            public void onUrlsSelected(int requestCode, ArrayList paths) {
                // The list here is the selector's own, and it replaces the whole set, including
                // the field itself.
                setPaths(paths);
                if (resultListener != null) {
                    try {
                        resultListener.onPathsChanged(requestCode, paths);
                    } catch (Exception e) {
                        LogU.error(e);
                    }
                }
            }
        }, true, requestCode, 0, dirName);
        if (dialogClickListener != null) {
            imageSelector.setClickListener(dialogClickListener);
        }
    }

    /**
     * The host activity has to call this from its own result handling, or results from the picker
     * and camera never reach the selector.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent intent) {
        imageSelector.handleActivityResult(requestCode, resultCode, intent);
    }

    public void forwardActivityResultDefault(int requestCode, Intent intent) {
        // -1 is Activity.RESULT_OK.
        forwardActivityResult(requestCode, -1, intent);
    }

    public void forwardPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        imageSelector.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Edit mode also turns cropping on or off in the selector.
        imageSelector.setCropEnabled(editMode);
    }

    public void closeSelector() {
        imageSelector.showSingleMenu();
    }

    public final void removeItem(String path) {
        // Only the first matching path is removed; if none matches, nothing changes and no one is
        // told.
        for (int i = 0; i < paths.size(); i++) {
            if (((String) paths.get(i)).equals(path)) {
                paths.remove(i);
                View target = (View) childViews.remove(i);
                container.removeView(target);
                // Each later tile moves back one slot. The add tile then takes the slot after the
                // last tile and is shown again, since the count is now below maxCount.
                for (int k = i; k < childViews.size(); k++) {
                    layoutItem((View) childViews.get(k), k);
                }
                layoutItem(addButton, paths.size());
                addButton.setVisibility(View.VISIBLE);
                if (resultListener != null) {
                    try {
                        resultListener.onPathsChanged(requestCode, paths);
                    } catch (Exception e) {
                        LogU.error(e);
                    }
                }
                return;
            }
        }
    }

    public interface ImageEditResultListener {
        /**
         * Receives the live paths list held by this object, not a snapshot.
         */
        void onPathsChanged(int requestCode, List<String> paths);
    }
}
