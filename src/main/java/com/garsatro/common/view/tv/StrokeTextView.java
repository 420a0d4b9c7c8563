/*
 * Text with a black outline, made from a second TextView built from the same attributes. That
 * view's paint uses STROKE style at 2 dp. onDraw paints this stroke copy first and the normal text
 * over it. The other overrides copy text, measure specs, bounds and layout params to the copy so
 * its glyphs line up with this view's.
 */
package com.garsatro.common.view.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    /** Outline width in dp, drawn in black around the text. */
    public static final float STROKE_WIDTH_DP = 2;

    /**
     * This copy is never added to a parent, so it is measured, laid out and drawn only through the
     * overrides below.
     */
    public final TextView strokeView;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        initStroke();
    }

    private void initStroke() {
        strokeView.getPaint().setStyle(Paint.Style.STROKE);
        // The dp width is converted to pixels by screen density; at density 3 this gives 6 px.
        strokeView.getPaint().setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        strokeView.setTextColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing the outline first lets the fill cover the inner half of the stroke, so the
        // outline shows only around the glyphs.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the copy the same size as this view so its text wraps and aligns the same way.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence strokeText = strokeView.getText();
        CharSequence text = getText();
        // New text reaches the outline only during a measure pass, which is where the copy is
        // synced before both are measured.
        if (strokeText == null || !strokeText.equals(text)) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The same specs make the copy's line breaks match this view's.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Sharing the params keeps the copy's sizing rules the same as this view's.
        strokeView.setLayoutParams(params);
    }
}
