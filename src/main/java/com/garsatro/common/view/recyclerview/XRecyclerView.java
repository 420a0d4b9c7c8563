/*
 * Wraps the caller's adapter so the list gains a pull-down refresh row on top and, when load-more
 * is on, a spinner row at the bottom. At the top of the list, finger moves drag the header by a
 * third of their distance, and releasing may call LoadingListener.onRefresh. When scrolling stops
 * at the last row of a list longer than the screen, the footer is shown and onLoadMore fires once,
 * not again until loadMoreComplete. Headers added before an RvAdapter is set wait in
 * pendingHeaders.
 */
package com.garsatro.common.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.header.RvHeaderRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持下拉刷新与加载更多的 RecyclerView
 * 列表外包一层适配器：位置 0 是下拉刷新头（RvHeaderRefresh），其后是原适配器的各行，开启加载更多时最后一行是加载中的底部。
 * 原适配器的位置因此比列表位置小 1（RvAdapter.getRecyclerViewOffset）；它自己的 notify 按原样转给外层，不再加偏移。
 */
public class XRecyclerView extends RecyclerView {

    /**
     * onLoadMore can fire again only after loadMoreComplete clears loadingMore.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface ScrollAlphaChangeListener {
        /** alpha 0..1，随列表滚动距离在 limitHeight 内线性变化 */
        void onAlphaChanged(float alpha);
    }

    // 与 RvAdapter 的视图类型（100、101、201 起）不冲突
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_LOAD_FOOTER = 10001;
    // 手指移动距离与头部拉开高度之比
    private static final float DRAG_RATE = 3;

    /**
     * Always the view of list position 0; its getState value gates both the touch handling and
     * load-more.
     */
    public RvHeaderRefresh refreshHeader;
    /**
     * Its row is in the list whenever loadMoreEnabled is true, but the view stays GONE except
     * while a load-more is running.
     */
    public LinearLayout footerView;
    public boolean pullRefreshEnabled = true;
    // 默认关闭；RvAdapter 收到满一页且带 more 的数据时打开（setDataListWithLoadMore）
    public boolean loadMoreEnabled;
    /**
     * True from the moment onLoadMore fires until loadMoreComplete; while true, no second
     * load-more starts and header drags are ignored.
     */
    public boolean loadingMore;
    public LoadingListener loadingListener;
    /**
     * Null until setAdapter receives a non-null adapter.
     */
    public WrapAdapter wrapAdapter;
    /**
     * -1 means no previous touch; the next event then records its own raw Y, so its move delta is
     * zero.
     */
    public float lastY = -1;
    // 适配器设置前加入的头部，设置适配器时交给 RvAdapter
    public final List<View> pendingHeaders = new ArrayList<>();
    public ScrollAlphaChangeListener alphaChangeListener;
    /**
     * Used only when a listener is set and this is positive; see onScrolled.
     */
    public int alphaLimitHeight;
    /**
     * Re-posts each change of the inner adapter on the wrapper so that RecyclerView updates its
     * rows.
     */
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The header and footer views are built once here and reused by WrapAdapter as the views of
     * their rows; the footer gets 10 dp of vertical padding and starts hidden.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RvHeaderRefresh(context);
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = ScreenL.dpToPx(10);
        footerView.setPadding(0, pad, 0, pad);
        footerView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        footerView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * 关闭时去掉底部一行并结束正在进行的加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Returning early avoids a needless full rebind when the flag does not change.
        if (loadMoreEnabled == enabled) {
            return;
        }
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (wrapAdapter != null) {
            // The item count changes by one (the footer row), so the whole list is rebound.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** 下拉刷新结束，头部收起 */
    public void refreshComplete() {
        refreshHeader.onRefreshing();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footerView.setVisibility(GONE);
    }

    /**
     * 头部交给 RvAdapter（放在下拉刷新头之后），这样它的位置换算仍然只差 1
     */
    public void addHeaderView(View view) {
        // Only an RvAdapter can take headers; before setAdapter, or with another adapter type, the
        // view is queued until an RvAdapter is set.
        if (wrapAdapter != null && wrapAdapter.adapter instanceof RvAdapter) {
            ((RvAdapter) wrapAdapter.adapter).addHeaderView(view);
        } else {
            pendingHeaders.add(view);
        }
    }

    public void setScrollAlphaChangeListener(ScrollAlphaChangeListener listener, int limitHeight) {
        alphaChangeListener = listener;
        alphaLimitHeight = limitHeight;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old inner adapter stops its changes from reaching the new
        // wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        if (adapter instanceof RvAdapter) {
            // Queued headers move to the RvAdapter in the order they were added; with another
            // adapter type they stay queued.
            for (View view : pendingHeaders) {
                ((RvAdapter) adapter).addHeaderView(view);
            }
            pendingHeaders.clear();
        }
    }

    /** 下拉刷新头在列表中（列表在最顶部） */
    public boolean isOnTop() {
        // RecyclerView removes the views of rows it scrolls away, so the header has a parent only
        // while row 0 is laid out.
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a reset, the first event seeds lastY so that deltas are measured from it.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 30 px downward move gives deltaY 30 and moves the header by 10 px
                // with DRAG_RATE 3; upward moves give negative deltas.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop() && !loadingMore) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // 头部拉开时由头部处理手势，列表不滚动
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < 2) {
                        // Returning false skips super.onTouchEvent, so the list does not scroll
                        // along with the growing header.
                        return false;
                    }
                }
                break;
            // Any other action, UP and CANCEL included, ends the drag: lastY resets, and onRefresh
            // runs only if onRelease returns true.
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.onRelease() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 停止滚动且最后一行可见时加载更多；刷新中或列表不满一屏时不加载
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || !loadMoreEnabled) {
            return;
        }
        // Each layout manager type reports its last visible position in its own way; any other
        // manager never triggers load-more.
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisible = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one position per span, and the largest is taken. Example:
            // spans reporting 18 and 21 give lastVisible 21.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = into[0];
            for (int value : into) {
                lastVisible = Math.max(lastVisible, value);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return;
        }
        // Needs rows on screen, the last list row visible (the footer when load-more is on), more
        // rows than are laid out so the list overflows the screen, and the header in a state below
        // 2. Example: 20 data rows plus header and footer give itemCount 22; lastVisible 21 with 9
        // children fires onLoadMore.
        if (layoutManager.getChildCount() > 0
                && lastVisible >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && refreshHeader.getState() < 2) {
            // Set before the callback, so anything checking loadingMore during onLoadMore already
            // sees a load running.
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (alphaChangeListener != null && alphaLimitHeight > 0) {
            // Example: limitHeight 300 and a scroll offset of 150 give alpha 0.5; any offset of
            // 300 or more is capped at 1.
            float alpha = Math.min(1f, computeVerticalScrollOffset() / (float) alphaLimitHeight);
            alphaChangeListener.onAlphaChanged(alpha);
        }
    }

    /**
     * 外层适配器：刷新头 + 原适配器 + 加载更多底部
     */
    public class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter; the wrapper maps each list position p to p - 1 for it.
         */
        public final Adapter adapter;

        public WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        public boolean isFooter(int position) {
            // Only the last row, and only while loadMoreEnabled is true.
            return loadMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Example: 5 data rows with load-more on give 7 rows: header at 0, data at 1 to 5,
            // footer at 6.
            return 1 + adapter.getItemCount() + (loadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_LOAD_FOOTER;
            }
            // Example: list position 3 maps to inner position 2.
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Header and footer report NO_ID; data rows keep the inner adapter's ids.
            return position == 0 || isFooter(position) ? NO_ID : adapter.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Header and footer reuse the single views made in the constructor, wrapped in
                // SimpleHolder so later callbacks can tell them apart.
                return new SimpleHolder(refreshHeader);
            }
            if (viewType == TYPE_LOAD_FOOTER) {
                return new SimpleHolder(footerView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer have no data to bind.
            if (position == 0 || isFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position == 0 || isFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1, payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header and footer fill the whole row, and each data row takes one span.
                        return position == 0 || isFooter(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
            // RvAdapter 会换上自己的 SpanSizeLookup（已按位置差 1 换算）
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int position = holder.getLayoutPosition();
            // In a staggered grid, the header and footer are made full width when they reach the
            // window.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && (position == 0 || isFooter(position))) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // The inner adapter only sees holders it created; SimpleHolder marks the header and
            // footer.
            if (!(holder instanceof SimpleHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Same filter as onViewAttachedToWindow.
            if (!(holder instanceof SimpleHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    /**
     * Plain holder for the header and footer rows.
     */
    public static class SimpleHolder extends ViewHolder {
        public SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
