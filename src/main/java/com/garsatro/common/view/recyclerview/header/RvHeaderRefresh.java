/*
 * Pull-to-refresh header whose visible height is the layout-params height of one inflated inner
 * container. The caller passes drag distances to onMove while the finger moves, calls onRelease
 * when it lifts, and calls onRefreshing or reset when loading ends. mState moves between normal,
 * release-to-refresh, refreshing and done, and setState swaps the hint text and arrow to match.
 * Every automatic height change goes through a 300 ms ValueAnimator. mMeasuredHeight is both the
 * pull threshold and the height held while refreshing.
 */
package com.garsatro.common.view.recyclerview.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;

public class RvHeaderRefresh extends LinearLayout implements RvHeadRefreshListener {
    //显示的状态
    private final static int STATE_NORMAL = 0;//下滑刷新
    private final static int STATE_RELEASE_TO_REFRESH = 1;//释放刷新
    private final static int STATE_REFRESHING = 2;//正在刷新
    private final static int STATE_DONE = 3; // 刷新完成
    /**
     * Its LinearLayout.LayoutParams height is the header's visible height; getVisibleHeight and
     * setVisibleHeight read and write only that value.
     */
    public LinearLayout mContainer;
    //箭头图片
    public ImageView mArrowImageView;
    public TextView mHintTextView;
    //利用该属性来判断当前的状态
    public int mState = -1;
    /**
     * Pulling past this height arms a refresh, and the header settles back to this height while
     * refreshing.
     */
    public int mMeasuredHeight;

    public RvHeaderRefresh(Context context) {
        super(context);
        initView();
    }


    public RvHeaderRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // 初始情况，设置下拉刷新view高度为0
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout
                .c0, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        // The container starts at height 0, so the header stays hidden until onMove grows it.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        //设置布局底部居中
        setGravity(Gravity.BOTTOM);
        mArrowImageView = findViewById(R.id.q);
        mHintTextView = findViewById(R.id.N);
        measure(-2, -2);
        // Whatever this measure pass yields becomes the threshold that onMove and onRelease
        // compare against.
        mMeasuredHeight = getMeasuredHeight();
    }


    /**
     * A drag only changes the height if the header is already showing or the delta pulls down, so
     * an upward delta at height 0 does nothing. Example: threshold 120, visible 100, delta 30
     * gives 130, which is above 120, so the state becomes release-to-refresh. In refreshing or
     * done the height still follows the finger, but the state stays.
     */
    public void onMove(float delta) {
        //如果当前的距离大于0或者当前的移动delta大于0
        if (getVisibleHeight() > 0 || delta > 0) {
            // A large upward delta can make this sum negative; setVisibleHeight clamps it to 0.
            setVisibleHeight((int) delta + getVisibleHeight());
            //如果当前状态小于等于1也就是STATE_NORMAL、STATE_RELEASE_TO_REFRESH这两个状态
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                //如果当前的距离大于了目标距离
                if (getVisibleHeight() > mMeasuredHeight) {
                    //切换成释放刷新
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    //切换成正常状态
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    /**
     * Returns true only for the release that starts a refresh: height above the threshold while
     * the state is normal or release-to-refresh. Example: threshold 100, height 150 in state 1
     * gives state 2, animates to 100 and returns true. Height 80 animates to 0 and returns false.
     * A release while already refreshing returns false and snaps back to the threshold.
     */
    public boolean onRelease() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        if (height == 0) {
            isOnRefresh = false;
        } else if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        if (mState != STATE_REFRESHING) {
            animateVisibleHeight(0);
        }
        if (mState == STATE_REFRESHING) {
            animateVisibleHeight(mMeasuredHeight);
        }
        return isOnRefresh;
    }

    /**
     * The header collapses first. After 200 ms the state becomes done, which clears the arrow. At
     * 300 ms reset's post sets normal and reloads the arrow. new Handler() binds to the calling
     * thread's Looper, so this and reset need a thread that has one, such as the UI thread.
     */
    public void onRefreshing() {
        //将状态重置
        reset();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //状态切换为刷新完成
                setState(STATE_DONE);
            }
        }, 200);
    }

    //重置状态
    public void reset() {
        animateVisibleHeight(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 300);
    }

    /**
     * The animation runs from the current layout height to toHeight over 300 ms and writes each
     * frame's value back through setVisibleHeight.
     */
    public void animateVisibleHeight(int toHeight) {
        //开启一个属性动画，由当前的高度动画到目标高度
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), toHeight);
        //设置一共耗时300毫秒
        animator.setDuration(300).start();
        //添加动画移动时候的交互事件
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //将当前的进度作为高度设置给当前的高度
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setTextColor(int color) {
        mHintTextView.setTextColor(color);
    }

    public void setProgressStyle(int progressStyle) {
    }

    public void setArrowImageView(int resid) {
        mArrowImageView.setImageResource(resid);
    }

    /**
     * Repeating the current state does nothing. Only normal reloads the arrow image and only done
     * clears it. Values outside the four constants update no views but are still stored.
     */
    public void setState(int state) {
        if (state == mState) return;
        switch (state) {
            case STATE_NORMAL:
                ImageU.loadResourceFitCenter(mArrowImageView, R.drawable.h, 1);
                mHintTextView.setText(getResources().getString(R.string.s0));
                break;
            case STATE_RELEASE_TO_REFRESH:
                //更新提示文字
                mHintTextView.setText(S.getStringById(R.string.z0));
                break;
            case STATE_REFRESHING:
                mHintTextView.setText(S.getStringById(R.string.x0));
                break;
            case STATE_DONE:
                //清除箭头图片
                ImageU.clearView(mArrowImageView);
                break;
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }


    public void setVisibleHeight(int height) {
        // The clamp keeps onMove's arithmetic from ever writing a negative height.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    //获取当前控件的高度
    public int getVisibleHeight() {
        // This reads the requested height, not a measured one, so it reflects the last set value
        // even before the next layout pass.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                mContainer.getLayoutParams();
        return lp.height;
    }

}
