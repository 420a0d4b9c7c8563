package com.garsatro.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.garsatro.common.page.fragment.BaseFragment;

import java.util.List;

/**
 * Only the current page's fragment reaches RESUMED; the others stay at STARTED.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public List fragments;
    public final FragmentManager fragmentManager;

    public BaseFragmentPagerAdapter(final FragmentManager fm, final List fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(final int position) {
        return (BaseFragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        int result = 0;
        if (fragments != null) {
            result = fragments.size();
        }

        return result;
    }

    @Override
    public long getItemId(final int position) {
        // Ids come from hashCode, so a new fragment instance at the same position gets a fresh id
        // and a fresh tag instead of reusing the cached one.
        return ((BaseFragment) fragments.get(position)).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page rebuild on notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Old fragments are removed and executed synchronously before swapping, so none are found
     * again by their tags.
     */
    public void setFragments(final List fragments) {
        if (this.fragments != null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : (Iterable<? extends Fragment>) this.fragments) {
                transaction.remove(fragment);
            }

            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        this.fragments = fragments;
        notifyDataSetChanged();
    }

}
