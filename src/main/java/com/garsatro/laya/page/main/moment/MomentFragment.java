/*
 * Hosts two moment lists in a ViewPager, MomentFollowFragment at index 0 and
 * MomentRecommendFragment at index 1, with two tab images that switch between them and an unread
 * badge. The tabs' selected state is set only by the page-change listener, and tapping the tab of
 * the page already shown calls onVisible, which forwards to that child. The badge is filled from
 * My.getLevel() when data is fetched and again on event 1003.
 */
package com.garsatro.laya.page.main.moment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.event.EventM;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.databinding.FragmentMomentBinding;
import com.garsatro.laya.my.My;

import java.util.Arrays;
import java.util.List;

public class MomentFragment extends BaseFragment<FragmentMomentBinding> {
    @Override
    public void initView() {
        pagePresenter.show();
        binding.vUnread.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openFullScreenUrl("h5/instant/index.html#/info");
            }
        });
        binding.vCreate.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.startPage(activity, MomentCreateActivity.class);
            }
        });
        binding.ivTabFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the current tab does not change pages; it re-notifies the visible child
                // through onVisible instead.
                if (binding.vp.getCurrentItem() == 0) {
                    onVisible();
                } else {
                    binding.vp.setCurrentItem(0);

                }
            }
        });
        binding.ivTabRecomend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.vp.getCurrentItem() == 1) {
                    onVisible();
                } else {
                    binding.vp.setCurrentItem(1);
                }
            }
        });
        // List order fixes the page indices that both tab listeners and onPageSelected compare
        // against.
        List<BaseFragment> fragments = Arrays.asList(
                new MomentFollowFragment(),
                new MomentRecommendFragment()
        );
        binding.vp.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // The listener is registered before setCurrentItem(1) below, so moving from the initial
        // page 0 to page 1 fires onPageSelected and marks the second tab selected.
        binding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.ivTabFollow.setSelected(position == 0);
                binding.ivTabRecomend.setSelected(position == 1);
            }
        });
        binding.vp.setCurrentItem(1);
    }

    @Override
    public void fetchData() {
        updateUnreadPoint();
    }

    @Override
    public void handleEvent(EventM event) {
        if (event.id == 1003) {
            updateUnreadPoint();
        }
    }

    public void updateUnreadPoint() {
        ViewL.setBadgeCount(binding.tvUnreadPoint, My.getLevel());
    }

    @Override
    public void onVisible() {
        // Any exception from the adapter cast, the item lookup or the child's onVisible is logged
        // and not rethrown.
        try {
            ((BaseFragmentPagerAdapter) binding.vp.getAdapter())
                    .getItem(binding.vp.getCurrentItem())
                    .onVisible();
        } catch (Exception e) {
            LogU.printException(e);
        }
    }
}
