/*
 * A horizontally scrolling tab strip that builds one inflated tab per title, styles the selected
 * tab differently and paints a sliding indicator under it. configure or setTabs stores the styling
 * and titles, then rebuildTabs clears the container and calls addTab for each title. Selection
 * lives in curPosition, prePosition and curIndex, with pageOffset also used by onDraw. When a
 * ViewPager with pages is attached, tab clicks and setSelectPosition only move the pager, and the
 * listener added in setViewPager writes the selection back. Otherwise the view updates its own
 * selection. titles must be set before rebuildTabs runs, and setters for tab sizes or spacing only
 * affect tabs built afterwards.
 */
package com.garsatro.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.tv.GradientTextView;
import com.garsatro.common.view.vp.BaseVP;

import java.util.List;

public class HorizontalMenuView extends HorizontalScrollView {
    /**
     * Listeners get the tapped index and whether it equals getCurPosition() at tap time.
     */
    public interface OnTabClickListener { void onTabClick(int position, boolean isCurrentTab); }
    /**
     * The returned flag becomes the result of onLongClick, so true consumes the long press.
     */
    public interface OnTabLongClickListener { boolean onTabLongClick(int position, boolean isCurrentTab); }

    /**
     * Text color of unselected tabs. normalColorAlt replaces it when slideChangeColor is on and
     * the move went forward (curPosition >= prePosition); configure sets both to the same value.
     */
    public int normalColor = 0xFF999999;
    public int selectedColorStart = 0xFF222222;
    public int selectedColorEnd = 0xFF222222;
    public int normalColorAlt = 0xFF999999;
    /**
     * Gradient for the selected title used instead of selectedColorStart/End when slideChangeColor
     * is on and curPosition >= prePosition; configure resets these to the selected colors.
     */
    public int slideColorStart = 0xFF222222;
    public int slideColorEnd = 0xFF222222;
    public boolean slideChangeColor;

    /**
     * Pixel width for tabs when expand is false; a value of 0 or less gives WRAP_CONTENT.
     * tabDistance and tabPadding are pixels after setTabDis/setTabPadding convert them, and
     * tabPadding wins when both are set.
     */
    public int tabWidth;
    public int tabDistance;
    public int tabPadding;
    /**
     * Relative start and end padding applied to each title view in addTab.
     */
    public int paddingStart, paddingEnd;

    /**
     * Passed to TextView.setTextSize(float), so these are sp values.
     */
    public int normalTextSize = 16;
    public int selectedTextSize = 16;

    /**
     * Drawable resource ids. They are applied only when either one of a pair is nonzero, so a zero
     * on one side clears that state's background or icon.
     */
    public int normalBackground = 0;
    public int selectedBackground = 0;
    public int normalIcon = 0;
    public int selectedIcon = 0;
    public int iconWidth, iconHeight, iconMarginEnd;
    public ImageView.ScaleType scaleType;

    // Sizes in dp, converted to px in the constructor
    public int indicatorWidth = 15;
    public int indicatorHeight = 6;
    public int indicatorBottom = 0;
    /**
     * Indicator colors; equal values give a solid fill, different ones a horizontal gradient
     * across the indicator.
     */
    public int gradientStartColor = S.getColor(R.color.gradient_start);
    public int gradientEndColor = S.getColor(R.color.gradient_end);
    public final Paint indicatorPaint;

    /**
     * When true, the left edge strength is forced to 0 and the right to 1, so only the right edge
     * fades.
     */
    public boolean fadingEdgeEnabled;
    /**
     * True lays each tab out with width 0 and weight 1 so all tabs share the strip equally; false
     * uses fixedTabParams.
     */
    public boolean expand = true;
    /**
     * Last scroll target requested by scrollToTab, used to skip repeated requests for the same
     * position.
     */
    public int lastScrollX = 0;
    /**
     * Raw list whose entries are cast to String per tab. tabObjects optionally supplies a per-tab
     * image, as a String source or an Integer resource id.
     */
    public List titles;
    public List tabObjects;
    public LinearLayout tabContainer;
    public ViewPager viewPager;
    public int tabCount;
    public boolean boldText;
    public LinearLayout.LayoutParams fixedTabParams;
    public LinearLayout.LayoutParams expandTabParams;

