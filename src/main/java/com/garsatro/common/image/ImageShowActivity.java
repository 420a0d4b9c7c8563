/*
 * Full-screen pager that shows a list of image URLs, with one zoomable PhotoDraweeView per page,
 * opened at a requested index. isIntentValid parses the extras into urls and position. initView
 * wires the optional delete and confirm controls and the page listener, and initData builds the
 * pages and jumps to position. Every handler shares urls, position and photoViews: photoViews
 * index k shows urls index k, and position follows the visible page. Results go back through
 * setResult, either as the remaining list after a delete or as the chosen index on confirm.
 */
package com.garsatro.common.image;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.AppHelper;
import com.garsatro.common.R;
import com.garsatro.common.adapter.BasePagerAdapter;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.databinding.ActivityImageShowBinding;
import com.garsatro.common.dialog.MenuListDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.image.photo.OnPhotoTapListener;
import com.garsatro.common.image.photo.OnViewTapListener;
import com.garsatro.common.image.photo.PhotoDraweeView;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends BaseActivity<ActivityImageShowBinding> {

    /**
     * Set from the "isShowDel" extra; when true, initView adds the top-end delete action.
     */
    public boolean showDelete;
    public boolean showConfirm;
    /**
     * Index of the visible page. It is clamped to at most urls.size() - 1 when parsed, and it is
     * updated by onPageSelected and by deletion.
     */
    public int position;
    public List<String> urls;
    /**
     * Recreated by every populatePages call, parallel to urls.
     */
    public ArrayList<PhotoDraweeView> photoViews;

    @Override
    public boolean isIntentValid(Intent intent) {
        String[] arr = intent.getStringArrayExtra("urls");
        // A null or empty array rejects the intent. This lets the methods that run later assume
        // urls holds at least one entry.
        if (null == arr || arr.length == 0) {
            return false;
        }
        position = intent.getIntExtra("position", 0);
        urls = new ArrayList<>();
        for (String url : arr) {
            if (AppHelper.isNotEmpty(url)) {
                urls.add(url);
            } else {
                // Blank entries are dropped, and any blank one resets the requested index to 0
                // wherever it was. For example, ["a", "", "b"] with position 2 gives urls ["a",
                // "b"] and position 0.
                position = 0;
            }
        }
        if (urls.isEmpty()) {
            return false;
        }
        // Clamps an out-of-range index to the last page. For example, 3 urls with position 5 gives
        // position 2.
        if (position > urls.size() - 1) {
            LogU.debug(className, "selectPosition " + position + " size " + urls.size());
            position = urls.size() - 1;
        }
        showDelete = intent.getBooleanExtra("isShowDel", false);
        showConfirm = intent.getBooleanExtra("isShowConfirm", false);
        return true;
    }


    @Override
    public void goBack(boolean goHome) {
        // Ignores goHome. finishAfterTransition lets the shared-element transition named after the
        // current url play in reverse.
        finishAfterTransition();
    }

    @Override
    public int getPageType() {
        return 0;
    }


    @Override
    public void initData() {
        populatePages();
        // Runs after populatePages so the adapter exists before the current item is set. Only the
        // starting page gets the transition name here.
        binding.viewpager.setCurrentItem(position);
        photoViews.get(position).setTransitionName(urls.get(position));
        setTopTitle((position + 1) + "/" + urls.size());
    }

    @Override
    public void initView() {
        if (showDelete) {
            setTopEndText(R.string.A, v -> {
                PromptL.create(activity)
                        .setMessage(R.string.R0)
                        .setPositiveButton(R.string.A, v1 -> {
                            // Removes the visible image and reports the remaining list as "list"
                            // with RESULT_OK on every deletion. The caller therefore receives the
                            // latest list even after several deletes.
                            urls.remove(position);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("list", (ArrayList<String>) urls);
                            setResult(RESULT_OK, intent);
                            ToastU.showResource(R.string.B);
                            boolean isEmpty = urls.isEmpty();
                            if (isEmpty) {
                                finish();
                            } else {
                                // Deleting the last page moves back one: 3 urls at position 2
                                // leaves 2 urls and position 1. At any other position, the same
                                // index now shows the following image.
                                if (position >= urls.size()) {
                                    --position;
                                }
                                // Pages are rebuilt from scratch because the adapter is built from
                                // a fixed list of views.
                                populatePages();
                                binding.viewpager.setCurrentItem(position);
                                setTopTitle((position + 1) + "/" + urls.size());
                            }
                        }).setDismissible(false).show();
            });
        }
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                setTopTitle((position + 1) + "/" + urls.size());
                // only the current page keeps the shared-element transition name
                for (int k = 0; k < photoViews.size(); ++k) {
                    photoViews.get(k).setTransitionName(k == i ? urls.get(i) : "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (showConfirm) {
            // The bottom bar appears only in confirm mode. Cancel finishes without setting a
            // result, and Confirm returns the pager's current item as "position".
            binding.vBottom.setVisibility(View.VISIBLE);
            binding.vCancel.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitClick(View view) {
                    finish();
                }
            });
            binding.vConfirm.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("position", binding.viewpager.getCurrentItem());
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }

    public final void showSaveMenu() {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.D0));
        // The url is captured when the menu opens. The save action therefore targets the
        // long-pressed image even if the page changes before the item is chosen.
        String url = urls.get(this.binding.viewpager.getCurrentItem());
        new MenuListDialog(this.activity)
                .setStringItems(strings, (position_, view_) -> ImageU.saveUrlToAlbum(this.activity, url))
                .show();
    }

    /**
     * Builds one page per url: a PhotoDraweeView inside a RelativeLayout inside a fill-viewport
     * ScrollView, so content taller than the page can scroll. A long press opens the save menu,
     * and both tap listeners close through goBack. Each call installs a new BasePagerAdapter,
     * replacing the previous pages and photoViews.
     */
    public final void populatePages() {
        List<View> subViews = new ArrayList<>();
        photoViews = new ArrayList<>();
        int size = this.urls.size();

        for (int i = 0; i < size; ++i) {
            String url = this.urls.get(i);
            PhotoDraweeView photoView = new PhotoDraweeView(this.activity);
            photoView.setPhotoUri(Uri.parse(url));
            LogU.logValue(className, "updateImage url", urls.get(i));
            photoView.setOnLongClickListener(v -> {
                showSaveMenu();
                return true;
            });
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ImageShowActivity.this.goBack(false);
                }
            });
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    ImageShowActivity.this.goBack(false);
                }
            });
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setAdjustViewBounds(true);
            ScrollView scrollView = new ScrollView(this.activity);
            scrollView.setFillViewport(true);
            RelativeLayout relativeLayout = new RelativeLayout(this.activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(15);
            relativeLayout.addView(photoView, params);
            scrollView.addView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
            photoViews.add(photoView);
            subViews.add(scrollView);
        }

        binding.viewpager.setAdapter(new BasePagerAdapter(subViews));
    }
}
