/*
 * Pager adapter for an endless pager: it reports Integer.MAX_VALUE pages, folds each position into
 * the public items list by modulo and adds that stored View to the container. destroyItem removes
 * nothing, so the same views are reused.
 */
package com.garsatro.common.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    public List items;

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            position %= items.size();
            container.addView((View) items.get(position), 0);
        } catch (Exception e) {}
        return items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
