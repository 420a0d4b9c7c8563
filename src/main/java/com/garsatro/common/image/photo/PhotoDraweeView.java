/*
 * Shows an image that can be zoomed, panned and flung, made to sit in a pager of photos. Fitting
 * and gestures are kept apart: baseMatrix fits the drawable to the view and is rebuilt on size,
 * drawable or scale-type changes, which also clear suppMatrix, while gestures edit only
 * suppMatrix, and applyMatrix multiplies the two. Touches go to a GestureDetector for taps, double
 * taps and long presses and to ScaleDragDetector, which calls back into onDrag, onFling, onScale
 * and onScaleEnd. checkBounds re-centres or pins the edges after drags, pinches and setScale, and
 * onDrag lets the parent take the touch stream once the image is dragged against a side.
 */
package com.garsatro.common.image.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * 可双指缩放、拖动、双击放大的图片 View（看大图用）
 * 图片先按 scaleType（默认 FIT_CENTER）放进 View 得到 baseMatrix，手势只改 suppMatrix，两者相乘后画出。
 */
public class PhotoDraweeView extends AppCompatImageView implements OnScaleDragGestureListener {

    /**
     * Relative to the fitted image, since getScale reads suppMatrix only; 1 means as fitted.
     */
    public float minScale = 1.0f;
    public float midScale = 1.75f;
    public float maxScale = 3.0f;

    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    /**
     * Reused buffer; getDrawMatrix hands out this same instance, so its contents change on the
     * next call.
     */
    public final Matrix drawMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public ScaleType baseScaleType;

    public ScaleDragDetector scaleDragDetector;
    public GestureDetector gestureDetector;
    public OverScroller scroller;
    public OnPhotoTapListener photoTapListener;
    public OnViewTapListener viewTapListener;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field has no initializer, so a scale type set while the superclass constructor runs
        // is kept; only an unset one falls back to FIT_CENTER.
        if (baseScaleType == null) {
            baseScaleType = ScaleType.FIT_CENTER;
        }
        // Calls super directly because the override ignores MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scroller = new OverScroller(context);
        scaleDragDetector = new ScaleDragDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Example: a tap at x 300 on an image shown from 100 to 500 reports 0.5.
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (photoTapListener != null) {
                        photoTapListener.onPhotoTap(PhotoDraweeView.this,
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    }
                } else if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击在原大与中等放大之间切换
                float scale = getScale() < midScale ? midScale : minScale;
                setScale(scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Hands the long press to the view's own long-click handling.
                performLongClick();
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        // Glide delivers the result through setImageDrawable, which rebuilds baseMatrix and clears
        // the gesture matrix.
        Glide.with(getContext()).load(uri).into(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /**
     * 记为图片的基础摆放方式，View 本身始终用 MATRIX 绘制
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    public final void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // 父类构造时也会调到这里，此时字段还未初始化
        if (suppMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // A drawable without an intrinsic size leaves baseMatrix as identity.
        if (dw > 0 && dh > 0) {
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // Every type other than the three FIT_ ones maps to CENTER; e.g. a 2000x1000 image in
            // a 1000x1000 view gets scale 0.5 and a top offset of 250.
            Matrix.ScaleToFit fit = baseScaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : baseScaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END
                    : baseScaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
            baseMatrix.setRectToRect(src, dst, fit);
        }
        // A new drawable or size discards any zoom and pan.
        suppMatrix.reset();
        applyMatrix();
    }

    public final Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // Base first, then gestures, so gesture moves are in view pixels.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public final void applyMatrix() {
        super.setImageMatrix(getDrawMatrix());
    }

    /** 图片当前在 View 中的显示区域 */
    public final RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Zoom of the gesture part only, e.g. 2 after doubling, whatever the base fit.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, float focusX, float focusY) {
        // setScale replaces suppMatrix, so earlier pan is lost; checkBounds then re-centres.
        suppMatrix.setScale(scale, scale, focusX, focusY);
        checkBounds();
        applyMatrix();
    }

    /**
     * 图片比 View 小时居中，比 View 大时边缘不留空
     */
    public final void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = 0, dy = 0;
        int vw = getWidth(), vh = getHeight();
        // Per axis: an image that fits is centred, e.g. view height 1000 and image height 500 at
        // top 100 give dy 150; a larger one has a gap closed, e.g. top 20 gives dy -20.
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getDrawable() == null) {
            return super.onTouchEvent(ev);
        }
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 先不让父 View（ViewPager）拦截，拖到图片边缘时在 onDrag 里再放开
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops any running fling so the finger takes over.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing below minScale snaps back to it about the view centre.
                if (getScale() < minScale) {
                    setScale(minScale, getWidth() / 2f, getHeight() / 2f);
                }
                break;
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // here.
        gestureDetector.onTouchEvent(ev);
        scaleDragDetector.handleTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Drags are ignored mid-pinch so only the pinch moves the image.
        if (scaleDragDetector.isScaleInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkBounds();
        applyMatrix();
        // 已拖到左右边缘，交还给 ViewPager 翻页
        RectF rect = getDisplayRect();
        ViewParent parent = getParent();
        if (parent != null && rect != null) {
            // A 1 px tolerance: the left edge counts as reached within 1 px while the finger moves
            // right at least 1 px; an image narrower than the view has left > 0, so a horizontal
            // drag always frees the parent there.
            boolean atLeft = rect.left >= -1 && dx >= 1f;
            boolean atRight = rect.right <= getWidth() + 1 && dx <= -1f;
            if (atLeft || atRight) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        final RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int vw = getWidth(), vh = getHeight();
        // Scroll position is the negative of the image's left or top, e.g. left -300 gives fromX
        // 300.
        final int fromX = Math.round(-rect.left);
        final int fromY = Math.round(-rect.top);
        // An image no wider than the view gets min = max = fromX, so no horizontal fling; width
        // 1500 in a 1000 view gives a range of 0 to 500.
        int maxX = rect.width() > vw ? Math.round(rect.width() - vw) : fromX;
        int minX = rect.width() > vw ? 0 : fromX;
        int maxY = rect.height() > vh ? Math.round(rect.height() - vh) : fromY;
        int minY = rect.height() > vh ? 0 : fromY;
        scroller.fling(fromX, fromY, Math.round(velocityX), Math.round(velocityY), minX, maxX, minY, maxY);
        postOnAnimation(new Runnable() {
            int currentX = fromX;
            int currentY = fromY;

            @Override
            public void run() {
                if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                    return;
                }
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // Each frame applies only the change since the previous one; a larger scroll
                // position moves the image left or up, hence current minus new.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                applyMatrix();
                currentX = newX;
                currentY = newY;
                // Re-posted every frame until the scroller finishes.
                postOnAnimation(this);
            }
        });
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // 放大到 maxScale、缩小到 minScale 的一半为止
        if ((scale < maxScale || scaleFactor < 1f) && (scale > minScale / 2 || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkBounds();
            applyMatrix();
        }
    }

    @Override
    public void onScaleEnd() {
        // Only the lower limit springs back at the end of a pinch; a zoom past maxScale stays.
        if (getScale() < minScale) {
            setScale(minScale, getWidth() / 2f, getHeight() / 2f);
        }
    }
}
