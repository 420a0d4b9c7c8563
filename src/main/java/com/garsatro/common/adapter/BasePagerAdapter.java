package com.garsatro.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages are prebuilt views, and each view is its own page key.
 */
public class BasePagerAdapter extends PagerAdapter {

    public final List views;

    public BasePagerAdapter(final List views) {
        this.views = views;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The view stays in the list, so it can be added again later.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view must not already have a parent, or addView throws.
        container.addView((View) views.get(position));
        return views.get(position);
    }

}
