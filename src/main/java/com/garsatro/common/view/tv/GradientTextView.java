/*
 * Text view that paints its text with a two-colour linear gradient by setting a LinearGradient
 * shader on its paint. setGradientColors stores the colours and builds the shader, and onMeasure
 * rebuilds it whenever the measured width changes. setTextColor returns it to a single solid
 * colour. A startColor of -2 means no gradient has been requested, and updateShader does nothing
 * in that case.
 */
package com.garsatro.common.view.tv;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    public final String TAG = "GradientTextView";
    public int startColor = -2, endColor = -2; // 渐变起始结束颜色
    /**
     * setGradientColors always resets this to true, so the vertical branch runs only when the
     * field is set directly.
     */
    public boolean horizontal = true; // 是否为水平渐变

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColors(@ColorInt int start, @ColorInt int end) {
        this.startColor = start;
        this.endColor = end;
        this.horizontal = true;
        updateShader();
    }

    /**
     * The width the shader was last built for; onMeasure compares against it to skip rebuilds when
     * the width is unchanged.
     */
    public int lastMeasuredWidth; // 记录上次测量的宽度

    public void updateShader() {
        if (this.startColor == -2) return;
        // Equal colours call the overridden setTextColor, which also removes any previous shader.
        if (this.startColor == this.endColor) {
            // 如果开始颜色和结束颜色相同，使用普通颜色
            setTextColor(this.startColor);
        } else {
            // 强制使用CLAMP模式，防止重复渐变效果
            if (horizontal) {
                int width = getMeasuredWidth();
                if (width <= 0) {
                    // 如果测量宽度为0，使用单色
                    super.setTextColor(startColor != 0 ? startColor : endColor);
                    return;
                }
                // The gradient spans x from 0 to the view width. CLAMP holds the end colours past
                // those points, so long text does not repeat the gradient.
                LinearGradient shader = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(shader);
            } else {
                int height = getMeasuredHeight();
                if (height <= 0) {
                    // 如果测量高度为0，使用单色
                    super.setTextColor(startColor != 0 ? startColor : endColor);
                    return;
                }
                LinearGradient shader = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(shader);
            }
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 仅在宽度变化且有效时更新shader
        if (getMeasuredWidth() > 0 && lastMeasuredWidth != getMeasuredWidth()) {
            lastMeasuredWidth = getMeasuredWidth();
            updateShader();
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        this.startColor = color;
        this.endColor = color;
        getPaint().setShader(null);
        invalidate();
    }
}
