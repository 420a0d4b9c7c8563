/*
 * Lets the user place an image under a fixed-ratio crop frame and then cuts the framed part out of
 * the source bitmap. All placement lives in imageMatrix: reset builds it from the frame, drags,
 * pinches and rotations post-multiply onto it, and settle corrects it after the fingers lift. The
 * frame is recomputed from view size, margin and ratio, and each change to those calls reset,
 * which discards the user's pan and zoom. onDraw darkens everything outside the frame, and
 * getCroppedBitmap replays the same matrix into an output bitmap sized in source pixels.
 */
package com.garsatro.common.image.crop;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪图片的 View：中间是固定比例的裁剪框（矩形或圆形），框外变暗；图片可拖动、双指缩放（可选旋转），
 * 松手后图片回弹到盖满裁剪框。getCroppedBitmap 按原图分辨率取出框内的部分。
 */
public class ImageCropView extends AppCompatImageView implements ImageCropDetector.OnRotateListener {

    /**
     * Single record of where the image sits; applyMatrix must follow each change for the view to
     * show it.
     */
    public final Matrix imageMatrix = new Matrix();
    public final RectF cropRect = new RectF();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch buffer filled by getScale; settle reads the rotation from it right after calling
     * getScale, so that order matters.
     */
    public final float[] values = new float[9];

    /**
     * Both detectors receive every touch event before the pan logic in onTouchEvent runs.
     */
    public ScaleGestureDetector scaleDetector;
    public ImageCropDetector rotateDetector;
    /**
     * Kept so reset can cancel a running settle animation and so touches are ignored while it
     * runs.
     */
    public ValueAnimator animator;

    /** 相对“刚好盖满裁剪框”的最大放大倍数 */
    public float maxScale = 4f;
    public boolean rotateEnable = true;
    public boolean bounceEnable = true;
    public boolean circle;
    public int cropMargin;
    /**
     * Only the quotient of the two parts matters; a zero or negative part empties the crop frame.
     */
    public float ratioWidth = 1f;
    public float ratioHeight = 1f;
    /**
     * Affects only how reset first places the image; the view itself draws with MATRIX.
     */
    public ScaleType baseScaleType = ScaleType.CENTER_CROP;
    /**
     * Last position of the tracked pointer, used to turn each ACTION_MOVE into a delta.
     */
    public float lastX, lastY;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because the override below ignores MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, e.g. a 6 px border at density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        rotateDetector = new ImageCropDetector(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would poison the matrix for good, so the step is
                // dropped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // Scaling about the pinch focus keeps the point under the fingers in place.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setRotateEnable(boolean rotateEnable) {
        this.rotateEnable = rotateEnable;
    }

    public void setBounceEnable(boolean bounceEnable) {
        this.bounceEnable = bounceEnable;
    }

    public void setCropMargin(int cropMargin) {
        this.cropMargin = cropMargin;
        updateCropRect();
        // reset runs after the frame is recomputed because it centres and sizes the image on the
        // new frame.
        reset();
    }

    /**
     * 裁剪框宽高比为 width : height，如 (1, 0.5) 是宽为高两倍的框
     */
    public void setCropRatio(float width, float height) {
        ratioWidth = width;
        ratioHeight = height;
        updateCropRect();
        reset();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        // Only the drawn outline and the crop clip change; the image is not repositioned.
        invalidate();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /** 记为图片初始摆放方式：CENTER_CROP 盖满裁剪框，其余按裁剪框完整显示 */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is ignored so the view keeps drawing through its own matrix.
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
            reset();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable starts from the initial placement; reset does nothing until the view
        // has a frame.
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
        reset();
    }

    public final void updateCropRect() {
        // Example: a 1080x1920 view with margin 40 and ratio 1:1 gives availW 1000 and h 1000,
        // which fits in availH 1840, so the frame is 1000x1000 at left 40, top 460.
        float availW = getWidth() - 2 * cropMargin;
        float availH = getHeight() - 2 * cropMargin;
        if (availW <= 0 || availH <= 0 || ratioWidth <= 0 || ratioHeight <= 0) {
            cropRect.setEmpty();
            return;
        }
        float w = availW;
        float h = availW * ratioHeight / ratioWidth;
        // If the width-first frame is too tall, height limits it instead: ratio 1:2 in the same
        // view gives h 2000 > 1840, so h becomes 1840 and w 920.
        if (h > availH) {
            h = availH;
            w = availH * ratioWidth / ratioHeight;
        }
        // Centred in the whole view, so the margin is a minimum inset on the limiting axis only.
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        cropRect.set(left, top, left + w, top + h);
    }