    /**
     * curPosition is the selected tab used for styling. curIndex is the tab the indicator starts
     * from and follows the pager's scrolled page during drags. prePosition is the previously
     * selected tab, which updateTabColors resets.
     */
    public int curPosition;
    public int prePosition;
    /**
     * When true, taps still reach tabClickListener but do not change the selection.
     */
    public boolean banChangeTab;
    public boolean hideSelect;
    public Rect contentPadding;

    /**
     * Fraction, from 0 to 1, of the way from tab curIndex to the next one, fed by onPageScrolled.
     */
    public float pageOffset;
    public int curIndex;

    public OnTabClickListener tabClickListener;
    public OnTabLongClickListener tabLongClickListener;
    public boolean dataLoaded;

    public HorizontalMenuView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    /**
     * setFillViewport(true) stretches the MATCH_PARENT tab container to at least the viewport
     * width, which weighted tabs need in order to fill it. The dp fields are converted only here,
     * while configure converts its own arguments.
     */
    public HorizontalMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        indicatorWidth = ScreenL.dpToPx(indicatorWidth);
        indicatorHeight = ScreenL.dpToPx(indicatorHeight);
        indicatorBottom = ScreenL.dpToPx(indicatorBottom);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    public int getCurPosition() { return curPosition; }
    /**
     * The left edge strength is forced to 0 and the right to 1 when enabled.
     */
    @Override public float getLeftFadingEdgeStrength() { return fadingEdgeEnabled ? 0f : super.getLeftFadingEdgeStrength(); }
    @Override public float getRightFadingEdgeStrength() { return fadingEdgeEnabled ? 1f : super.getRightFadingEdgeStrength(); }
    public List<String> getTitleList() { return titles; }

