/*
 * Cycles through a list of child views in a ViewFlipper. Each new child slides up from below while
 * the old one slides up and out, with a fade when animEnabled is set. setEasyViews stops auto
 * flipping, replaces the children and binds each one to itemClickListener with its position.
 * showNext and showPrevious first notify showViewListener and then flip, unless the static
 * allBanChange flag blocks page changes for every instance at once.
 */
package com.garsatro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.garsatro.common.AppHelper;

import java.util.List;

public class EasyLayoutScroll extends ViewFlipper {

    /**
     * animDuration and animEnabled are read only by initAnimations, which the constructor runs
     * with these defaults. Changing them later has no effect until initAnimations is called again.
     */
    public int animDuration = 500;
    public boolean animEnabled = true;
    public OnItemClickListener itemClickListener;
    public OnShowViewListener showViewListener;
    public List<View> views;
    /**
     * Shared by all instances; while it is true, showNext and showPrevious return without flipping
     * or notifying the listener.
     */
    public static boolean allBanChange;

    public EasyLayoutScroll(Context context) {
        this(context,null);
    }

    public EasyLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }


    public static void setAllBanChange(boolean change) {
        allBanChange = change;
    }

    public final void initAnimations() {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(animDuration);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(animDuration);
        // Offsets are relative to the view's own height: the incoming child moves from one height
        // below into place, and the outgoing one moves from its place to one height above.
        Animation translateIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        Animation translateOut= new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        translateIn.setDuration(animDuration);
        translateOut.setDuration(animDuration);
        AnimationSet inAnimationSet=new AnimationSet(false);
        inAnimationSet.addAnimation(translateIn);
        AnimationSet outAnimationSet=new AnimationSet(false);
        outAnimationSet.cancel();
        outAnimationSet.addAnimation(translateOut);
        if(animEnabled){
            inAnimationSet.addAnimation(fadeIn);
            outAnimationSet.addAnimation(fadeOut);
        }
        setInAnimation(inAnimationSet);
        setOutAnimation(outAnimationSet);
    }

    /**
     * 关闭自动播放
     */
    public void stopAutoFlip() {
        if (isFlipping()) {
            this.stopFlipping();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try{
            super.onDetachedFromWindow();

        }catch(IllegalArgumentException exp){
            // If the detach throws IllegalArgumentException, flipping is stopped anyway so no more
            // flips run after detaching.
            stopFlipping();
        }
    }

    /**
     *
     * @param views 自定义相关的view列表
     */
    public void setEasyViews(List<View> views){
        stopAutoFlip();
        this.views = views;

        // When AppHelper.isNotEmpty rejects the list, the old children stay on screen even though
        // views now points to the new list.
        if (AppHelper.isNotEmpty(views)){
            removeAllViews();
            for (int i = 0; i < views.size(); i++) {

                // Copied to a final local so each click listener reports its own position.
                final int position = i;

                View view = views.get(i);
                // Click listeners are bound only here, so itemClickListener must be set before
                // setEasyViews to take effect.
                if (itemClickListener != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(position, v);
                        }
                    });
                }

                addView(view);
            }
        }
    }

    /**
     * 下一页
     */
    @Override
    public void showNext() {
        if (allBanChange){
            return;
        }
        // The listener runs before the flip, while the outgoing child is still the one displayed.
        if(showViewListener != null){
            showViewListener.onShowNext();
        }
        super.showNext();
    }

    /**
     * 上一页
     */
    @Override
    public void showPrevious() {
        if (allBanChange){
            return;
        }
        if(showViewListener != null){
            showViewListener.onShowPrevious();
        }
        super.showPrevious();
    }

    /**
     * 设置监听
     */
    public static interface OnShowViewListener{
        public void onShowPrevious();
        public void onShowNext();
    }

    public static interface OnItemClickListener{
        public void onItemClick(int position,View view);
    }
}
