/*
 * Builds and drives an auto-scrolling image banner inside a caller's FrameLayout. A list of
 * BannerModel entries is prepared, with a two-entry list doubled to four, and each entry gets one
 * item View and one indicator dot. These go to a new BannerViewPager, which is inserted beneath
 * the container's other children. The second constructor converts dp settings to pixels and sizes
 * the root from the screen width and aspect ratio, and the root stays hidden until a non-empty
 * list arrives. Each new list first tears down the previous pager and dots, and the image-list
 * entry points skip the rebuild when the joined image key has not changed. Taps go to a
 * BannerListener if set, otherwise to the model's own jump, and page changes are reported together
 * with the previous position.
 */
package com.garsatro.common.view.banner;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.Utils;
import com.garsatro.common.view.EasyLayoutScroll;

import java.util.ArrayList;
import java.util.List;

public class BannerH {

    private final static String TAG = "BannerH";
    private BaseActivity activity;

    // COMPONENTS
    private final FrameLayout rootLayout;
    /**
     * Frame that receives the pager view; the first constructor uses the same frame as rootLayout,
     * so hiding one hides the other.
     */
    private final FrameLayout pagerContainer;
    private LinearLayout indicatorLayout;

    /**
     * Item views in the same order as the prepared model list, so index i of views shows index i
     * of the models; replaced on every showBanners call with a non-empty list.
     */
    private List<View> views;
    private List models;

    private BannerListener clickListener;
    private OnPageSelectedListener pageSelectedListener;

    private BannerViewPager viewPager;
    /**
     * Position last reported to onPageSelected, passed as the old position on the next change;
     * starts at 0 and is not reset when banners are replaced.
     */
    private int lastPosition;

    /**
     * True only while the current list is a two-entry list doubled to four; clearViews resets it
     * before prepareList can set it again.
     */
    private boolean duplicated; // 当 model 长度 = 2 时判断

    // CONFIG
    private int screenWidth;
    /**
     * Pixel height of the banner content, contentWidth / aspectRatio, computed in applyLayout.
     */
    private int bannerHeight;
    private int contentWidth;
    private float aspectRatio;
    private int cornerRadius;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int itemPaddingStart;
    private int itemPaddingEnd;
    /**
     * When true, a two-entry list is shown as two pages instead of being doubled.
     */
    private boolean noDuplicate; //是否不允许重复item

    private int textMarginTop;
    private int textSize;
    private int textColor;
    private int textGravity;

    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int bottomMargin;

    private int selectedDrawableRes;
    private int unselectedDrawableRes;
    /**
     * Fallback ratio used whenever a non-positive aspect ratio is passed in.
     */
    private final float defaultAspectRatio = 3.1818182F;
    /**
     * Key of the images last shown, compared against new keys to skip identical rebuilds.
     */
    private String imageKey; // 之前图片列表拼接成的字符串
    /**
     * A positive layout resource switches item creation from code-built frames to inflating this
     * layout.
     */
    private int itemLayoutRes;

    /**
     * Remembered so that a pager created later gets the same setting in setupViewPager.
     */
    private boolean banAutoChange;// 是否禁止自动滚动

    public interface OnClickBannerListener {}
    public interface OnPageSelectedListener {
        void onPageSelected(int newPosition, int oldPosition);
    }

    /**
     * Minimal setup: only the activity, one frame and the ratio are stored. applyConfig and
     * applyLayout are not run, so paddings, sizes and corner radius stay 0, and with no indicator
     * layout no dots are created.
     */
    public BannerH(BaseActivity activity, FrameLayout pagerContainer, float aspectRatio) {
        this.activity = activity;
        this.rootLayout = pagerContainer;
        this.pagerContainer = pagerContainer;
        this.aspectRatio = aspectRatio > 0 ? aspectRatio : defaultAspectRatio;
    }

