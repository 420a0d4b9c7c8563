/*
 * Runs an endlessly looping pager over a fixed list of item views. The adapter reports
 * Integer.MAX_VALUE pages and maps each page index to an item by modulo, and the pager starts at
 * items.size() * 1000000 so it opens on item 0 with room to swipe both ways. Page changes update
 * the indicator dots and report the folded position, while a touch listener turns short presses
 * into item clicks and leaves vertical drags to parent views. A Handler chain advances one page
 * per interval unless a touch is in progress, a drag just ended, a ban flag is set or the hosting
 * BaseActivity is not resumed. Scroll animation length is fixed by swapping ViewPager's private
 * scroller through reflection, and attaching restarts the timer while detaching stops it.
 */
package com.garsatro.common.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.vp.BaseVP;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class BannerViewPager extends BaseVP {

    /** 全局禁止自动滚动 */
    private static boolean allBanChange;
    /**
     * Static, so one call pauses auto-advance on every instance; it is read on each timer tick.
     */
    public static void setAllBanChange(boolean allBanChange) {
        BannerViewPager.allBanChange = allBanChange;
    }
    public static boolean isAllBanChange() {
        return allBanChange;
    }

    /***自动播放下一个 */
    private Handler handler;
    /** 是否禁止自动滚动 */
    private boolean banAutoChange;
    /** 跳过一次自动滚动（拖动时） */
    protected boolean skipAutoChange;
    /** 是否正在被触摸（拖动）中 */
    protected boolean touching;

    /**
     * Scroller duration used from the moment a drag starts, so it also times the settle after
     * release.
     */
    private int dragDuration; //拖动时滚动时间
    /**
     * Scroller duration restored when scrolling goes idle, so timer-driven and code-driven page
     * changes use it.
     */
    private int idleDuration; //停住时滚动时间

    /**
     * Last positive interval, reused when the view is re-attached; it stays 0 until
     * startAutoChange gets a positive value.
     */
    private int autoChangeInterval;
    private final List items;
    private BannerSpeedScroller scroller;
    private final BannerViewListener listener;

    public BannerViewPager(BaseActivity activity,
                           BannerViewListener listener,
                           boolean usePaddingMargin,
                           List items,
                           List indicators,
                           int normalIndicator,
                           int selectedIndicator,
                           boolean slideOnDrag) {
        super(activity);
        this.listener = listener;
        this.items = items;

        // With one item, the layout direction is fixed to left-to-right.
        if (items.size() == 1) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }
        // The start page is a large multiple of the item count, e.g. 3 items give 3000000, and
        // 3000000 % 3 = 0, so item 0 shows first with millions of pages on each side.
        setAdapter(new AdPagerAdapter(items));
        // 设置为开头
        setCurrentItem(items.size() * 1000000);

        // 初始化指示器圆点布局
        if (indicators != null && indicators.size() > 1) {
            // Dots are set only when there is more than one. The loop reads indicators up to
            // items.size(), so the dot list must be at least as long as the item list. Dot 0
            // starts selected.
            for (int i = 0; i < items.size(); i++) {
                ((ImageView) indicators.get(i)).setImageResource(i == 0 ? selectedIndicator : normalIndicator);
                ((ImageView) indicators.get(i)).setVisibility(VISIBLE);
            }
            // 剩下的隐藏
            for (int i = items.size(); i < indicators.size(); i++) {
                ((ImageView) indicators.get(i)).setVisibility(GONE);
            }
            // For a doubled two-item list, dots 2 and 3 are hidden, leaving two dots for the two
            // distinct entries.
            if (usePaddingMargin) {
                ((ImageView) indicators.get(2)).setVisibility(GONE);
                ((ImageView) indicators.get(3)).setVisibility(GONE);
            }
        }

        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // 刷新并显示当前页面的指示器圆点
                int position = i % items.size();
                // The page index is folded to an item: e.g. with 4 items, page 3000006 gives 2,
                // and for a doubled list 2 % 2 = 0, the first real entry.
                if (usePaddingMargin) {
                    position = position % 2;
                }
                BannerViewPager.this.listener.onPageSelected(position);
                // All dots are redrawn, with only the one matching the folded position selected.
                if (indicators != null && indicators.size() > 1) {
                    int size = indicators.size();
                    for (int j = 0; j < size; j++) {
                        ((ImageView) indicators.get(j)).setImageResource(j == position ? selectedIndicator : normalIndicator);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling keeps whatever duration dragging set, so a release after a drag
                // animates with dragDuration; back at idle, the idle duration is restored for the
                // next programmatic change.
                switch (state) {
                    case SCROLL_STATE_SETTLING:
                        break;
                    case SCROLL_STATE_DRAGGING:
                        if (dragDuration > 0) { //拖动时滚动时间
                            setScrollDuration(dragDuration);
                        }
                        break;
                    case SCROLL_STATE_IDLE:
                        if (idleDuration > 0) { //停住时滚动时间
                            setScrollDuration(idleDuration);
                        }
                        break;
                }
            }
        });

        // 设置点击事件
        setOnTouchListener(new OnTouchListener() {
            // Touches moving under 5 dp on both axes count as taps; a horizontal move beyond 15 dp
            // counts as a fling when slideOnDrag is on.
            private final float touchSlop = ScreenL.dpToPx(5.0F);
            private final float flingSlop = ScreenL.dpToPx(15.0F);
            float startX, startY;
            boolean started, horizontal;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        started = false;
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 保证上下滑动不切换图片
                        if (!started) {
                            // Direction is decided once per gesture, on the first move: horizontal
                            // when 0.7 * |dx| > |dy|. E.g. dx 20, dy 12 gives 14 > 12, so
                            // horizontal; dx 20, dy 15 gives vertical.
                            started = true;
                            // 请求不拦截，以实现左右滑动
                            double xf = Math.abs(event.getX() - startX) * 0.7;
                            float yf = Math.abs(event.getY() - startY);
                            horizontal = xf > yf; // 判断是左右滑动还是上下滑动。
                        }
                        // A horizontal gesture stops parents from intercepting, so the pager keeps
                        // it; a vertical one lets a scrolling parent take over.
                        requestDisallowInterceptTouchEvent(horizontal);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // The touching check keeps the same gesture from being handled twice if
                        // both cancel and up arrive. Any release, even a tap, makes the next timer
                        // tick skip its advance.
                        if (touching) {
                            touching = false;
                            // 滚去别页（拖动等），下次自动滚动不滚了，否则滚太快
                            skipAutoChange = true;
                            float upX = event.getX();
                            float upY = event.getY();

                            float moveX = Math.abs(upX - startX);
                            float moveY = Math.abs(upY - startY);
                            // Tap: the position comes from the current page, folded % 2 for a
                            // doubled list, matching the onPageSelected mapping.
                            if (moveX < touchSlop && moveY < touchSlop) {
                                if (BannerViewPager.this.listener != null) {
                                    // 滑动距离小于touchSlop时，看作点击事件
                                    int position = getCurPosition();
                                    if (usePaddingMargin) {
                                        position = position % 2;
                                    }
                                    BannerViewPager.this.listener.onItemClick(position);
                                }
                            } else if (slideOnDrag && (moveX > flingSlop)) {
                                // 按滑动方向切到上一页或下一页
                                final int nextItem = getCurrentItem() + (upX > startX ? -1 : 1);
                                // The step goes opposite the finger: moving right (upX > startX)
                                // goes to the previous page. It is posted so that it runs after
                                // this touch event has been handled.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setCurrentItem(nextItem);
                                    }
                                });
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the pager's own touch handling, so dragging
                // still works.
                return false;
            }
        });

        // Defaults are 200 ms while dragging and 550 ms otherwise; this call also installs the
        // custom scroller.
        setDurations(200, 550);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Item index of the current page; with a doubled list this still ranges from 0 to 3.
     */
    public int getCurPosition() {
        return getCurrentItem() % items.size();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with the remembered interval; when that is 0, it only re-enables sliding.
        startAutoChange(autoChangeInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoChange();
    }

    /**
     * 设置拖动时、停住时的滚动时长
     * @param bigger 拖动时滚动时长（毫秒）
     * @param smaller 停住时滚动时长（毫秒）
     */
    public void setDurations(int bigger, int smaller) {
        // The first argument is used while dragging and the second when idle; the idle value is
        // applied right away.
        this.dragDuration = bigger;
        this.idleDuration = smaller;
        setScrollDuration(idleDuration);//设置初始值
    }

    /**
     * 设置自动翻页行为
     */
    public void startAutoChange(final int interval) {
        // 如果数据长度为1,关闭滑动功能（拖动可能使banner不回原位）
        if (getCount() > 1) {
            // With more than one item, sliding is enabled; a non-positive interval returns here
            // without cancelling an already running timer.
            setCanSlide(true);
            if (interval <= 0) return;
            autoChangeInterval = interval; //自动滚动间隔时间
            //使用Handler实现轮播
            if (handler == null) {
                // The Handler is created on first use and bound to the calling thread's looper;
                // later calls drop all pending callbacks so that only one tick chain runs.
                handler = new Handler();
            } else {
                handler.removeCallbacksAndMessages(null);
            }
            // 定时任务自动轮播
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each tick first schedules the next one, so skipped ticks keep the chain
                    // alive. It advances only when no touch is active, no drag just ended, neither
                    // ban flag is set and the hosting BaseActivity, if any, is resumed.
                    startAutoChange(interval); // 自己实现轮播
                    if (touching) {
                        return;
                    }
                    if (skipAutoChange) { // 拖动后跳过一次自动滚动
                        skipAutoChange = false;
                        return;
                    }
                    if (isAllBanChange() || banAutoChange) {
                        return;
                    }
                    // 所在页面不可用时不自动轮播
                    try {
                        Context context = getContext();
                        // Exceptions from this check are ignored, and the advance goes ahead.
                        if (context instanceof BaseActivity && !((BaseActivity) context).pagePresenter.resumed) {
                            return;
                        }
                    } catch (Exception e) {
                    }
                    // 切换到下一项
                    setCurrentItem(getCurrentItem() + 1);
                }
            }, interval);
        } else {
            // With one item: page 0, sliding disabled and no timer.
            setCurrentItem(0); // 防止 ViewPager 滑到未初始化
            setCanSlide(false); // 禁止滑动
        }
    }

    /**
     * 停止自动翻页
     */
    public void stopAutoChange() {
        // Runs only once a timer has been created. Pending ticks are cancelled, then the page is
        // stepped forward and back, ending on the same page index.
        if (getCount() > 1 && handler != null) {
            // 立刻取消任何待执行的自动轮播任务
            handler.removeCallbacksAndMessages(null);
            // 保证当前页停留，且动画不断
            setCurrentItem(getCurrentItem() + 1);
            setCurrentItem(getCurrentItem() - 1);
        }
    }

    /**
     * 设置是否禁止自动滚动
     */
    public void setBanAutoChange(boolean banAutoChange) {
        // Read at each tick; the timer keeps running while banned.
        this.banAutoChange = banAutoChange;
    }

    /**
     * 通过反射替换 ViewPager 的 Scroller，设置滚动时长
     */
    public void setScrollDuration(int duration) {
        // On the first call, this replaces ViewPager's private mScroller field with a
        // linear-interpolated, fixed-duration scroller; later calls only change its duration. Any
        // failure is logged, and the existing scroller stays.
        try {
            if (scroller == null) { //只设置一次
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                scroller = new BannerSpeedScroller(getContext(), new LinearInterpolator());
                scroller.setDuration(duration);
                field.set(this, scroller);
            } else {
                scroller.setDuration(duration);
            }
        } catch (Exception e) {
            LogU.error(e);
        }
    }

    /**
     * 无限循环的广告页适配器，页面直接复用传入的 View
     */
    public static class AdPagerAdapter extends PagerAdapter {
        private final List items;

        /**
         * A two-item list is copied into a new list; any other list is kept by reference and
         * shared with the pager's own items.
         */
        public AdPagerAdapter(List items) {
            if (items.size() == 2) {
                this.items = new ArrayList();
                this.items.addAll(items);
            } else {
                this.items = (items);
            }
        }

        @Override
        public int getCount() {
            // Pages wrap by modulo, so swiping forward never reaches an end.
            return Integer.MAX_VALUE; // 允许最大无限滑动
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // Adds the stored view itself. Failures from addView, such as a view that already
                // has a parent, are swallowed, and the view is still returned.
                position %= items.size();
                container.addView((View) items.get(position), 0);
            } catch (Exception e) {
            }
            return (items.get(position)); // 返回对象而非包装 View
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects are the views themselves, so identity decides.
            return view == object;
        }

        /**
         * Views are left attached and handed out again the next time their index comes up.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不移除 View，页面复用同一批 View
        }
    }

    /** 使用固定时长滚动的 Scroller */
    public static class BannerSpeedScroller extends Scroller {
        /**
         * Overwritten by setDuration right after construction in setScrollDuration.
         */
        private int duration = 300; // 松手切页、点击切页时滑动耗时
        /**
         * 自定义滑动时长
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * Both overloads ignore the duration ViewPager asks for and use the configured one.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public BannerSpeedScroller(Context context, Interpolator interPol) {
            super(context, interPol);
        }
    }

}
