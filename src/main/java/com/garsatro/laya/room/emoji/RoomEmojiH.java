/*
 * Builds a paged emoji picker that places 20 emojis on each page. init works out how many pages
 * EMOJIS fills and attaches a PanelAdapter to the pager. The adapter adds one indicator dot per
 * page and builds each page's 7-column GridView on demand. Each grid's cells come from a
 * RoomEmojiAdapter. The RoomEmojiH instance acts as the click listener for every grid and passes
 * the clicked item to the EmojiEventListener. The constructor clears the indicator container
 * before the PanelAdapter, created in init, fills it with dots.
 */
package com.garsatro.laya.room.emoji;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;
import com.garsatro.laya.room.mode.RoomModelView;

public class RoomEmojiH implements AdapterView.OnItemClickListener {

    public final Activity activity;
    public final BaseVP viewPager;
    public final LinearLayout indicator;
    public final EmojiEventListener listener;
    public int pageCount;
    public PanelAdapter panelAdapter;

    public static final int BLANK_BACKGROUND = R.drawable.R;

    public static final String[] EMOJIS = {"😄", "😷", "😂", "😝", "😲",
            "😳", "😱", "😔", "😉", "😌",
            "😒", "😭", "😢", "😏", "😎",
            "😋", "😍", "😘", "😬", "😐",
            "👿", "🌚", "👌", "💪", "👍",
            "👎", "👊", "💤", "🍻", "💝",
            "🙏", "💰", "🎈", "🍭", "🎁",
            "🎂", "💩", "👀", "🐶", "🙈",
            "🙉", "🍌", "💣", "💔"};

    public interface EmojiEventListener {
        void onEmojiSelected(Object obj);
    }

    /**
     * Finds the pager and indicator row through dlg.findView and removes any dots already in the
     * row.
     */
    public RoomEmojiH(RoomModelView dlg, EmojiEventListener listener) {
        activity = dlg.activity;
        viewPager = (BaseVP) dlg.findView(R.id.be);
        indicator = (LinearLayout) dlg.findView(R.id.v8);
        indicator.removeAllViews();

        this.listener = listener;
    }

    public void init() {
        // Returns early on later calls, so only one adapter, one page listener and one row of dots
        // are ever added.
        if (panelAdapter != null) return;

        // Ceiling division: 44 emojis give (44-1)/20+1 = 3 pages. The -1 keeps an exact multiple
        // such as 40 at 2 pages. pageCount must be set before PanelAdapter is built, because its
        // pages array and constructor read it.
        pageCount = (EMOJIS.length - 1) / 20 + 1;

        panelAdapter = new PanelAdapter(this);
        viewPager.setAdapter(panelAdapter);
        viewPager.addOnPageChangeListener(panelAdapter);
        viewPager.setCurrentItem(0);
    }

    public boolean isValidChar(char c) {
        return (c != 0 && c != 0x9 && c != 0xA && c != 0xD && (c < 0x20 || c > 0xD7FF) &&
                (c < 0xE000 || c > 0xFFFD));
    }

    public class PanelAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * One slot per page, sized once from pageCount, that caches each page's grid after its
         * first build.
         */
        public final View[] pages = new View[getPageCount(RoomEmojiH.this)];
        public final LayoutInflater inflater;
        public final AdapterView.OnItemClickListener itemClickListener;

        public PanelAdapter(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            inflater = LayoutInflater.from(getActivity(RoomEmojiH.this));

            // 8dp serves both as the dot's width and height and as the gap between dots.
            int w = ScreenL.dpToPx(8f);

            for (int i = 0; i < getPageCount(RoomEmojiH.this); i++) {
                View dot = new View(getActivity(RoomEmojiH.this));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                // Only dots after the first get a start margin, so the gaps fall between dots and
                // not before the first one.
                if (i > 0) {
                    lp.setMarginStart(w);
                }
                getIndicator(RoomEmojiH.this).addView(dot, lp);
            }
            updateIndicator(0);
        }


        public final void updateIndicator(int selectedIndex){
            synchronized (this) {
                int size = getIndicator(RoomEmojiH.this).getChildCount();
                for (int i = 0; i < size; i++) {
                    View child = getIndicator(RoomEmojiH.this).getChildAt(i);
                    // Dots beyond pageCount are hidden rather than removed.
                    if (i < getPageCount(RoomEmojiH.this)) {
                        // The dot for the current page gets B1 and every other dot gets A1.
                        child.setBackgroundResource(selectedIndex == i ? R.drawable.B1 : R.drawable.A1);
                        child.setVisibility(View.VISIBLE);
                    } else {
                        child.setVisibility(View.GONE);
                    }
                }
                getIndicator(RoomEmojiH.this).setVisibility(View.VISIBLE);
            }
        }


        @Override
        public int getCount() {
            return getPageCount(RoomEmojiH.this);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached grid is returned as is. destroyItem does nothing, so the grid is still in
            // the container, and adding a view that already has a parent throws.
            View page = pages[position];
            if (page != null) return page;

            GridView grid = (GridView) inflater.inflate(R.layout.D1, null);
            // A page holds 20 emojis plus the extra cell, which makes 21 cells, exactly 3 rows of
            // 7.
            grid.setNumColumns(7);

            // The 20 here must match the 20 used for pageCount. The adapter shifts indexes by
            // position*20.
            RoomEmojiAdapter adapter = new RoomEmojiAdapter(getActivity(RoomEmojiH.this), position, 20);
            grid.setAdapter(adapter);
            // itemClickListener is the RoomEmojiH passed in from init, so taps reach onItemClick.
            grid.setOnItemClickListener(itemClickListener);

            container.addView(grid);
            pages[position] = grid;
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the highlighted dot in step with the page shown.
            updateIndicator(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public static String getEmoji(int index) {
        // Indexes out of range return "". On the last page, indexes 40 to 59 are asked for but
        // only 40 to 43 exist, so the rest show empty.
        if (index < 0 || index >= EMOJIS.length) return "";
        return EMOJIS[index];
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getItemAtPosition reads from RoomEmojiAdapter.getItem. The listener therefore receives
        // an emoji String, "" for an empty cell, or the R.string.k string for the last cell.
        Object obj = adapterView.getItemAtPosition(i);
        if (obj != null && listener != null) {
            listener.onEmojiSelected(obj);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Getter">
    public static Activity getActivity(RoomEmojiH panel) {
        return panel.activity;
    }

    public static int getPageCount(RoomEmojiH panel) {
        return panel.pageCount;
    }

    public static LinearLayout getIndicator(RoomEmojiH panel) {
        return panel.indicator;
    }

    // </editor-fold>
}