    /**
     * Full setup; applyConfig must run before applyLayout because the layout sizes are computed
     * from the pixel values it stores. Sizes and paddings are given in dp, except screenWidth,
     * which falls back to the real screen width when it is not positive.
     */
    public BannerH(BaseActivity activity,
                   FrameLayout rootLayout,
                   FrameLayout pagerContainer,
                   LinearLayout indicatorLayout,
                   int screenWidth, float aspectRatio, int cornerRadius, Rect padding,
                   int itemPaddingStart, int itemPaddingEnd,
                   int indicatorWidth, int indicatorHeight, int indicatorMargin, int bottomMargin,
                   int unselectedDrawableRes, int selectedDrawableRes) {
        this.activity = activity;
        this.rootLayout = rootLayout;
        this.pagerContainer = pagerContainer;
        this.indicatorLayout = indicatorLayout;
        applyConfig(screenWidth, aspectRatio, cornerRadius, padding,
                itemPaddingStart, itemPaddingEnd,
                indicatorWidth, indicatorHeight, indicatorMargin, bottomMargin,
                unselectedDrawableRes, selectedDrawableRes);
        applyLayout();
    }

    /**
     * Same as updateImageList.
     */
    public void updateImages(List<String> imageList) {
        updateImageList(imageList);
    }

    public void updateImageList(List<String> imageList) {
        // The change key is all image strings joined with no separator, e.g. ["a.png", "b.png"]
        // gives "a.pngb.png".
        StringBuilder imageText = new StringBuilder();
        if (S.isNotEmpty(imageList)) {
            for (String image : imageList) {
                imageText.append(image);
            }
        }
        String newImageKey = imageText.toString();
        // When Utils.isSameText reports the key unchanged, the current banner is kept and nothing
        // is rebuilt.
        boolean same = Utils.isSameText(newImageKey, imageKey);
        if (same) {
            LogU.debug(TAG, "updateImageList same");
            return;
        }
        // The key is stored before building, so a repeated call with the same list returns early.
        imageKey = newImageKey;
        LogU.debug(TAG, "updateImageList new");
        // Each model carries only its image string; title, jump and resource id stay at their
        // defaults.
        List<BannerModel> models = new ArrayList<>();
        if (S.isNotEmpty(imageList)) {
            for (String image : imageList) {
                BannerModel model = new BannerModel();
                model.image = image;
                models.add(model);
            }
        }
        setImages(models);
    }

    /**
     * Like updateImageList, but the caller supplies the key; returns true only when the key
     * differed and the banner was rebuilt from imageList.
     */
    public boolean updateImageIfChanged(String imageKey, List<BannerModel> imageList) {
        // 判断之前广告图
        boolean same = Utils.isSameText(imageKey, this.imageKey);
        if (same) {
            return false;
        }
        this.imageKey = imageKey;
        setImages(imageList);
        return true;
    }

    public void setImages(List<BannerModel> bannerList) {
        // Defaults: advance every 3000 ms and style 0, which builds image-only frames (style 1
        // adds a scrolling title, style 2 a static title).
        showBanners(bannerList, 3000, 0);
    }

    public void showBanners(List<BannerModel> models, int intervalTime, int style) {
        // Clearing first resets duplicated, which prepareList may then set for the new list; the
        // reverse order would lose that flag.
        clearViews();
        List<BannerModel> newModels = prepareList(models);
        // With nothing to show, the whole banner is hidden; the old pager and dots were already
        // removed above.
        if (S.isEmpty(newModels)) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        // 初始化视图
        views = new ArrayList<>();
        for (BannerModel model : newModels) {
            View view = this.createItemView(model, style);
            views.add(view);
        }

        List<ImageView> indicators = createIndicators(newModels);
        setupViewPager(newModels, indicators, intervalTime);
        // Stored after the pager is built; the pager's callbacks use the list captured in
        // setupViewPager, not this field.
        this.models = newModels;
    }

    private void clearViews() {
        // 清理旧资源
        if (viewPager != null) {
            // When the old pager was attached, removing it detaches it, and BannerViewPager stops
            // its auto-advance timer in onDetachedFromWindow.
            pagerContainer.removeView(viewPager);
            viewPager = null;
        }
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
        duplicated = false;
    }

    private View createItemView(BannerModel model, int style) {
        View view;
        if (itemLayoutRes > 0) {
            view = inflateItemView(model);
        } else {
            view = createFrameItem(model, style);
        }
        return view;
    }

