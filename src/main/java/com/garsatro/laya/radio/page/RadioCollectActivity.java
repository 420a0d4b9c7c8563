/*
 * Hosts two RadioCollectFragment pages, of types 1 and 2, in a ViewPager driven by a two-tab
 * horizontal menu. The tab labels are listed in the same order as the fragments, so the first tab
 * shows type 1 and the second shows type 2. Re-tapping the current tab calls onVisible on that
 * page's fragment.
 */
package com.garsatro.laya.radio.page;

import android.view.ViewGroup;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityRadioCollectBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RadioCollectActivity extends BaseActivity<ActivityRadioCollectBinding> {
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        pagePresenter.bindPage();
        setTopBackVisible(true);
        // The list order must match the label order passed to configure below, because tabs and
        // pages are linked by position.
        List fragments = new ArrayList<>();
        fragments.add(RadioCollectFragment.newInstance(1));
        fragments.add(RadioCollectFragment.newInstance(2));
        binding.vp.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        HorizontalMenuView vMenu = findMenuView();
        vMenu.setExpand(false);
        vMenu.setTabPadding(20);
        // Only the two labels relate to the fragments; the remaining positional arguments set
        // sizes, colors and the indicator.
        vMenu.configure(
                Arrays.asList(S.toStringSafe(R.string.L0), S.toStringSafe(R.string.h1)),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                0xff999999,
                0xff333333,
                0xff333333,
                16,
                16,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                null,
                true,
                0xff333333,
                0xff333333,
                15,
                4,
                0
        );
        vMenu.setViewPager(binding.vp);
        vMenu.setOnTabClickListener(new HorizontalMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int position, boolean isReselect) {
                // Only reselects are handled here; switching to another tab is left to the menu's
                // ViewPager link.
                if (isReselect) {
                    ((BaseFragment) fragments.get(position)).onVisible();
                }
            }
        });
    }
}
