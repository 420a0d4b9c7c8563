/*
 * A ScrollView whose height is capped at maxHeight, read from the maxHeight attribute or set to
 * half the screen height when absent.
 */
package com.garsatro.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garsatro.common.R;
import com.garsatro.common.logic.ScreenL;

public class MaxHeightScrollView extends ScrollView {
    public final int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = attributes.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight,
                ScreenL.getScreenHeight() / 2);
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by AT_MOST maxHeight, so content shorter than the
        // cap wraps and longer content scrolls.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
