/*
 * Adapts a list of items to a RecyclerView, with at most one header row and one footer row around
 * the data rows. Each header or footer row is a LinearLayout holding any added views. Subclasses
 * choose a layout per item through the getItemKey chain. Each distinct key gets its own view type,
 * numbered from 201 upward, so a key maps straight to a layout to inflate. Rows are filled through
 * the bindItem or onBindItem hooks. The adapter also tracks one selected position and refreshes
 * the rows that change. When bound to an XRecyclerView, it drives load-more paging and shifts
 * every notify and click position by one row.
 */
package com.garsatro.common.view.recyclerview.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NotifyDataSetChanged")
public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {
    /**
     * Fixed types for the header and footer rows; item types begin at 201, so they never clash
     * with these.
     */
    protected final static int TYPE_HEADER = 100;
    protected final static int TYPE_FOOTER = 101;
    public final String tag;
    public final LayoutInflater inflater;
    /**
     * Maps an allocated view type to the item key, which onCreateViewHolder inflates as a layout
     * resource; viewTypeByKey is the reverse map.
     */
    public final Map layoutResByType;
    public final Map viewTypeByKey;
    /**
     * When null there is no header row and getHeaderCount returns 0; footerContainer works the
     * same way for the footer.
     */
    public LinearLayout headerContainer;
    public LinearLayout footerContainer;
    /**
     * Set by bindRecyclerView; it adds one to the adapter positions used for notifying and for
     * click handling.
     */
    public boolean bound;
    public WeakReference<XRecyclerView> recyclerViewRef;
    public List dataList;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    /**
     * Keeps the first header container created so addHeaderViewAt can restore it if
     * headerContainer is set back to null.
     */
    public LinearLayout savedHeaderContainer;
    public BaseActivity activity;
    /**
     * Pre-incremented before each use, so the first item key gets 201 and the next new key gets
     * 202.
     */
    public int viewTypeSeed = 200;
    /**
     * -1 means nothing is selected.
     */
    public int selectedPosition = -1;
    public boolean pagingEnabled;
    /**
     * Must be non-empty, as must pagingEnabled be true, before setItems takes the load-more path.
     */
    public String paginationKey;

    public RvAdapter(BaseActivity activity) {
        tag = getClass().getSimpleName();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.layoutResByType = new HashMap<>();
        this.viewTypeByKey = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        // With a header and 3 items, position 0 is the header, positions 1 to 3 are items and
        // position 4 is the footer; getItemCount only reaches 4 when a footer exists.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        if (position >= getDataCount() + getHeaderCount()) {
            return TYPE_FOOTER;
        }
        // From here on, position is an index into dataList.
        position -= getHeaderCount();
        // 每个布局分配一个视图类型，并记录视图类型对应的布局
        int key = getItemKey(position, (T) dataList.get(position));
        // A key seen for the first time gets a new type; for example, two different layouts give
        // types 201 and 202, and every later item with either layout reuses its type.
        if (!viewTypeByKey.containsKey(key)) {
            viewTypeByKey.put(key, ++viewTypeSeed);
            layoutResByType.put(viewTypeByKey.get(key), key);
        }
        return (int) viewTypeByKey.get(key);
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single shared container and get no item click
        // listeners.
        if (viewType == TYPE_FOOTER) {
            return new RvHolder(footerContainer, activity);
        } else if (viewType == TYPE_HEADER) {
            return new RvHolder(headerContainer, activity);
        } else {
            // The type's key is inflated as a layout resource; passing parent supplies layout
            // params without attaching the view.
            View view = inflater.inflate((int) layoutResByType.get(viewType), parent, false);
            RvHolder holder = new RvHolder(view, activity);
            // Listeners are attached only when a holder is created, so listeners set later do not
            // reach holders that already exist.
            bindClickListeners(holder);
            return holder;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                // The header is made full width in staggered grids; the footer is left as it is.
                setFullSpan(holder);
                break;
            case TYPE_FOOTER:
                break;
            default:
                bindItem(holder, (T) getItem(position - getHeaderCount()), position - getHeaderCount());
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RvHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            // The base class sends empty payloads to the two-argument onBindViewHolder, so a full
            // bind runs first and onBindItemPayloads is then still called with the empty list.
            super.onBindViewHolder(holder, position, payloads);
        }
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                setFullSpan(holder);
                break;
            case TYPE_FOOTER:
                break;
            default:
                onBindItemPayloads(holder, (T) getItem(position - getHeaderCount()), position - getHeaderCount(), payloads);
                break;
        }
    }

    /**
     * Default binding calls onBindItem, so subclasses can override either name.
     */
    public void bindItem(RvHolder holder, T item, int position) {
        onBindItem(holder, item, position);
    }

    /** bindItem 的另一个名字，部分适配器实现的是它 */
    public void onBindItem(RvHolder holder, T item, int position) {
    }

    /**
     * The default chain is getItemKey, then getItemLayout, then getItemLayoutId, which returns 0
     * unless one of them is overridden.
     */
    public int getItemKey(int position, T item) {
        return getItemLayout(position, item);
    }

    /** getItemKey 的另外两个名字（第一个参数同样是位置），部分适配器实现的是它们 */
    public int getItemLayout(int viewType, T item) {
        return getItemLayoutId(viewType, item);
    }

    public int getItemLayoutId(int viewType, T item) {
        return 0;
    }

    /**
     * Does nothing by default, so payload-only updates leave rows unchanged unless overridden.
     */
    public void onBindItemPayloads(RvHolder holder, T item, int position, List payloads) {

    }

    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public int getFooterCount() {
        return footerContainer == null ? 0 : 1;
    }

    public int getHeaderCount() {
        return headerContainer == null ? 0 : 1;
    }

    public int getRecyclerViewOffset() {
        return bound ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // For example, a header, 3 items and a footer give 5 rows.
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    public void setItemSelected(RvHolder holder, int position) {
        holder.itemView.setSelected(isSelected(position));
    }

    public List getDataList() {
        return dataList;
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        // No bounds or null check is done; an out-of-range index or a null list throws.
        return (T) dataList.get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public Object getSelectedItem() {
        // Returns null when nothing is selected or the stored position is past the end of the
        // data.
        return selectedPosition < 0 || getDataCount() <= selectedPosition ? null : tryGetSelectedItem();
    }

    protected Object tryGetSelectedItem() {
        try {
            return dataList.get(selectedPosition);
        } catch (Exception ignore) {
            return null;
        }
    }

    public RvAdapter selectPosition(int position) {
        setSelectedPosition(position, false);
        return this;
    }

    /**
     * Redraws the old row and, if it differs and is in range, the new row, then stores the
     * position even when it is out of range. For example, with 10 items, moving from 2 to 5
     * refreshes rows 2 and 5.
     */
    public void setSelectedPosition(int position, boolean notifyIfSame) {
        if (selectedPosition == position && !notifyIfSame) {
            return;
        }
        if (!isEmpty()) {
            if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
                refreshItem(selectedPosition);
            }
            if (position != selectedPosition && position >= 0 && position < dataList.size()) {
                refreshItem(position);
            }
        }
        selectedPosition = position;
    }

    public void setDividerVisible(RvHolder holder, int position) {
        // The item layout needs a view with id divider; it is hidden only on the last data row.
        holder.getView(R.id.divider).setVisibility(position < getDataCount() - 1 ? View.VISIBLE : View.GONE);
    }

    public void setItems(List<T> list) {
        if (pagingEnabled) {
            XRecyclerView recyclerView = recyclerViewRef == null ? null : recyclerViewRef.get();
            if (recyclerView != null && S.isNotEmptyText(paginationKey)) {
                // Paging replaces the data with a page size of 10 and enables load-more only for a
                // full page.
                setDataListWithLoadMore(recyclerView, list, 10);
                return;
            }
        }
        setDataList(list);
    }

    public void setPaginationKey(String paginationKey) {
        this.paginationKey = paginationKey;
    }

    public RvAdapter setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public RvAdapter setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
        return this;
    }

    public void refreshItem(int position) {
        try {
            if (position >= 0 && position < getDataCount()) {
                // Converts a data index to a notify position; index 2, with a header and a bound
                // view, notifies position 4. Failures are logged, not thrown.
                notifyItemChanged(position + getHeaderCount() + getRecyclerViewOffset());
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    public void remove(T item) {
        // Does nothing for a null item, a missing list or an item not in the list; otherwise the
        // first equal element is removed.
        if (item == null || dataList == null || !dataList.contains(item)) {
            return;
        }
        dataList.remove(item);
        notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        // A position past the end is clamped, so inserting at 7 into 3 items appends at 3.
        ensureDataList().add(Math.min(position, getDataCount()), item);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Notifies only when the list had elements to clear.
        if (S.isNotEmpty(dataList)) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // In grid layouts, header and footer rows span the full width and item rows take one
            // column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Inside an XRecyclerView, grid positions are one ahead of this adapter's
                    // positions; with a header, grid position 1 maps to 0, the header, and gets
                    // the full span.
                    position = recyclerView instanceof XRecyclerView ? position - 1 : position;
                    switch (getItemViewType(position)) {
                        case TYPE_HEADER:
                        case TYPE_FOOTER:
                            return gridLayoutManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    public final void setFullSpan(RvHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered grid params have a full-span flag; other layouts are left untouched.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
            params.setFullSpan(true);
        }
    }

    public void addItemsAtStart(List<T> list, boolean autoTip) {
        if (S.isEmpty(list)) {
            // An empty batch can show the "no more data" toast instead of changing the list.
            if (autoTip) {
                ToastU.showResource(R.string.no_more_data);
            }
            return;
        }
        addAllAt(0, list);
    }

    public void addAllAt(int position, List<T> list) {
        if (S.isEmpty(list)) {
            return;
        }
        // Clamps the insert index to the list size, as insertItem does.
        ensureDataList().addAll(Math.min(position, dataList.size()), list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (S.isEmpty(list)) {
            return;
        }
        ensureDataList().addAll(list);
        notifyDataSetChanged();
    }

    public void appendWithLoadMore(XRecyclerView recyclerView, List<T> list, int pageSize, boolean autoTip) {
        if (S.isEmpty(list)) {
            // An empty page ends paging; the toast appears only if autoTip is set and a load-more
            // is in progress.
            recyclerView.setLoadMoreEnabled(false);
            if (autoTip && recyclerView.isLoadingMore()) {
                ToastU.showResource(R.string.no_more_data);
            }
        } else {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(list);
            notifyDataSetChanged();
            // A short page ends paging: with a page size of 10, 7 items disable load-more and 10
            // keep it on.
            if (list.size() < pageSize) {
                recyclerView.setLoadMoreEnabled(false);
            }
        }
    }

    public void setDataList(List list) {
        if (list == null) {
            return;
        }
        // Holds the caller's list itself, so later changes made to it appear at the next notify. A
        // null list keeps the old data.
        dataList = list;
        notifyDataSetChanged();
    }

    public void setDataListLimit(List list, int limit) {
        if (list == null) {
            return;
        }
        if (list.size() > limit) {
            // subList is a view backed by the given list; 15 items with a limit of 10 keep the
            // first 10.
            dataList = list.subList(0, limit);
        } else {
            dataList = list;
        }
        notifyDataSetChanged();
    }

    /* 数据不足一页时关闭加载更多 */
    public void setDataListWithLoadMore(XRecyclerView recyclerView, List list, int pageSize) {
        if (list == null) {
            // A null list turns off load-more and keeps the current data.
            recyclerView.setLoadMoreEnabled(false);
            return;
        }
        dataList = list;
        notifyDataSetChanged();
        recyclerView.setLoadMoreEnabled(list.size() < pageSize ? false : true);
    }

    /* 有列表时按分页追加，否则直接追加 */
    public void appendToRecyclerView(List list) {
        XRecyclerView recyclerView = recyclerViewRef == null ? null : recyclerViewRef.get();
        if (recyclerView != null) {
            // Uses a page size of 10 with the toast enabled when the bound view is still
            // reachable; otherwise it appends without paging.
            appendWithLoadMore(recyclerView, list, 10, true);
        } else {
            addAll(list);
        }
    }

    public void bindRecyclerView(XRecyclerView recyclerView) {
        if (recyclerView != null) {
            // The weak reference does not keep the view alive; bound stays true even after the
            // view is collected.
            bound = true;
            recyclerViewRef = new WeakReference<>(recyclerView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }


    public void addHeaderView(View view) {
        // -1 appends the view after any existing header views.
        addHeaderViewAt(view, -1);
    }

    public void addHeaderViewAt(View view, int position) {
        // Creates the vertical, full-width container on first use, or reuses the saved one.
        if (headerContainer == null) {
            if (savedHeaderContainer == null) {
                headerContainer = new LinearLayout(view.getContext());
                headerContainer.setOrientation(LinearLayout.VERTICAL);
                headerContainer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                savedHeaderContainer = headerContainer;
            } else {
                headerContainer = savedHeaderContainer;
            }
        }
        // An index at or past the child count becomes -1, which appends; with 2 children, position
        // 5 appends.
        position = position >= headerContainer.getChildCount() ? -1 : position;
        headerContainer.addView(view, position);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return S.isEmpty(dataList);
    }

    @SuppressWarnings("unchecked")
    public List<T> ensureDataList() {
        // Creates an empty ArrayList on first use so the add methods always have a list.
        return dataList == null ? (dataList = new ArrayList()) : dataList;
    }

    public final void bindClickListeners(final RvHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the holder's adapter position into a data index; absolute 3, with a
                    // header and a bound view, gives index 1. Negative results, such as the header
                    // or no position, are ignored.
                    int position = holder.getAbsoluteAdapterPosition() - getHeaderCount() - getRecyclerViewOffset();
                    if (position >= 0) {
                        onItemClickListener.onItemClick(v, (T) dataList.get(position), position);
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAbsoluteAdapterPosition() - getHeaderCount() - getRecyclerViewOffset();
                    if (position >= 0) {
                        onItemLongClickListener.onItemLongClick(v, (T) dataList.get(position), position);
                    }
                    // Always consumes the long click, even when it is ignored.
                    return true;
                }
            });
        }
    }

    public boolean isLastPosition(int position) {
        return position == getDataCount() - 1;
    }

    public boolean isSelected(int position) {
        return selectedPosition == position;
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item, int position);
    }
}