    /**
     * The indicator spans the selected tab's content, lerped toward the next tab by pageOffset.
     * Example: content at 100–200, next at 250–350, offset 0.5 gives 175–275. With indicatorWidth
     * 30px it is re-centered to 210–240. Width 0 keeps the full span as a plain rectangle.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0 || indicatorHeight == 0 || hideSelect) return;

        // The indicator sits indicatorBottom pixels above the bottom edge and is indicatorHeight
        // tall.
        int height = getHeight();
        View selectedTab = tabContainer.getChildAt(curIndex);
        float left = getTabLeft(selectedTab);
        float right = getTabRight(selectedTab);

        // Move the indicator towards the next tab while the pager is scrolling
        if (pageOffset > 0f && curIndex < tabCount - 1) {
            View nextTab = tabContainer.getChildAt(curIndex + 1);
            left += (getTabLeft(nextTab) - left) * pageOffset;
            right += (getTabRight(nextTab) - right) * pageOffset;
        }
        if (indicatorWidth > 0) {
            left += (right - left - indicatorWidth) / 2f;
            right = left + indicatorWidth;
        }
        // The gradient shader uses this frame's left and right, so it is rebuilt on every draw to
        // keep the gradient aligned with the moving indicator.
        if (gradientStartColor == gradientEndColor) {
            indicatorPaint.setColor(gradientStartColor);
        } else {
            indicatorPaint.setShader(new LinearGradient(left, 0, right, 0,
                    new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP));
        }

        if (indicatorWidth > 0) {
            // A corner radius of half the height gives the fixed-width indicator fully rounded
            // ends.
            canvas.drawRoundRect(left, height - indicatorHeight - indicatorBottom, right,
                    height - indicatorBottom, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
        } else {
            canvas.drawRect(left, height - indicatorHeight - indicatorBottom, right,
                    height - indicatorBottom, indicatorPaint);
        }
    }

    /**
     * Requires titles to be non-null. The pager's current page overrides the stored selection, and
     * an index past the new tab count falls back to 0. Tabs have no positions until layout, so the
     * scroll to the selected tab is deferred to a one-shot global layout listener that removes
     * itself.
     */
    public final void rebuildTabs() {
        if (viewPager != null) curPosition = curIndex = viewPager.getCurrentItem();
        if (tabContainer == null) {
            tabContainer = new LinearLayout(getContext());
            tabContainer.setOrientation(LinearLayout.HORIZONTAL);
            // MATCH_PARENT in both directions; -1 and -2 in these params are MATCH_PARENT and
            // WRAP_CONTENT.
            tabContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            addView(tabContainer);
        } else {
            tabContainer.removeAllViews();
        }
        // One shared params object per mode, reused by every tab added in this rebuild.
        fixedTabParams = new LinearLayout.LayoutParams(tabWidth > 0 ? tabWidth : -2, -1);
        expandTabParams = new LinearLayout.LayoutParams(0, -1, 1f);

        tabCount = titles.size();
        if (curPosition >= tabCount) curPosition = curIndex = 0;
        for (int i = 0; i < tabCount; i++) {
            addTab(i, tabObjects == null || tabObjects.size() <= i ? null : tabObjects.get(i),
                    (String) titles.get(i), tabCount);
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToTab(curPosition, 0);
            }
        });
    }

    /**
     * Only the previous and current tabs are restyled, and nothing happens when they are equal.
     * Exceptions are logged rather than thrown to the caller.
     */
    public final void updateTabColors() {
        if (prePosition == curPosition) return;
        try {
            applyNormalStyle(getPreTab());
            applySelectedStyle(getCurTab());
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * Scrolls so tab position starts 100dp from the start edge, except for the first tab at rest.
     * Example: left 400px, offset 0, with 100dp as 300px, gives target 100. The pager offset is
     * negated when the RTL check is true. With a populated pager the jump is instant, since this
     * runs on every pager scroll frame.
     */
    public final void scrollToTab(int position, int offset) {
        if (tabCount == 0 || position >= tabContainer.getChildCount()) return;
        int target = tabContainer.getChildAt(position).getLeft() + (ScreenL.isRtlLanguage() ? -offset : offset);
        if (position > 0 || offset > 0) target -= ScreenL.dpToPx(100.0F);
        if (target == lastScrollX) return;
        lastScrollX = target;
        if (viewPager != null && viewPager.getChildCount() > 0) scrollTo(target, 0);
        else smoothScrollTo(target, 0);
    }

    /**
     * A missing tab is ignored. With slideChangeColor on, the color depends on the direction of
     * the last move.
     */
    public final void applyNormalStyle(View tab) {
        if (tab == null) return;
        ImageView ivIcon = tab.findViewById(R.id.iv_icon);
        GradientTextView tvTitle = tab.findViewById(R.id.tv_title);
        tvTitle.setTextSize(normalTextSize);
        if (normalBackground != 0 || selectedBackground != 0) tvTitle.setBackgroundResource(normalBackground);
        if (normalIcon != 0 || selectedIcon != 0) ivIcon.setImageResource(normalIcon);
        if (slideChangeColor) {
            if (curPosition >= prePosition) tvTitle.setTextColor(normalColorAlt);
            else tvTitle.setTextColor(normalColor);
        } else {
            tvTitle.setTextColor(normalColor);
        }
    }

    /**
     * Mirrors applyNormalStyle but sets a gradient through GradientTextView instead of a flat
     * color.
     */
    public final void applySelectedStyle(View tab) {
        if (tab == null) return;
        ImageView ivIcon = tab.findViewById(R.id.iv_icon);
        GradientTextView tvTitle = tab.findViewById(R.id.tv_title);
        tvTitle.setTextSize(selectedTextSize);
        if (normalBackground != 0 || selectedBackground != 0) tvTitle.setBackgroundResource(selectedBackground);
        if (normalIcon != 0 || selectedIcon != 0) ivIcon.setImageResource(selectedIcon);
        if (slideChangeColor) {
            if (curPosition >= prePosition) tvTitle.setGradientColors(slideColorStart, slideColorEnd);
            else tvTitle.setGradientColors(selectedColorStart, selectedColorEnd);
        } else {
            tvTitle.setGradientColors(selectedColorStart, selectedColorEnd);
        }
    }

    /**
     * The image view is shown only for a non-empty String or a nonzero Integer and is sized from
     * iconWidth, iconHeight and iconMarginEnd. The initial style set here ignores
     * slideChangeColor.
     */
    public final void addTab(final int position, Object data, String title, int count) {
        View tab = View.inflate(getContext(), R.layout.item_horizontal_menu_tab, null);
        ImageView ivIcon = tab.findViewById(R.id.iv_icon);
        ivIcon.setScaleType(scaleType == null ? ImageView.ScaleType.FIT_XY : scaleType);
        ImageView ivImg = tab.findViewById(R.id.iv_img);

        if (data instanceof String && S.isNotEmpty((String) data) ||
                data instanceof Integer && (Integer) data != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
            lp.width = iconWidth;
            lp.height = iconHeight;
            lp.rightMargin = iconMarginEnd;
            if (data instanceof String) ImageU.loadFitCenter(ivImg, (String) data);
            else ImageU.loadResourceFitCenter(ivImg, (Integer) data, 0);
            ivImg.setVisibility(View.VISIBLE);
        } else {
            ivImg.setVisibility(View.GONE);
        }

        View llContainer = tab.findViewById(R.id.ll_content);
        GradientTextView tvTitle = tab.findViewById(R.id.tv_title);
        tvTitle.setPaddingRelative(paddingStart, 0, paddingEnd, 0);

        if (position == curPosition) {
            tvTitle.setTextSize(selectedTextSize);
            tvTitle.setGradientColors(selectedColorStart, selectedColorEnd);
            if (normalBackground != 0 || selectedBackground != 0) tvTitle.setBackgroundResource(selectedBackground);
            if (normalIcon != 0 || selectedIcon != 0) ivIcon.setImageResource(selectedIcon);
        } else {
            tvTitle.setTextSize(normalTextSize);
            tvTitle.setTextColor(normalColor);
            if (normalBackground != 0 || selectedBackground != 0) tvTitle.setBackgroundResource(normalBackground);
            if (normalIcon != 0 || selectedIcon != 0) ivIcon.setImageResource(normalIcon);
        }

        if (contentPadding != null) {
            llContainer.setPaddingRelative(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
        }

        tab.findViewById(R.id.v_badge).setVisibility(View.GONE);
        tvTitle.setText(title);
        if (boldText) tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ConstraintLayout clContainer = tab.findViewById(R.id.cl_container);
        // Splitting tabDistance puts the full distance between neighbors and none at the outer
        // ends. Example: distance 20 with three tabs gives paddings 0/10, 10/10 and 10/0.
        if (tabPadding > 0) {
            clContainer.setPaddingRelative(tabPadding, 0, tabPadding, 0);
        } else if (tabDistance > 0 && count > 1) {
            if (position == 0) clContainer.setPaddingRelative(0, 0, tabDistance / 2, 0);
            else if (position == count - 1) clContainer.setPaddingRelative(tabDistance / 2, 0, 0, 0);
            else clContainer.setPaddingRelative(tabDistance / 2, 0, tabDistance / 2, 0);
        }

        clContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The listener fires before the ban check, so it is notified even when tab changes
                // are banned.
                if (tabClickListener != null) tabClickListener.onTabClick(position, getCurPosition() == position);
                if (banChangeTab) return;
                // With pages present, the pager's onPageSelected callback updates the selection
                // and colors, so the view's own state is left alone here.
                if (viewPager != null && viewPager.getChildCount() > 0) {
                    viewPager.setCurrentItem(position, true);
                    return;
                }
                // Tapping the already-current tab while selection is hidden restores its selected
                // look, because setSelectPosition returns early for an unchanged position.
                if (hideSelect) {
                    hideSelect = false;
                    applySelectedStyle(getCurTab());
                }
                setSelectPosition(position);
                scrollToTab(position, 0);
                invalidate();
            }
        });

        clContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                if (tabLongClickListener != null) {
                    return tabLongClickListener.onTabLongClick(position, getCurPosition() == position);
                }
                // Without a listener, the long press is left unconsumed.
                return false;
            }
        });

        // Inserted at its own index, so tabs must be added in ascending order as rebuildTabs does.
        tabContainer.addView(tab, position, expand ? expandTabParams : fixedTabParams);
    }

    /**
     * getChildAt returns null for an index outside the children, and the style methods then skip
     * the tab.
     */
    private View getCurTab() { return tabContainer.getChildAt(curPosition); }
    private View getPreTab() { return tabContainer.getChildAt(prePosition); }
    /**
     * Once the ll_content child has a width, the bounds come from it, offset by the tab's left, so
     * padding around the content is excluded. Before layout, the tab's own bounds are used.
     */
    public final float getTabLeft(View tab) {
        View llContainer = tab.findViewById(R.id.ll_content);
        return llContainer != null && llContainer.getWidth() > 0 ? tab.getLeft() + llContainer.getLeft() : tab.getLeft();
    }
    public final float getTabRight(View tab) {
        View llContainer = tab.findViewById(R.id.ll_content);
        return llContainer != null && llContainer.getWidth() > 0 ? tab.getLeft() + llContainer.getRight() : tab.getRight();
    }

    public void setBanChangeTab(boolean banChangeTab) {
        this.banChangeTab = banChangeTab;
        // A BaseVP pager gets the inverse flag through setCanSlide, so banning tab changes also
        // covers swiping.
        if (viewPager instanceof BaseVP) ((BaseVP) viewPager).setCanSlide(!banChangeTab);
    }

    public void setExpand(boolean expand) { this.expand = expand; }

    /**
     * Restyles the current tab and redraws so onDraw shows or hides the indicator.
     */
    public void setHideSelect(boolean hideSelect) {
        this.hideSelect = hideSelect;
        if (hideSelect) applyNormalStyle(getCurTab());
        else applySelectedStyle(getCurTab());
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) { this.tabClickListener = tabClickListener; }
    public void setOnTabLongClickListener(OnTabLongClickListener tabLongClickListener) { this.tabLongClickListener = tabLongClickListener; }

    /**
     * The length is in dp; 0 or less disables the fading edge and sets the length to 0.
     */
    public void setRightFadingEdge(int fadingEdgeLength) {
        fadingEdgeEnabled = fadingEdgeLength > 0;
        setHorizontalFadingEdgeEnabled(fadingEdgeEnabled);
        setFadingEdgeLength(ScreenL.dpToPx(Math.max(fadingEdgeLength, 0)));
        invalidate();
    }

    /**
     * With a populated pager, the pager drives the change through onPageSelected. Otherwise
     * prePosition must be saved before curPosition changes, or updateTabColors would see equal
     * values and do nothing.
     */
    public void setSelectPosition(int position) {
        if (position == curPosition) return;
        if (viewPager != null && viewPager.getChildCount() > 0) {
            viewPager.setCurrentItem(position);
            return;
        }
        prePosition = curPosition;
        curPosition = curIndex = position;
        invalidate();
        updateTabColors();
    }

    public void setSlideChangeColor(boolean slideChangeColor) { this.slideChangeColor = slideChangeColor; }
    /**
     * Both take dp and convert to pixels; existing tabs keep their padding until the next
     * rebuildTabs.
     */
    public void setTabDis(int tabDistance) { this.tabDistance = ScreenL.dpToPx(tabDistance); }
    public void setTabPadding(int tabPadding) { this.tabPadding = ScreenL.dpToPx(tabPadding); }

    /**
     * Stored without dp conversion, so the value is in pixels. It also switches off expand, and it
     * takes effect on the next rebuild.
     */
    public void setTabWidth(int tabWidth) {
        this.expand = false;
        this.tabWidth = tabWidth;
    }

    /**
     * The pager must be non-null. position in onPageScrolled is the left page of the pair in view,
     * so interpolating toward position + 1 covers drags in both directions.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {
                // When scrolling settles, this snaps to the final page's tab with no offset.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToTab(viewPager.getCurrentItem(), 0);
                }
            }
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                curIndex = position;
                pageOffset = positionOffset;
                // The scroll offset is the fraction of the current tab's width. Example: offset
                // 0.25 on a 200px tab scrolls 50px past it.
                scrollToTab(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
                invalidate();
            }
            @Override public void onPageSelected(int position) {
                prePosition = getCurPosition();
                curPosition = position;
                updateTabColors();
            }
        });
    }

    /**
     * position must index a built tab; the title view's current text is returned as a String.
     */
    public String getTabText(int position) {
        return ((TextView) tabContainer.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    public void setTabs(List titles, int normalIcon, int selectedIcon, ImageView.ScaleType scaleType,
                        int normalColor, int selectedColorStart, int selectedColorEnd,
                        int normalTextSize, int selectedTextSize,
                        int normalBg, int checkedBg, Rect contentPadding,
                        boolean boldText, int gradientStartColor, int gradientEndColor,
                        int indicatorWidth, int indicatorHeight, int indicatorBottom) {
        configure(titles, normalIcon, selectedIcon, scaleType, normalColor, selectedColorStart, selectedColorEnd,
                normalTextSize, selectedTextSize, normalBg, checkedBg, contentPadding, boldText,
                gradientStartColor, gradientEndColor, indicatorWidth, indicatorHeight, indicatorBottom);
    }

    // A value of -2 (or a negative size) keeps the current setting
    public void configure(List titles, int normalIcon, int selectedIcon, ImageView.ScaleType scaleType,
                          int normalColor, int selectedColorStart, int selectedColorEnd,
                          int normalTextSize, int selectedTextSize,
                          int normalBg, int checkedBg, Rect contentPadding,
                          boolean boldText, int gradientStartColor, int gradientEndColor,
                          int indicatorWidth, int indicatorHeight, int indicatorBottom) {
        // Titles, scaleType and boldText are always overwritten. Text sizes are applied only when
        // positive, and indicator sizes when 0 or more, taken as dp. selectedColorEnd is applied
        // only together with selectedColorStart, and it also resets the slide colors. A null
        // titles list skips the rebuild, but dataLoaded still becomes true.
        this.titles = titles;
        if (normalIcon != -2) this.normalIcon = normalIcon;
        if (selectedIcon != -2) this.selectedIcon = selectedIcon;
        this.scaleType = scaleType;
        if (normalColor != -2) this.normalColor = this.normalColorAlt = normalColor;
        if (selectedColorStart != -2) {
            this.selectedColorStart = selectedColorStart;
            this.selectedColorEnd = selectedColorEnd;
            this.slideColorStart = selectedColorStart;
            this.slideColorEnd = selectedColorEnd;
        }
        if (normalTextSize > 0) this.normalTextSize = normalTextSize;
        if (selectedTextSize > 0) this.selectedTextSize = selectedTextSize;
        if (normalBg != -2) this.normalBackground = normalBg;
        if (checkedBg != -2) this.selectedBackground = checkedBg;
        if (contentPadding != null) this.contentPadding = contentPadding;
        this.boldText = boldText;
        if (gradientStartColor != -2) this.gradientStartColor = gradientStartColor;
        if (gradientEndColor != -2) this.gradientEndColor = gradientEndColor;
        if (indicatorWidth >= 0) this.indicatorWidth = ScreenL.dpToPx(indicatorWidth);
        if (indicatorHeight >= 0) this.indicatorHeight = ScreenL.dpToPx(indicatorHeight);
        if (indicatorBottom >= 0) this.indicatorBottom = ScreenL.dpToPx(indicatorBottom);
        if (titles != null) rebuildTabs();
        dataLoaded = true;
    }

    public boolean isDataLoaded() { return dataLoaded; }

    public void setTitleList(List titles) {
        this.titles = titles;
        // Moves the pager to page 0 without animation first, so rebuildTabs reads 0 as the
        // selected position.
        if (viewPager != null && viewPager.getCurrentItem() > 0) viewPager.setCurrentItem(0, false);
        rebuildTabs();
    }
}
