package com.garsatro.common.view.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pulling the list down past the header fires onRefresh once; stopping at the last row fires
 * onLoadMore, but not again while that load runs or after load-more is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {
    XRecyclerView list;
    int refreshes;
    int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // As RvAdapter does when a full page with a "more" key arrives.
        list.setLoadMoreEnabled(true);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        list.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullDownPastHeaderRefreshes() {
        touch(MotionEvent.ACTION_DOWN, 100);
        for (int y = 150; y <= 1000; y += 50) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        touch(MotionEvent.ACTION_UP, 1000);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
    }

    @Test
    public void reachingLastRowLoadsMoreOnceUntilComplete() {
        list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);

        list.loadMoreComplete();
        list.setLoadMoreEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        assertFalse(list.isLoadingMore());
        assertEquals(0, refreshes);
    }
}
