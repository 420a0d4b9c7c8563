/*
 * Draws a vertical wheel of String items that can be dragged, flung or tapped to change the
 * selection. The centered row is enlarged by maxScale, and rows further out are smaller and faded.
 * Position is held as curIndex, the settled selection, plus scrollOffset, the pixel shift of the
 * current gesture, of which indexOffset counts the whole rows; the centered row is curIndex -
 * indexOffset. Drags and Scroller ticks in computeScroll move scrollOffset through
 * updateFromOffset, which reports onScrolling. snapToItem rounds to the nearest row, commits
 * curIndex, reports onItemSelected and zeroes the offsets. All row math uses textHeight, which
 * stays 0 until onMeasure sets it.
 */
package com.garsatro.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.garsatro.common.R;

import java.util.ArrayList;
import java.util.List;

public class EasyPickerView extends View {

    /**
     * Y of the last ACTION_DOWN. Drags measure scrollOffset from it, and taps test it against the
     * top and bottom thirds.
     */
    public float downY;
    public VelocityTracker velocityTracker;

    /** 显示模式一，绘制上下两条提示线 **/
    public static final int DISPLAY_MODE_OLD = 0;
    /** 显示模式二，只绘制上方提示线 **/
    public static final int DISPLAY_MODE_NEW = 1;
    /** 给个默认显示模式 **/
    public int displayMode = DISPLAY_MODE_OLD;

    /** 数据列表 **/
    public List dataList = new ArrayList<>();

    /** 绘制相关 **/
    public final int textSize;
    public final int textColor;
    public final int itemSpacing;
    public final float maxScale;
    public final float alphaStep;
    public int contentHeight;
    public int centerX;
    public int centerY;
    /**
     * Pixels the wheel is shifted by the current gesture or fling; a positive value moves rows
     * down and brings earlier items toward the center.
     */
    public float scrollOffset;
    public float lastDelta;
    /**
     * Settled selection. It changes only in snapToItem and setDataList, and for a non-empty list
     * resolveIndex keeps it within 0..size-1.
     */
    public int curIndex;
    /**
     * Whole rows within scrollOffset. updateFromOffset and computeScroll truncate it toward zero,
     * and snapToItem rounds it.
     */
    public int indexOffset;
    /**
     * Widest item text measured by setDataList; onMeasure multiplies it by maxScale for the
     * wrap-content width.
     */
    public float maxTextWidth;

    public int textHeight;
    /**
     * scrollOffset at the moment a fling starts; computeScroll adds the Scroller's position to it.
     * It is 0 for smoothScrollTo, because the snap before that call resets the offsets.
     */
    public float flingStartOffset;
    /**
     * Set once a move passes touchSlop and kept until the gesture ends, so later small moves still
     * scroll and the release does not count as a tap.
     */
    public boolean dragging = false;

    /** 配置相关 **/
    public final int visibleItems;
    public final boolean loop;

    public final TextPaint textPaint;

    /** 画线 **/
    public final Paint linePaint = new Paint();

    public final Paint.FontMetrics fontMetrics;

    public final Scroller scroller;

    public final int minFlingVelocity;
    public final int maxFlingVelocity;

    public final int touchSlop;

