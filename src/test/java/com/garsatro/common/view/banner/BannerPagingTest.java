package com.garsatro.common.view.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.garsatro.common.model.BannerModel;
import com.garsatro.common.page.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner advances one page every 3 s and wraps after the last; two banners are shown as four
 * pages but still report positions 0 and 1.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPagingTest {

    public static class HostActivity extends BaseActivity<ViewBinding> {
        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    List<Integer> pagesShown(int bannerCount, int ticks) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BannerH banner = new BannerH(activity, container, 2f);
        List<Integer> pages = new ArrayList<>();
        banner.setOnPageSelectedListener((position, oldPosition) -> pages.add(position));
        List<BannerModel> models = new ArrayList<>();
        for (int i = 0; i < bannerCount; i++) {
            BannerModel model = new BannerModel();
            model.resId = android.R.drawable.star_on;
            models.add(model);
        }
        banner.setImages(models);
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        return pages;
    }

    @Test
    public void advancesEveryIntervalAndWraps() {
        assertEquals(List.of(1, 2, 0), pagesShown(3, 3));
    }

    @Test
    public void twoBannersReportOriginalPositions() {
        assertEquals(List.of(1, 0, 1), pagesShown(2, 3));
    }
}
