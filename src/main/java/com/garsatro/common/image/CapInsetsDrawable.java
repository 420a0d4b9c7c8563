/*
 * Draws a bitmap stretched to the drawable's bounds while keeping its four borders at their own
 * size, like a nine-patch. The image is cut into nine regions by the left, top, right and bottom
 * insets: the corners are drawn unscaled, the edges stretch along one axis, and the center
 * stretches both ways. When no insets are given, each axis keeps all but one middle row or column
 * fixed, and that middle strip is what stretches. Alpha and color filter go to one shared Paint
 * used for every region.
 */
package com.garsatro.common.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CapInsetsDrawable extends Drawable
{
    /**
     * Insets are in bitmap pixels; draw clamps them, so negative or oversized values are allowed.
     */
    public Bitmap bitmap;
    public int leftInset;
    public int topInset;
    public int rightInset;
    public int bottomInset;

    /**
     * Bitmap filtering smooths the stretched regions.
     */
    public final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused for every region so that drawing allocates nothing; they belong to this instance.
     */
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    public CapInsetsDrawable(Bitmap bitmap)
    {
        // For a 9-pixel width the caps are 4 and 4, leaving one center column; for 10 pixels they
        // are 5 and 4.
        this(bitmap, getStartCap(bitmap, true), getStartCap(bitmap, false), getEndCap(bitmap, true), getEndCap(bitmap, false));
    }

    public CapInsetsDrawable(Bitmap bitmap, int leftInset, int topInset, int rightInset, int bottomInset)
    {
        this.bitmap = bitmap;
        this.leftInset = leftInset;
        this.topInset = topInset;
        this.rightInset = rightInset;
        this.bottomInset = bottomInset;
    }

    /**
     * Half the size, rounded down; 0 for a null or recycled bitmap.
     */
    public static int getStartCap(Bitmap bitmap, boolean isHorizontal)
    {
        if (bitmap == null || bitmap.isRecycled())
        {
            return 0;
        }
        final int measure = isHorizontal ? bitmap.getWidth() : bitmap.getHeight();
        return measure / 2;
    }

    /**
     * What is left after the start cap and one stretch pixel, never below 0; for a 1-pixel side
     * both caps are 0, so the whole image stretches.
     */
    public static int getEndCap(Bitmap bitmap, boolean isHorizontal)
    {
        if (bitmap == null || bitmap.isRecycled())
        {
            return 0;
        }
        final int measure = isHorizontal ? bitmap.getWidth() : bitmap.getHeight();
        return Math.max(measure - measure / 2 - 1, 0);
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (bitmap == null || bitmap.isRecycled())
        {
            return;
        }

        final Rect bounds = getBounds();
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int dstWidth = bounds.width();
        final int dstHeight = bounds.height();

        // Nothing is drawn for an empty bitmap or empty bounds.
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || dstWidth <= 0 || dstHeight <= 0)
        {
            return;
        }

        // The left and top caps are clamped first, and the right and bottom caps then get at most
        // what remains, so the caps never overlap inside the bitmap.
        int leftCap = Math.min(Math.max(leftInset, 0), bitmapWidth);
        int topCap = Math.min(Math.max(topInset, 0), bitmapHeight);
        int rightCap = Math.min(Math.max(rightInset, 0), bitmapWidth - leftCap);
        int bottomCap = Math.min(Math.max(bottomInset, 0), bitmapHeight - topCap);

        // If the bounds are smaller than the caps, the left and top caps keep their size and the
        // right and bottom caps shrink; a 9-pixel bitmap with caps 4/4 drawn 6 wide gives leftOut
        // 4 and rightOut 2, so the right cap is squeezed and the center has width 0 and is
        // skipped.
        int leftOut = Math.min(leftCap, dstWidth);
        int topOut = Math.min(topCap, dstHeight);
        int rightOut = Math.min(rightCap, dstWidth - leftOut);
        int bottomOut = Math.min(bottomCap, dstHeight - topOut);

        // Destination coordinates below are relative to the bounds' top-left after this translate;
        // restore undoes it.
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // The four corners are drawn first.
        drawRegion(canvas, 0, 0, leftCap, topCap, 0, 0, leftOut, topOut);
        drawRegion(canvas, bitmapWidth - rightCap, 0, bitmapWidth, topCap, dstWidth - rightOut, 0, dstWidth, topOut);
        drawRegion(canvas, 0, bitmapHeight - bottomCap, leftCap, bitmapHeight, 0, dstHeight - bottomOut, leftOut, dstHeight);
        drawRegion(canvas, bitmapWidth - rightCap, bitmapHeight - bottomCap, bitmapWidth, bitmapHeight,
                dstWidth - rightOut, dstHeight - bottomOut, dstWidth, dstHeight);
        // The top and bottom edges stretch only horizontally, and the left and right edges only
        // vertically.
        drawRegion(canvas, leftCap, 0, bitmapWidth - rightCap, topCap, leftOut, 0, dstWidth - rightOut, topOut);
        drawRegion(canvas, leftCap, bitmapHeight - bottomCap, bitmapWidth - rightCap, bitmapHeight,
                leftOut, dstHeight - bottomOut, dstWidth - rightOut, dstHeight);
        drawRegion(canvas, 0, topCap, leftCap, bitmapHeight - bottomCap,
                0, topOut, leftOut, dstHeight - bottomOut);
        drawRegion(canvas, bitmapWidth - rightCap, topCap, bitmapWidth, bitmapHeight - bottomCap,
                dstWidth - rightOut, topOut, dstWidth, dstHeight - bottomOut);
        // The center stretches both ways and disappears when the caps fill the bounds.
        drawRegion(canvas, leftCap, topCap, bitmapWidth - rightCap, bitmapHeight - bottomCap,
                leftOut, topOut, dstWidth - rightOut, dstHeight - bottomOut);
        canvas.restore();
    }

    /**
     * Skips any region empty in the source or the destination, which happens when caps are 0 or
     * squeezed out.
     */
    public final void drawRegion(Canvas canvas,
                            int srcLeft, int srcTop, int srcRight, int srcBottom,
                            int dstLeft, int dstTop, int dstRight, int dstBottom)
    {
        if (srcRight <= srcLeft || srcBottom <= srcTop || dstRight <= dstLeft || dstBottom <= dstTop)
        {
            return;
        }
        srcRect.set(srcLeft, srcTop, srcRight, srcBottom);
        dstRect.set(dstLeft, dstTop, dstRight, dstBottom);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Reported as translucent because the bitmap's transparency is not checked.
     */
    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * -1 means no intrinsic size, for instance after the bitmap is recycled.
     */
    @Override
    public int getIntrinsicWidth()
    {
        return bitmap != null && !bitmap.isRecycled() ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight()
    {
        return bitmap != null && !bitmap.isRecycled() ? bitmap.getHeight() : -1;
    }
}