    /** 图片回到初始位置：以裁剪框为中心，按 scaleType 放好 */
    public void reset() {
        Drawable drawable = getDrawable();
        // 父类构造时也会调到这里，此时字段还未初始化
        if (imageMatrix == null || drawable == null || cropRect.isEmpty()) {
            return;
        }
        if (animator != null) {
            // Cancelled so a late animation frame cannot overwrite the fresh matrix.
            animator.cancel();
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // CENTER_CROP takes the larger ratio so the frame is covered; other types take the smaller
        // so the whole image fits inside it. A 2000x1000 image on a 1000x1000 frame gives 1.0
        // versus 0.5.
        float scale = baseScaleType == ScaleType.CENTER_CROP ? getCoverScale()
                : Math.min(cropRect.width() / dw, cropRect.height() / dh);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // Translating after scaling puts the scaled image's centre on the frame's centre.
        imageMatrix.postTranslate(cropRect.centerX() - dw * scale / 2, cropRect.centerY() - dh * scale / 2);
        applyMatrix();
    }

    /** 图片刚好盖满裁剪框时的缩放 */
    public final float getCoverScale() {
        Drawable drawable = getDrawable();
        return Math.max(cropRect.width() / drawable.getIntrinsicWidth(), cropRect.height() / drawable.getIntrinsicHeight());
    }

    public final float getScale() {
        imageMatrix.getValues(values);
        // Length of the matrix's first column, so it stays the true zoom under rotation: zoom 2
        // turned 90° has MSCALE_X 0 and MSKEW_Y 2, giving 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public final void applyMatrix() {
        setImageMatrix(imageMatrix);
        invalidate();
    }

    public final RectF getImageRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        // With a rotated matrix mapRect returns the axis-aligned box around the turned image.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void onRotate(float angle, float cx, float cy) {
        // While disabled the detector keeps running, but its angles are dropped.
        if (rotateEnable) {
            imageMatrix.postRotate(angle, cx, cy);
            applyMatrix();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event while animating keeps a new drag from fighting the settle animation.
        if (getDrawable() == null || isAnimating()) {
            return true;
        }
        // The detectors see each event first; the pan below is skipped while a pinch is in
        // progress.
        scaleDetector.onTouchEvent(event);
        rotateDetector.handleTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起的是跟踪的手指时，改跟还按着的另一根
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    // Switches to index 1 if index 0 lifted, otherwise to index 0.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    // Resetting the last position avoids a jump as big as the distance between the
                    // two fingers.
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                // Falls back to the first pointer when the tracked id is not in this event.
                if (index < 0) {
                    index = 0;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!scaleDetector.isInProgress()) {
                    // Post-multiplied, so the shift is in view pixels whatever the zoom or
                    // rotation.
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                // Updated even during a pinch, so panning resumes afterwards without a jump.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                settle();
                break;
        }
        return true;
    }

    /**
     * 松手后：缩放限制在 [盖满裁剪框, 盖满 × maxScale]，再平移到图片盖满裁剪框；bounceEnable 时动画过去
     */
    public final void settle() {
        // Works on a copy; imageMatrix changes only at the end, at once or through the animator.
        final Matrix target = new Matrix(imageMatrix);
        float scale = getScale();
        // 旋转后盖满裁剪框所需的缩放：裁剪框在图片坐标系中的外接框须落在图片内
        double angle = Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]);
        float cos = (float) Math.abs(Math.cos(angle));
        float sin = (float) Math.abs(Math.sin(angle));
        Drawable drawable = getDrawable();
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Example: a 1000x1000 frame at 45° needs a box about 1414 wide, so a 2000x1000 image
        // needs scale max(0.707, 1.414) = 1.414 instead of 1.0.
        float cover = Math.max((cropRect.width() * cos + cropRect.height() * sin) / dw,
                (cropRect.width() * sin + cropRect.height() * cos) / dh);
        // Both corrections scale about the frame centre; the upper limit is relative to cover,
        // e.g. cover 1.414 with maxScale 4 caps the zoom at about 5.66.
        if (scale < cover) {
            target.postScale(cover / scale, cover / scale, cropRect.centerX(), cropRect.centerY());
        } else if (scale > cover * maxScale) {
            float k = cover * maxScale / scale;
            target.postScale(k, k, cropRect.centerX(), cropRect.centerY());
        }
        // 在图片坐标系中比较：裁剪框的外接框须落在 (0, 0, dw, dh) 内
        Matrix inverse = new Matrix();
        // The inverse maps the frame into image pixel coordinates, where the image is simply (0,
        // 0, dw, dh).
        target.invert(inverse);
        RectF rect = new RectF(cropRect);
        inverse.mapRect(rect);
        float dx = 0, dy = 0;
        // dx is how far the frame pokes out of the image; e.g. rect.left -30 gives dx -30, and the
        // shift below moves the frame's left edge to 0.
        if (rect.left < 0) {
            dx = rect.left;
        } else if (rect.right > dw) {
            dx = rect.right - dw;
        }
        if (rect.top < 0) {
            dy = rect.top;
        } else if (rect.bottom > dh) {
            dy = rect.bottom - dh;
        }
        // preTranslate applies the shift in image coordinates, so it holds for any zoom and
        // rotation.
        target.preTranslate(dx, dy);
        if (!bounceEnable) {
            imageMatrix.set(target);
            applyMatrix();
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] current = new float[9];
        imageMatrix.getValues(from);
        target.getValues(to);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                // Blends every entry linearly over 200 ms; at f 0.5 each entry is halfway between
                // start and target.
                current[i] = from[i] + (to[i] - from[i]) * f;
            }
            imageMatrix.setValues(current);
            applyMatrix();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn over the image until the view has a size and a valid ratio.
        if (cropRect.isEmpty()) {
            return;
        }
        // 框外变暗
        Path path = new Path();
        // EVEN_ODD turns the inner shape into a hole, so only the outside is darkened.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            path.addOval(cropRect, Path.Direction.CW);
        } else {
            path.addRect(cropRect, Path.Direction.CW);
        }
        canvas.drawPath(path, maskPaint);
        if (circle) {
            canvas.drawOval(cropRect, borderPaint);
        } else {
            canvas.drawRect(cropRect, borderPaint);
        }
    }

    /**
     * 取出裁剪框内的图片，按原图分辨率（裁剪框大小除以当前缩放）；圆形框时框外透明
     */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        // Only a BitmapDrawable exposes a source bitmap to cut from.
        if (!(drawable instanceof BitmapDrawable) || cropRect.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        // 原图像素与 drawable 尺寸之比（密度不同时不为 1）
        float pixelRatio = source.getWidth() / (float) drawable.getIntrinsicWidth();
        float scale = getScale();
        // Example: a 1000 px frame at scale 0.5 and pixel ratio 1 gives a 2000 px output, one
        // output pixel per source pixel; the max keeps each side at least 1.
        int width = Math.max(1, Math.round(cropRect.width() / scale * pixelRatio));
        int height = Math.max(1, Math.round(cropRect.height() / scale * pixelRatio));
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        if (circle) {
            Path clip = new Path();
            clip.addOval(new RectF(0, 0, width, height), Path.Direction.CW);
            // Clipped before drawing, so pixels outside the circle stay at the bitmap's initial
            // transparency.
            canvas.clipPath(clip);
        }
        Matrix matrix = new Matrix(imageMatrix);
        // First converts source pixels to drawable units, then imageMatrix places them in the
        // view, the frame corner moves to the origin, and the last step scales the frame to the
        // output size.
        matrix.preScale(1 / pixelRatio, 1 / pixelRatio);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        matrix.postScale(width / cropRect.width(), height / cropRect.height());
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return output;
    }
}
