/*
 * Drives a shared loading placeholder view through its states: custom tips, load error with retry,
 * in progress, and hidden. Each show method fills the same image, tips text and button children
 * found inside the given view, then makes the container visible; hideLoading hides it, optionally
 * with a fade, and clears its image. Every method logs and returns when the container is null.
 */
package com.garsatro.common.logic;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.NetU;

/**
 * 列表显示的加载loading img res = -1 png没有
 */
public class LoadingL {

    /**
     * 显示缓冲层 img -1 png没有
     */
    public static void showLoading(String TAG, View vLoading, int img, String tips, String btnStr, View.OnClickListener onClickListener) {
        if (vLoading == null) {
            LogU.e(TAG, "empty", "vLoading is null");
            return;
        }
        //loading img
        ImageView ivLoading = vLoading.findViewById(R.id.p);
        // img selects the image: -1 hides it, a positive value is loaded as given, and 0 or any
        // other negative value falls back to the default drawable.
        if (img == -1) {
            ivLoading.setVisibility(View.GONE);
        } else {
            ivLoading.getLayoutParams().height = S.getResources().getDimensionPixelSize(R.dimen.b);
            ImageU.loadRes(ivLoading, img > 0 ? img : R.drawable.b, 0);
            ivLoading.setVisibility(View.VISIBLE);
        }

        //提示语
        ((TextView) vLoading.findViewById(R.id.J)).setText(S.isEmpty(tips) ? S.getStringById(R.string.Y) : tips);
        ((TextView) vLoading.findViewById(R.id.J)).setVisibility(View.VISIBLE);

        //按钮
        TextView tvBtn = vLoading.findViewById(R.id.K);
        // Only the button's visibility and click listener depend on btnStr; its text is left as it
        // was.
        if (S.isNotEmpty(btnStr)) {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setOnClickListener(onClickListener);
        } else {
            tvBtn.setVisibility(View.GONE);
        }

        vLoading.setVisibility(View.VISIBLE);
    }

    public static void showLoadError(String TAG, View vLoading, View.OnClickListener onClickListener) {
        if (vLoading == null) {
            LogU.e(TAG, "fail", "vLoading is null");
            return;
        }
        //loading img
        ImageView ivLoading = vLoading.findViewById(R.id.p);
        ivLoading.getLayoutParams().height = S.getResources().getDimensionPixelSize(R.dimen.b);
        // Connectivity picks the message: one string when the network is up, another when it is
        // down.
        boolean hasNet = NetU.isConnected();
        ImageU.loadRes(ivLoading, R.drawable.c, 0);//加载fail
        ivLoading.setVisibility(View.VISIBLE);

        //提示语
        ((TextView) vLoading.findViewById(R.id.J)).setText(S.getStringById(hasNet ? R.string.A0 : R.string.b0));
        ((TextView) vLoading.findViewById(R.id.J)).setVisibility(View.VISIBLE);

        //按钮 重新加载
        TextView tvBtn = vLoading.findViewById(R.id.K);
        tvBtn.setText(S.toStringSafe(R.string.u0));
        tvBtn.setOnClickListener(onClickListener);
        tvBtn.setVisibility(View.VISIBLE);

        vLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏loading
     */
    public static void hideLoading(String TAG, View vLoading, boolean anim) {
        if (vLoading == null) {
            LogU.e(TAG, "hide", "vLoading is null");
            return;
        }
        // Containers that are already gone or invisible are left untouched, so repeated hides do
        // not restart the fade.
        if (vLoading.getVisibility() != View.VISIBLE) {
            return;
        }
        if (anim) {
            AlphaAnimation animAlpha = new AlphaAnimation(1.0F, 0.0F);
            animAlpha.setDuration(250);
            // Keeps the faded state after the 250 ms fade, since visibility is switched to GONE
            // right after the animation starts.
            animAlpha.setFillAfter(true);
            animAlpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    vLoading.clearAnimation();
                    // Clears the image only if the container is still gone when the fade ends, so
                    // a view shown again during the fade keeps its new image.
                    if (vLoading.getVisibility() == View.GONE) {
                        ImageU.clear(vLoading.findViewById(R.id.p));
                    }
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                }
            });
            vLoading.startAnimation(animAlpha);
        } else {
            ImageU.clear(vLoading.findViewById(R.id.p));
        }
        vLoading.setVisibility(View.GONE);
    }

    /**
     * 显示加载中状态
     */
    public static void showLoadingState(String TAG, View vLoading, int loadingImg) {
        if (vLoading == null) {
            LogU.e(TAG, "show", "vLoading is null");
            return;
        }
        ImageView ivLoading = vLoading.findViewById(R.id.p);
        ivLoading.getLayoutParams().height = S.getResources().getDimensionPixelSize(R.dimen.b);
        // Any non-positive id, including 0, uses the default loading drawable.
        if (loadingImg <= 0) {
            loadingImg = R.drawable.a;
        }
        ImageU.loadRes(ivLoading, loadingImg, 1);
        ivLoading.setVisibility(View.VISIBLE);

        TextView tvTips = vLoading.findViewById(R.id.J);
        tvTips.setText(S.getStringById(R.string.I));//提示：loading状态
        tvTips.setVisibility(View.VISIBLE);

        // The button is hidden in this state, so a retry listener set by an earlier error state
        // cannot be clicked.
        vLoading.findViewById(R.id.K).setVisibility(View.GONE);

        vLoading.setVisibility(View.VISIBLE);
    }


}
