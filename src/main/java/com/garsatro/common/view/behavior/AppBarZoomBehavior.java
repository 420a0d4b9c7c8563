/*
 * Stretches a header inside an AppBarLayout when the user pulls down past its fully expanded
 * position. onLayoutChild records the resting height and the views to scale, and onNestedPreScroll
 * turns a downward touch drag into dragOffset through zoomBy, which scales those views and pushes
 * the bar's bottom edge lower. When the nested scroll stops, resetZoom restores scale and bottom:
 * animated if the gesture ended normally, or at once if onNestedPreFling saw a fast upward fling.
 * dragOffset, scale, scaledBottom and nestedScrollActive are shared between these callbacks, so a
 * reset only has work to do after zoomBy has run.
 */
package com.garsatro.common.view.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.garsatro.common.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppBarZoomBehavior extends AppBarLayout.Behavior {

    /**
     * Views scaled together. bindViews fills it only when the view with id C0 is found, so an
     * empty list turns zooming off in onNestedPreScroll.
     */
    public final List zoomTargets = new ArrayList();
    /**
     * 缩放系数
     */
    public float scale;
    /**
     * 缩放的高度
     */
    public int zoomViewHeight;
    /**
     * 原始位置
     */
    public int collapsedHeight;
    public View zoomView;
    /**
     * 下拉阻尼效果
     */
    public float dragOffset;
    /**
     * 用来执行手指松开，缩放比例还原的动画
     */
    public ValueAnimator resetAnimator;

    /**
     * Bottom edge set by the last zoomBy; the reset animation interpolates from here back to
     * collapsedHeight.
     */
    public int scaledBottom;

    public AppBarZoomBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public final void bindViews(AppBarLayout appBarLayout) {
        // Lets the scaled views draw beyond the bar's bounds instead of being cropped.
        appBarLayout.setClipChildren(false);
        // Read after super has laid the bar out, so this is the unzoomed height that zoomBy and
        // resetZoom return to.
        collapsedHeight = appBarLayout.getHeight();
        View view = appBarLayout.findViewById(R.id.C0);
        if (view != null) {
            zoomTargets.add(view);
            zoomViewHeight = view.getHeight();
            view = appBarLayout.findViewById(R.id.D0);
            if (view != null) {
                zoomTargets.add(view);
            }
            view = appBarLayout.findViewById(R.id.E0);
            if (view != null) {
                zoomTargets.add(view);
            }
        }
        zoomView = appBarLayout.findViewById(R.id.B0);
    }

    public final void applyAnimationFrame(AppBarLayout appBarLayout, ValueAnimator animator) {
        float value = (float)animator.getAnimatedValue();
        float fraction = animator.getAnimatedFraction();
        View view;
        for(Iterator iterator = this.zoomTargets.iterator(); iterator.hasNext(); view.setScaleY(value)) {
            view = (View)iterator.next();
            view.setScaleX(value);
        }

        // Moves the bottom linearly with the animation progress, e.g. scaledBottom 700,
        // collapsedHeight 600 and fraction 0.5 give 650.
        appBarLayout.setBottom((int)((float)scaledBottom - fraction * (float)(this.scaledBottom - this.collapsedHeight)));
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // A positive velocityY over 100 clears the flag, so the coming resetZoom snaps back at
        // once instead of animating.
        if (velocityY > 100) {
            this.nestedScrollActive = false;
        }

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    public final void resetZoom(AppBarLayout appBarLayout) {
        if (this.zoomView != null) {
            ViewCompat.offsetTopAndBottom(this.zoomView, 0);
        }

        // Nothing to undo when no pull was accumulated; dragOffset is cleared first so a second
        // stop callback does not reset again.
        if (!(this.dragOffset <= 0.0F)) {
            this.dragOffset = 0.0F;
            if (this.nestedScrollActive) {
                // Cancelling the previous animator keeps two resets from writing scale and bottom
                // at the same time.
                if (this.resetAnimator != null) {
                    this.resetAnimator.cancel();
                }
                // Animates from the current scale, e.g. 1.2, down to 1 over 220 ms, and each frame
                // goes through applyAnimationFrame.
                this.resetAnimator = ValueAnimator.ofFloat(this.scale, 1.0F).setDuration(220L);
                this.resetAnimator.addUpdateListener(animator -> this.applyAnimationFrame(appBarLayout, animator));
                this.resetAnimator.start();
            } else {
                Iterator iterator = this.zoomTargets.iterator();

                while(iterator.hasNext()) {
                    View view = (View)iterator.next();
                    view.setScaleX(1.0F);
                    view.setScaleY(1.0F);
                }

                appBarLayout.setBottom(this.collapsedHeight);
            }
        }
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // super positions the bar first, so the heights read in bindViews are current.
        boolean result = super.onLayoutChild(parent, abl, layoutDirection);
        this.bindViews(abl);
        return result;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Intercepts only when there are zoom targets and the bar's bottom is at or below its
        // resting position, i.e. fully expanded or already stretched.
        if (!this.zoomTargets.isEmpty() && child.getBottom() >= this.collapsedHeight) {
            // Type 0 is a touch scroll. dy < 0 pulls down to enlarge; dy > 0 is taken only while
            // still stretched, so scrolling up first shrinks the header before the bar collapses.
            // The whole dy is consumed so the scrolling child stays put meanwhile.
            if (type == 0) {
                if (dy < 0 || dy > 0 && child.getBottom() > this.collapsedHeight) {
                    consumed[1] = dy;
                    this.zoomBy(child, dy);
                    return;
                }
            } else if (this.resetAnimator != null && this.resetAnimator.isRunning()) {
                return;
            }

            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // The reset runs before super so the bar is back at its resting size before the default
        // handling settles it.
        this.resetZoom(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll on any axis. Marking it active makes the next reset animate
        // unless a fling clears the flag.
        this.nestedScrollActive = true;
        return true;
    }

    public boolean nestedScrollActive;

    public final void zoomBy(AppBarLayout appBarLayout, int dy) {
            // Example: dragOffset 0 and dy -200 give 200 after the clamp, so scale is 1 + 200/1000
            // = 1.2, and with zoomViewHeight 400 the bottom moves down by 400 * 0.2 / 2 = 40. The
            // clamp to 0..500 caps scale at 1.5.
            dragOffset -= dy;
            // 超过一定阻尼产生的位移不再造成缩放
            dragOffset = Math.max(0.0F, Math.min(dragOffset, 500));
            scale = Math.max(1.f, (dragOffset / 500)/2.0f +1);
            Iterator iterator = this.zoomTargets.iterator();

            while(iterator.hasNext()) {
                View view = (View)iterator.next();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

                scaledBottom = collapsedHeight + (int)((float)zoomViewHeight * (scale - 1.0F) / 2.0f);
                appBarLayout.setBottom(scaledBottom);
    }
}
