/*
 * Draws a non-negative integer as a row of digit bitmaps, one per decimal digit, separated by a
 * fixed gap. Callers supply the ten digit images, the digit width and the gap, then call
 * setNumber, which stores the text, widens the layout to fit and triggers onDraw. A second bitmap
 * set replaces the first once the number reaches switchThreshold.
 */
package com.garsatro.common.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;

public class ImageNumberView extends View {

    /**
     * Index i holds the image for digit i.
     */
    public Bitmap[] digitBitmaps=new Bitmap[10];
    public int digitWidth;
    public int spacing;
    public int number;
    public int finalNumber;
    public int switchThreshold;

    public void setDigitWidth(int i) {
        digitWidth=i;
    }

    public void setNumberSize(int i) {
        setDigitWidth(i);
    }

    /** 是否已设置数字图片 */
    public boolean hasBmps() {
        // Only digit 0 is checked, as a sign that the set has been filled.
        return digitBitmaps != null && digitBitmaps[0] != null;
    }

    public boolean isReady() {
        return digitWidth>0&&digitBitmaps!=null;
    }

    public int getFinalNumber() {
        return finalNumber;
    }

    public int getNumber() {
        return number;
    }

    public Bitmap[] altDigitBitmaps =new Bitmap[10];
    public String numberText;
    public ImageNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (S.isEmpty(numberText)) return;
        try {

        // This local digit shadows the field number, and the threshold check below reads the
        // field. A leading minus sign makes parsing throw, which is caught and logged, so negative
        // numbers draw nothing.
        int number = Integer.parseInt(Character.toString(numberText.charAt(0)));
        for (int i = 0; i < numberText.length(); i++) {
            // Each digit is offset by the widths and gaps before it, e.g. the third digit with
            // width 20 and gap 4 starts at 2*20 + 2*4 = 48.
            int left = i * digitWidth;
            if (i > 0) left += spacing * i;
            if (i > 0)
                number =Integer.parseInt(Character.toString(numberText.charAt(i)));
                final int numIndex = number;
                // the alternate digit set is used once the number reaches the threshold
                final Bitmap bitmap = altDigitBitmaps != null && altDigitBitmaps[0] != null&&this.number>=switchThreshold
                        ? altDigitBitmaps[numIndex]
                        : digitBitmaps[numIndex];
                canvas.drawBitmap(bitmap, left, 0.0f, (Paint) null);
        }
        }catch (Exception e){
            LogU.logException(e);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    /**
     * Decodes one resource per entry into the digit slots; more than ten ids would overrun the
     * array.
     */
    public void setBmps(int[] all) {
        for (int i = 0; i < all.length; i++) {
            digitBitmaps[i] = BitmapFactory.decodeResource(
                    getResources(), all[i]);
        }
    }
    public void setBmps2(Bitmap[] bitmaps) {
        altDigitBitmaps =bitmaps;
    }

    public void setFinalNumber(int src) {
        finalNumber = src;
    }

    public void setNumber(int src) {
        number = src;
        numberText=String.valueOf(number);

        // Zero and negative numbers keep the previous width.
        if(number>0){
            // Example: 123 with digitWidth 20 and spacing 4 needs 3*20 + 2*4 = 68 pixels. This
            // needs layout params to be present, i.e. the view already has a parent.
            getLayoutParams().width=digitWidth*numberText.length()+(numberText.length()-1)*spacing;
            requestLayout();
        }
        invalidate();
    }

    /**
     * Sets the gap between digits, not the view's padding.
     */
    public void setPadding(int i) {
        spacing=i;
    }

    public void setBmps(Bitmap[] bitmaps) {
        digitBitmaps=bitmaps;
    }
}
