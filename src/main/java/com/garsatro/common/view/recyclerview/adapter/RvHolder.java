/*
 * Wraps one item view and looks up child views by id, keeping each view found in a cache so later
 * lookups skip the view-tree search. The setters fetch a child through getView, change it, and
 * return the holder, so calls can be chained.
 */
package com.garsatro.common.view.recyclerview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.R;
import com.garsatro.common.S;

public class RvHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view ids to child views already found in itemView.
     */
    public final SparseArray viewCache;
    public final Context context;

    public RvHolder(View itemView, Context context) {
        super(itemView);
        this.viewCache = new SparseArray();
        this.context = context;
    }

    /**
     * Needs a child with id text in the item layout; getImageView likewise needs a child with id
     * image.
     */
    public TextView getTextView() {
        return getView(R.id.text);
    }

    public ImageView getImageView() {
        return getView(R.id.image);
    }

    /**
     * The id must belong to a TextView, or the cast fails.
     */
    public RvHolder setText(int resId, CharSequence text) {
        ((TextView) getView(resId)).setText(text);
        return this;
    }

    public RvHolder setTextOf(int resId, Object text) {
        ((TextView) getView(resId)).setText(S.toStringSafe(text));
        return this;
    }

    public RvHolder tv(int resId, CharSequence text) {
        return setText(resId, text);
    }

    public RvHolder setTextRes(int resId, int textResId) {
        ((TextView) getView(resId)).setText(S.getStringById(textResId));
        return this;
    }

    public RvHolder setTextColor(int resId, int color) {
        ((TextView) getView(resId)).setTextColor(color);
        return this;
    }

    public RvHolder setVisibilityById(int resId, int visibility) {
        getView(resId).setVisibility(visibility);
        return this;
    }

    public RvHolder setVisibility(int resId, int visibility) {
        return setVisibilityById(resId, visibility);
    }

    public RvHolder setSelectedById(int resId, boolean selected) {
        getView(resId).setSelected(selected);
        return this;
    }

    public RvHolder setOnClickListenerById(int resId, View.OnClickListener onClickListener) {
        getView(resId).setOnClickListener(onClickListener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int resId) {
        // Ids that are not found are not cached, so each call searches again and returns null.
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            } else {
                return null;
            }
        }
        return (V) view;
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        // Replaces any listener the adapter set on itemView at creation.
        itemView.setOnClickListener(clickListener);
    }

    public void setItemLongClickListener(View.OnLongClickListener longClickListener) {
        itemView.setOnLongClickListener(longClickListener);
    }
}
