/*
 * Hosts two ranking pages in a ViewPager, a day page at index 0 and a week page at index 1, and
 * keeps the day/week toggle views and the horizontal menu tab in step with the pager. Page parity
 * picks the toggle: even pages are day and odd pages are week, while index / 2 gives the menu tab.
 * Each child page reports its total and end time through setRankData. Those values go into arrays
 * that showJunMoney and showEnd read for whichever page is current. A task that re-posts itself
 * every second keeps the countdown text up to date.
 */
package com.garsatro.laya.room.dialog.rank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.dialog.base.BaseDialogFragment;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomRankBinding;

import java.util.ArrayList;
import java.util.List;

public class RoomRankDialog extends BaseDialogFragment<MDialogRoomRankBinding> {

    /**
     * Pager pages are created near the end of initView, and code that reads this list sits in try
     * blocks that ignore any failure.
     */
    public List fragments;
    /**
     * Per-page totals and end times are indexed by loadState * 2 + pageIndex, and for the two
     * pages built here that equals the pager index.
     */
    public final long[] ranks = new long[4];
    public final long[] endTimes = new long[4];

    @Override
    public void initView() {
        setTwoThirdsHeight();
        binding.vMenuTab.setExpand(true);

        List<String> titles = new ArrayList<>();
        titles.add(S.getString(R.string.j1));

        binding.vMenuTab.configure(titles, -2, -2, null,
                0xff999999, 0xffffffff, -1, 15,
                15, -2, -2, null, true, -2,
                -2, 20, 0, 3);
        binding.vMenuTab.setOnTabClickListener(new HorizontalMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int position, boolean isSame) {
                // Maps the menu tab to a page of the selected period: with week selected, tab 1
                // gives page 3, and with day selected it gives page 2.
                boolean isSelectDay = binding.vTabDay.isSelected();
                if (!isSelectDay) {
                    position = position * 2 + 1;
                } else {
                    position *= 2;
                }
                // Tapping the tab that is already selected re-notifies its page through onVisible
                // instead of moving the pager.
                if (isSame) {
                    try {
                        BaseFragment fragment = (BaseFragment) fragments.get(position);
                        fragment.onVisible();
                    } catch (Exception e) {
                    }
                } else {
                    binding.vp.setCurrentItem(position, false);
                }
            }
        });

        binding.vTabDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selPos = getDayPageIndex();
                // Parity of the current page tells whether a day page (0) or a week page (1) is
                // showing.
                int curPos = binding.vp.getCurrentItem() % 2;
                // When a day page is already showing, the fixed day page is refreshed instead of
                // switching pages.
                if (curPos == 0) {
                    try {
                        BaseFragment fragment = (BaseFragment) fragments.get(selPos);
                        fragment.onVisible();
                    } catch (Exception e) {
                    }
                } else {
                    binding.vp.setCurrentItem(selPos, false);
                }
            }
        });
        binding.vTabWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selPos = getWeekPageIndex();
                int curPos = binding.vp.getCurrentItem() % 2;
                if (curPos == 1) {
                    try {
                        BaseFragment fragment = (BaseFragment) fragments.get(selPos);
                        fragment.onVisible();
                    } catch (Exception e) {
                    }
                } else {
                    binding.vp.setCurrentItem(selPos, false);
                }
            }
        });
        // Marks day as selected before the pager exists, which matches the pager's initial page 0.
        chooseDayTime(true);

        fragments = new ArrayList();
        // Both pages use rank type 0, and the second argument picks day (0) or week (1), so it
        // matches both the pager index and the slot in ranks and endTimes.
        fragments.add(RoomRankTypeFragment.newInstance(0, 0));
        fragments.add(RoomRankTypeFragment.newInstance(0, 1));

        binding.vp.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));
        binding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Keeps toggles, menu tab and header text in step with swipes; for example, page 1
                // selects week and menu tab 0, then shows that page's total and countdown.
                chooseDayTime(position % 2 == 0);
                binding.vMenuTab.setSelectPosition(position / 2);

                showJunMoney();
                showEnd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleCountdown();
    }

    // Refreshes the countdown once per second.
    public final void scheduleCountdown() {
        // Each run posts the next one, so a single call starts a repeating one-second chain.
        postToPageDelayed(new Runnable() {
            @Override
            public void run() {
                showEnd();
                scheduleCountdown();
            }
        }, 1000L);
    }

    /**
     * A child page calls this once its data arrives, so type 0 with period 1 fills slot 1. The
     * header then redraws from the current page's slot, which may differ from the slot just
     * written.
     */
    public void setRankData(int day, int zhou, long money, long end) {
        // two pages (day, week) per rank type
        int pos = day * 2 + zhou;
        ranks[pos] = money;
        endTimes[pos] = end;
        showJunMoney();
        showEnd();
    }

    /**
     * These are the fixed pager indexes of the day and week pages, used by the toggle handlers.
     */
    public final int getDayPageIndex() {
        return 0;
    }

    public final int getWeekPageIndex() {
        return 1;
    }

    public final void showEnd() {
        // end is compared with System.currentTimeMillis(), so it holds epoch milliseconds, and
        // zero or a past time hides the countdown.
        long end = endTimes[binding.vp.getCurrentItem()];
        if (end > System.currentTimeMillis()) {
            long time = (end - System.currentTimeMillis()) / 1000L;
            long endS = time / (60L * 60L);
            // From 24 hours up, k1 is formatted with "#" and the day count, then "*" becomes the
            // leftover hours: 90000 seconds is 25 hours, giving 1 and 1. Below 24 hours, TimeU
            // formats the raw seconds.
            if (endS >= 24L) {
                binding.tvCountdown.setText(S.format(R.string.k1, "#", endS / 24L).replace("*", String.valueOf(endS % 24L)));
            } else {
                binding.tvCountdown.setText(TimeU.formatSeconds(time));
            }
            binding.tvCountdown.setVisibility(View.VISIBLE);
        } else {
            binding.tvCountdown.setVisibility(View.GONE);
        }
    }

    public final void chooseDayTime(boolean isDay) {
        binding.vTabDay.setSelected(isDay);
        binding.vTabWeek.setSelected(!isDay);
    }

    public final void showJunMoney() {
        // Shows the total stored for the current page.
        binding.tvRank.setText(FormatU.formatNumber(ranks[binding.vp.getCurrentItem()]));
    }
}