    private void setupViewPager(List<BannerModel> models, List<ImageView> indicators, int intervalTime) {
        // 默认指示器资源
        int unselectedRes = (unselectedDrawableRes > 0) ? unselectedDrawableRes : R.drawable.banner_indicator_normal;
        int selectedRes = (selectedDrawableRes > 0) ? selectedDrawableRes : R.drawable.banner_indicator_selected;

        // Only a doubled list sets this: [A, B] becomes four pages, and the pager then folds
        // positions with % 2 and hides dots 2 and 3 so that two dots show.
        boolean usePaddingMargin = models.size() == 4 && duplicated;

        // Both callbacks close over this call's models, so click positions index the prepared
        // list, which has four entries when doubled.
        viewPager = new BannerViewPager(activity, new BannerViewListener() {
            @Override
            public void onItemClick(int position) {
                dispatchItemClick(position, models);
            }

            @Override
            public void onPageSelected(int position) {
                notifyPageSelected(position);
            }
        }, usePaddingMargin, views, indicators, unselectedRes, selectedRes, false);

        // Index 0 places the pager first in the frame, so any other children of the container draw
        // above it.
        pagerContainer.addView(viewPager, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The root becomes visible only now. The timer starts before the ban flag is applied, but
        // the flag is checked on each tick, so an earlier setBanAutoChange(true) still blocks
        // advancing.
        rootLayout.setVisibility(View.VISIBLE);
        viewPager.startAutoChange(intervalTime);
        viewPager.setBanAutoChange(banAutoChange);

        // A single page also gets a direct click listener on its view, reporting position 0.
        if (models.size() == 1) {
            setFirstItemClick(models);
        }
    }

    /**
     * Reports the new position together with the previous one, then records the new one for the
     * next call.
     */
    private void notifyPageSelected(int position) {
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(position, lastPosition);
        }
        lastPosition = position;
    }

    /**
     * item点击处理
     */
    private void dispatchItemClick(int position, List<BannerModel> bannerList) {
        // A registered BannerListener takes priority. Without one, the model's jump runs if it has
        // one; otherwise the tap does nothing.
        if (clickListener != null) {
            clickListener.onBannerClick(position, bannerList.get(position));
        } else {
            if (bannerList.get(position).jump != null) {
                bannerList.get(position).jump.jump();
            }
        }
    }

