package com.garsatro.common.view.banner;

import android.widget.Scroller;

import com.garsatro.common.S;

/**
 * ViewPager 左右滑动速度处理
 */
class BannerSpeedScroller extends Scroller {

    /**
     * 自定义滑动时长
     */
    public int duration;

    /**
     * Every scroll uses the duration field, whatever duration the caller passes.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, duration);
    }

    protected BannerSpeedScroller() {
        super(S.getContext(), null, true);
    }
}