    public OnScrollChangedListener scrollListener;

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Y, defStyle, 0);
        // Attribute defaults when a value is absent: text size 16dp, color black, item spacing
        // 20dp, maxScale 2, alphaStep 0.4, loop on, 3 visible items, and the display mode left
        // unchanged.
        textSize = array.getDimensionPixelSize(R.styleable.g0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        textColor = array.getColor(R.styleable.c0, Color.BLACK);
        itemSpacing = array.getDimensionPixelSize(R.styleable.f0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        maxScale = array.getFloat(R.styleable.d0, 2);
        alphaStep = array.getFloat(R.styleable.e0, 0.4f);
        loop = array.getBoolean(R.styleable.a0, true);
        visibleItems = array.getInteger(R.styleable.Z, 3);
        displayMode = array.getInteger(R.styleable.b0, displayMode);
        array.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        // Metrics are captured once at the base text size; onMeasure derives textHeight from them
        // even though onDraw later changes the paint's size.
        fontMetrics = textPaint.getFontMetrics();

        scroller = new Scroller(context);

        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        linePaint.setAntiAlias(true);
        linePaint.setColor(displayMode == DISPLAY_MODE_NEW ? 0x26FFFFFF : 0xFFF2F2F2);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * Pixels per second over the tracked events, capped at maxFlingVelocity. It is only called
     * from onTouchEvent, which runs trackVelocity first, so the tracker exists.
     */
    private int getScrollYVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        return (int) velocityTracker.getYVelocity();
    }

    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
    }

    public final void snapToItem() {
        int spaceY = textHeight + itemSpacing;
        float fraction = scrollOffset % spaceY;

        // Rounds the partial row. With textHeight 40 and itemSpacing 20, spaceY is 60; a
        // scrollOffset of 100 arrives with indexOffset 1, the fraction 40 exceeds 30, so
        // indexOffset becomes 2. Negative offsets mirror this because Java's % keeps the sign:
        // -100 gives -40, and indexOffset goes from -1 to -2.
        if (fraction > 0.5f * spaceY) { // front
            indexOffset++;
        } else if (fraction < -0.5f * spaceY) { // back
            indexOffset--;
        }

        // aim index
        curIndex = resolveIndex(-indexOffset);

        // align to aim value
        float delta = indexOffset * spaceY - scrollOffset;
        lastDelta = delta;
        scrollOffset += delta;

        // callback
        if (scrollListener != null) {
            scrollListener.onItemSelected(curIndex);
        }

        // Once curIndex holds the new row, resetScroll zeroes the offsets so drawing restarts from
        // the centered row.
        resetScroll();

        postInvalidate();
    }

    /**
     * 当offset超出一个单位时，需要重新确定实际的curIndex
     *
     * @param offset -offset为需要滚动的格数
     * @return 在data里的实际index
     */
    public final int resolveIndex(int offset) {
        // With loop, an empty dataList falls back to the clamping below. Example, size 5: -1
        // becomes 4, -7 becomes 3, 7 becomes 2.
        int aimIndex = curIndex + offset;
        if (loop && !dataList.isEmpty()) {
            if (aimIndex < 0) {
                aimIndex = (aimIndex + 1) % dataList.size() + dataList.size() - 1;
            } else if (aimIndex > dataList.size() - 1) {
                aimIndex = aimIndex % dataList.size();
            }
        } else {
            if (aimIndex < 0) {
                aimIndex = 0;
            } else if (aimIndex > dataList.size() - 1) {
                aimIndex = dataList.size() - 1;
            }
        }
        return aimIndex;
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, its Y is added to the offset at fling start. When it finishes,
        // the offset is cut to whole rows and snapToItem rounds the remainder and commits the row.
        if (scroller.computeScrollOffset()) {
            scrollOffset = flingStartOffset + scroller.getCurrY();

            if (!scroller.isFinished()) {
                updateFromOffset();
            } else {
                indexOffset = (int) (scrollOffset / (textHeight + itemSpacing));
                snapToItem();
            }
        }
    }

    /**
     * @param scrollOffset 滚动的格数, 为正数时向下滚动, 为负时向上滚动
     */
    public void smoothScrollBy(int scrollOffset) {
        // The count is in rows and wraps or clamps through resolveIndex. For example, curIndex 0
        // with -1 gives 4 on a looped 5-item list; without loop it stays 0, which smoothScrollTo
        // then ignores.
        int aimIndex = resolveIndex(scrollOffset);
        smoothScrollTo(aimIndex);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps an enclosing scrolling parent from intercepting the vertical drags this view
        // handles.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void smoothScrollTo(int aimIndex) {
        if (aimIndex < 0 || aimIndex >= dataList.size()) return;
        if (curIndex == aimIndex) return;

        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }

        // 防止出现两个item处于中间的情况
        snapToItem();

        int spaceY = textHeight + itemSpacing;
        int scrollDistance;

        // 哪条路近走哪条路
        if (!loop) {
            scrollDistance = (curIndex - aimIndex) * spaceY;
        } else {
            // With loop, the route the other way round the list is size - |curIndex - aimIndex|
            // rows, and the shorter route wins. Example with 10 items, curIndex 1 and aimIndex 8:
            // the direct route is 7 rows and the other way is 3, so scrollDistance is +3 rows,
            // moving through 0 and 9 to 8.
            int normalDistance = (curIndex - aimIndex) * spaceY;
            int absNormalDistance = Math.abs(normalDistance);
            int reverseDistance = spaceY * (dataList.size() - Math.abs((curIndex - aimIndex)));
            if (curIndex - aimIndex > 0) {
                scrollDistance = absNormalDistance < reverseDistance ? absNormalDistance : -reverseDistance;
            } else {
                scrollDistance = absNormalDistance < reverseDistance ? -absNormalDistance : reverseDistance;
            }
        }

        // The extra pixel, together with the truncate-then-round in computeScroll, lands the
        // scroll on the exact row in both directions. For 3 rows, 3s+1 truncates to 3; for -3s+1,
        // the value truncates to -2 and the snap rounds it to -3. The animation lasts 100 ms.
        scroller.startScroll(0, 0, 0, scrollDistance + 1, 100);
        invalidate();
    }

    public final void updateFromOffset() {
        if (dataList == null) {
            return;
        }

        // Truncation toward zero counts a row only after a full row height of drag.
        int offset = (int) (scrollOffset / (textHeight + itemSpacing));

        if (!loop) {
            // Without loop, moving past the first or last item snaps at once, committing the
            // clamped end row and reporting onItemSelected.
            if (curIndex - offset < 0 || curIndex - offset >= dataList.size()) {
                snapToItem();
                return;
            }
        }

        // onScrolling fires only when the whole-row count changes, with the wrapped or clamped
        // index of the row now centered.
        if (indexOffset != offset) {
            indexOffset = offset;
            if (scrollListener != null) {
                scrollListener.onScrolling(resolveIndex(-offset));
            }
        }

        postInvalidate();
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 获取当前显示的元素下标
     */
    public int getCurIndex() {
        // During a gesture this is the centered row without wrapping, so with loop it can fall
        // outside 0..size-1. After a snap indexOffset is 0, so it equals curIndex.
        return curIndex - indexOffset;
    }

    public int getLastIndex(){
        return dataList.size() - 1;
    }

    public final void resetScroll() {
        scrollOffset = flingStartOffset = 0;
        indexOffset = 0;
        lastDelta = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()) return;

        // 绘制提示线
        float height = (float) getHeight() - (float) getPaddingTop() - (float) getPaddingBottom();
        // The separator lines bound a fixed 45dp band centered in the padded height, each pulled a
        // third of itemSpacing toward the band's middle; DISPLAY_MODE_NEW leaves out the lower
        // line.
        float itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        float firstLineY = (height - itemHeight) / 2 + ((float) itemSpacing / 3);
        float secondLineY = (height - itemHeight) / 2 + itemHeight - ((float) itemSpacing / 3);
        canvas.drawLine(0, firstLineY, getWidth(), firstLineY, linePaint);
        if (displayMode != DISPLAY_MODE_NEW) {
            canvas.drawLine(0, secondLineY, getWidth(), secondLineY, linePaint);
        }

        int count = dataList.size();
        float spacey = textHeight + itemSpacing;
        // Draws visibleItems / 2 rows on each side of center: -1..1 for 3 and -2..2 for 5. An even
        // count draws one extra row, since 4 also gives -2..2.
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = curIndex - indexOffset + i;
            // The wrap matches resolveIndex. Without loop, rows past either end are skipped and
            // that space stays blank.
            if (loop) {
                if (index < 0) {
                    index = (index + 1) % dataList.size() + dataList.size() - 1;
                } else if (index > dataList.size() - 1) {
                    index %= dataList.size();
                }
            }
            if (index < 0 || index >= count) continue;

            textPaint.setColor(i == 0 ? textColor : 0xFF9B9B9B);

            // Scale and alpha fall linearly with distance from center. With 3 items, maxScale 2
            // and alphaStep 0.4, the neighbor rows get scale 1.33 and alpha 0.73, which is 186 of
            // 255.
            float shrinkValue = maxScale - Math.abs(i) * (maxScale - 1) / (visibleItems / 2.f);
            float alphaValue = 1 - Math.abs(i) * alphaStep / (visibleItems / 2.f);

            textPaint.setTextSize(textSize * shrinkValue);
            textPaint.setAlpha((int) (alphaValue * 0xFF));
            Paint.FontMetrics fm = textPaint.getFontMetrics();

            // Whole rows are already counted in indexOffset, so only the remainder of scrollOffset
            // shifts the rows.
            float alignY = centerY + i * spacey + scrollOffset % spacey;

            String text = (String) dataList.get(index);
            float fixBasePointX = textPaint.measureText(text) / 2;
            // Subtracting the midpoint of ascent and descent centers the glyphs vertically on
            // alignY; every item is cast to String.
            float fixBasePointY = (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX - fixBasePointX, alignY - fixBasePointY, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthPadding = this.getPaddingLeft() + this.getPaddingRight();
        maxWidth = (int) (maxTextWidth * maxScale) + widthPadding;

        int heightPadding = this.getPaddingTop() + this.getPaddingBottom();
        // 对所有item等高，实际可以允许自定义个别item的高
        Paint.FontMetrics fm = fontMetrics;
        // textHeight comes from the base-size metrics, so rows are spaced for unscaled text.
        // Example: textHeight 40, itemSpacing 20 and 3 items give a content height of 180 before
        // padding.
        textHeight = (int) (fm.bottom - fm.top);
        maxHeight = (textHeight * visibleItems + itemSpacing * visibleItems);

        int width = widthSize;
        int height = heightSize;

        // Any mode other than EXACTLY takes the content size as it is, AT_MOST included.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = maxWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = maxHeight + heightPadding;
        }

        // The centers come from the measured size rather than the padded area, and they anchor
        // every row in onDraw.
        centerX = width / 2;
        centerY = height / 2;
        contentHeight = (visibleItems * textHeight + itemSpacing * visibleItems);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时停止滚动
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    // Snapping here commits whatever row the fling had reached before the new
                    // gesture takes over.
                    snapToItem();
                }

                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // The offset is the total distance since the down event, not a per-move delta.
                scrollOffset = moveY - downY;
                if (dragging || Math.abs(scrollOffset) > touchSlop){
                    dragging = true;
                    updateFromOffset();
                }
                break;

            case MotionEvent.ACTION_UP:
                // Release velocity is cut to two thirds before it is tested against
                // minFlingVelocity and used for a fling that has no Y bounds.
                int velocity = getScrollYVelocity() * 2 / 3;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // do fling instead of snap
                    flingStartOffset = scrollOffset;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    // snap to item without fling
                    snapToItem();
                }
                // 未拖动时，点击上方或下方区域则滚动一格
                if (!dragging) {
                    // The top third steps to the previous item and the bottom third to the next
                    // one; a tap in the middle third does nothing.
                    if (downY < getHeight() / 3.0f) {
                        smoothScrollBy(-1);
                    } else if (downY > getHeight() * 2 / 3.0f) {
                        smoothScrollBy(1);
                    }
                }
                dragging = false;
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                snapToItem();
                dragging = false;
                recycleVelocityTracker();
                break;

            default:
                break;
        }

        // Every event is consumed, so the view receives the whole gesture.
        return true;
    }

    public void setDataList(List<String> dataList) {
        // onDraw casts every item to String. curIndex resets to 0 only for a non-empty list, and
        // requestLayout lets onMeasure pick up the new maxTextWidth.
        this.dataList = dataList;
        if (this.dataList != null && !this.dataList.isEmpty()) {
            // 首先生成maxItem确定View大小
            int count = this.dataList.size();
            for (int i = 0; i < count; i++) {
                String text = (String) this.dataList.get(i);
                float width = textPaint.measureText(text);
                if (width > maxTextWidth) {
                    maxTextWidth = width;
                }
            }
            curIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        /**
         * 滚动中
         * @param i 悬停所在的对象
         */
        void onScrolling(int i);

        /**
         * item 停止滚动的回调
         * @param i item下标
         */
        void onItemSelected(int i);
    }
}