    /**
     * 只有一个元素时，单独绑定事件
     *
     * @param bannerList 集合
     */
    private void setFirstItemClick(List<BannerModel> bannerList) {
        // Same dispatch as dispatchItemClick, fixed to the only entry.
        views.get(0).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBannerClick(0, bannerList.get(0));
            } else {
                if (bannerList.get(0).jump != null) {
                    bannerList.get(0).jump.jump();
                }
            }
        });
    }

    /**
     * 准备数据
     */
    private List<BannerModel> prepareList(List<BannerModel> bannerList) {
        // Null or empty input yields null, which showBanners treats as nothing to show.
        if (S.isEmpty(bannerList)) {
            return null;
        }
        List<BannerModel> newBannerList = new ArrayList<>(bannerList);
        int size = newBannerList.size();
        // A copy is always returned, and only a two-entry list is doubled, e.g. [A, B] becomes [A,
        // B, A, B]; lists of one entry or of three or more stay as they are.
        if (size == 2 && !noDuplicate) { //复制一份
            duplicated = true;
            newBannerList.addAll(bannerList);
        }
        return newBannerList;
    }

    /**
     * 用自定义布局创建 item View
     */
    private View inflateItemView(BannerModel banner) {
        // The custom layout must contain a view with id banner_image; banner_title is optional.
        View view = View.inflate(activity, itemLayoutRes, null);
        ImageView imageView = view.findViewById(R.id.banner_image);
        // Side padding and corner rounding apply only when both item paddings are positive.
        if (itemPaddingStart > 0 && itemPaddingEnd > 0) {
            view.setPadding(itemPaddingStart, 0, itemPaddingEnd, 0);
            if (cornerRadius > 0) {
                ViewL.setRoundCorner(imageView, cornerRadius);
            }
        }
        loadImage(imageView, banner);
        // 如果有标题
        TextView textView = view.findViewById(R.id.banner_title);
        if (textView != null) {
            textView.setText(banner.title);
        }
        return view;
    }

    /**
     * 根据类型创建 item View 只有通用 item 可设置 bannerView
     */
    private View createFrameItem(BannerModel banner, int style) {
        FrameLayout frameLayout = new FrameLayout(activity);
        // Style 1 adds the scrolling title first, so the image added after it is drawn above it in
        // the frame; entries without a title get no title view.
        if (style == 1 && S.isNotEmpty(banner.title)) {  // 滚动文字 如果没有，不添加
            View scroll = createScrollTitle(banner);
            frameLayout.addView(scroll);
        }
        frameLayout.addView(createImageView(banner), createImageLayoutParams());
        // Style 2 adds the title last, so it draws over the image.
        if (S.isNotEmpty(banner.title) && style == 2) { // 标题 如果没有，不添加
            TextView textView = createTitleView(banner);
            frameLayout.addView(textView);
        }
        return frameLayout;
    }

    /**
     * 创建图片布局参数
     */
    private FrameLayout.LayoutParams createImageLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Margins are applied only when both item paddings are positive; the top margin uses
        // textMarginTop as stored.
        if (itemPaddingStart > 0 && itemPaddingEnd > 0) {
            params.setMargins(itemPaddingStart, textMarginTop, itemPaddingEnd, 0);
        }
        return params;
    }

    /**
     * 创建 image view
     */
    private View createImageView(BannerModel banner) {
        ImageView imageView;
        // A non-empty image string goes through loadImage; otherwise the model's resource id is
        // shown. Both branches round the corners only when the radius and both item paddings are
        // positive.
        if (!S.isEmpty(banner.image)) {
            imageView = new ImageView(activity);
            if (cornerRadius > 0 && itemPaddingStart > 0 && itemPaddingEnd > 0) {
                ViewL.setRoundCorner(imageView, cornerRadius);
            }
            loadImage(imageView, banner);
        } else {
            imageView = new ImageView(activity);
            if (cornerRadius > 0 && itemPaddingStart > 0 && itemPaddingEnd > 0) {
                ViewL.setRoundCorner(imageView, cornerRadius);
            }
            ImageU.setResourceImage(imageView, banner.resId, true);
        }
        imageView.setId(R.id.banner_image);
        return imageView;
    }

    /**
     * 创建轮播指示器，并按需添加边距
     */
    private List<ImageView> createIndicators(List<BannerModel> bannerList) {
        // Without an indicator layout no dots are made and null is returned; the pager skips dot
        // updates in that case.
        if (indicatorLayout == null || bannerList == null) {
            return null;
        }
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorWidth, this.indicatorHeight);
            // Every dot but the last gets an end margin. When the list was doubled, only dots 0
            // and 1 stay visible, so only dot 0 needs one. E.g. with three entries, dots 0 and 1
            // get margins and dot 2 gets none.
            if ((duplicated && i == 0) || (!duplicated && i < bannerList.size() - 1)) {
                layoutParams.setMarginEnd(indicatorMargin);
            }
            imageViews.add(imageView);
            indicatorLayout.addView(imageView, layoutParams);
        }
        return imageViews;
    }

    /**
     * 创建标题
     */
    private TextView createTitleView(BannerModel banner) {
        TextView textView = new TextView(activity);
        textView.setId(R.id.banner_title);
        textView.setText(banner.title);
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (textSize > 0) {
            // TextView.setTextSize(float) reads the value as sp.
            textView.setTextSize(textSize);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (textMarginTop > 0) {
            // The top margin is given in dp and converted to pixels here.
            params.setMargins(0, ScreenL.dpToPx(textMarginTop), 0, 0);
        }
        textView.setLayoutParams(params);
        textView.setGravity(textGravity);
        return textView;
    }

    /**
     * 创建滚动标题 View
     */
    private View createScrollTitle(BannerModel banner) {
        // The title TextView is placed as the single view in an EasyLayoutScroll, and that
        // container takes the banner_title id.
        EasyLayoutScroll easyLayout = new EasyLayoutScroll(activity);
        easyLayout.setId(R.id.banner_title);

        TextView textView = new TextView(activity);
        textView.setText(banner.title);
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(textGravity);

        List<View> viewList = new ArrayList<>();
        viewList.add(textView);
        easyLayout.setEasyViews(viewList);
        return easyLayout;
    }

    // 通用方法：应用配置
    private void applyConfig(int screenWidth, float aspectRatio, int cornerRadius, Rect padding,
                             int itemPaddingStart, int itemPaddingEnd,
                             int indicatorWidth, int indicatorHeight, int indicatorMargin, int bottomMargin,
                             int unselectedDrawableRes, int selectedDrawableRes) {
        // A non-positive screenWidth falls back to ScreenL.getScreenWidth(); the other sizes below
        // are converted from dp to pixels.
        this.screenWidth = screenWidth > 0 ? screenWidth : ScreenL.getScreenWidth();
        this.aspectRatio = aspectRatio > 0 ? aspectRatio : defaultAspectRatio;
        this.cornerRadius = ScreenL.dpToPx(cornerRadius);
        // Without a padding rectangle, the root paddings stay 0.
        if (padding != null) {
            this.paddingLeft = ScreenL.dpToPx(padding.left);
            this.paddingTop = ScreenL.dpToPx(padding.top);
            this.paddingRight = ScreenL.dpToPx(padding.right);
            this.paddingBottom = ScreenL.dpToPx(padding.bottom);
        }
        this.itemPaddingStart = ScreenL.dpToPx(itemPaddingStart);
        this.itemPaddingEnd = ScreenL.dpToPx(itemPaddingEnd);
        // Only positive dot sizes are converted, so negative LayoutParams constants such as
        // WRAP_CONTENT pass through unchanged.
        this.indicatorWidth = indicatorWidth > 0 ? ScreenL.dpToPx(indicatorWidth) : indicatorWidth;
        this.indicatorHeight = indicatorHeight > 0 ? ScreenL.dpToPx(indicatorHeight) : indicatorHeight;
        this.indicatorMargin = ScreenL.dpToPx(indicatorMargin);
        this.bottomMargin = ScreenL.dpToPx(bottomMargin);
        // 指示器
        this.unselectedDrawableRes = unselectedDrawableRes;
        this.selectedDrawableRes = selectedDrawableRes;
    }

    // 应用布局参数
    private void applyLayout() {
        // Hidden until showBanners gets a non-empty list.
        rootLayout.setVisibility(View.GONE);

        rootLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // E.g. with screenWidth 1080, root paddings of 30 on each side and item paddings of 0,
        // contentWidth is 1020; with aspectRatio 3.0, bannerHeight is 340 and the root height is
        // 340 plus top and bottom padding.
        contentWidth = screenWidth - paddingLeft - paddingRight - itemPaddingStart - itemPaddingEnd;
        this.bannerHeight = (int) (contentWidth / this.aspectRatio);

        // Requires the root to already have layout params; only their height field is changed.
        ViewGroup.LayoutParams rootLayoutParams = rootLayout.getLayoutParams();
        rootLayoutParams.height = bannerHeight + paddingTop + paddingBottom;

        // Without item paddings the whole pager container is rounded; with both paddings set, each
        // image is rounded instead in the item builders.
        if (cornerRadius > 0 && itemPaddingStart == 0 && itemPaddingEnd == 0) {
            ViewL.setRoundCorner(pagerContainer, cornerRadius);
        }

        // Requires a non-null indicator layout whose params are FrameLayout.LayoutParams; its
        // bottom margin positions the dots.
        FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        textParams.bottomMargin = bottomMargin;
    }

    /**
     * 加载图片：没有图片地址时用资源图，宽图按宽图方式加载
     */
    private void loadImage(ImageView imageView, BannerModel banner) {
        // With no image string, the resource id is shown. Ratios of 2.0 and up, such as the
        // default, use ImageU.loadWide, and narrower ones use ImageU.load.
        if (S.isEmpty(banner.image)) {
            ImageU.setResourceImage(imageView, banner.resId, true);
            return;
        }
        if (aspectRatio >= 2.0F) {
            ImageU.loadWide(imageView, banner.image);
            return;
        }
        ImageU.load(imageView, banner.image);
    }

    public void setBannerListener(BannerListener listener) {
        this.clickListener = listener;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    /**
     * The flag is kept for pagers built later and also pushed to the current one; exceptions are
     * logged.
     */
    public void setBanAutoChange(boolean banAutoChange) {
        this.banAutoChange = banAutoChange;
        if (viewPager != null) {
            try {
                viewPager.setBanAutoChange(banAutoChange);
            } catch (Exception e) {
                LogU.error(e);
            }
        }
    }

}
