/*
 * Sets status bar height, color and icon contrast on an activity window, building on ScreenL's
 * cached status bar height.
 */
package com.garsatro.common.logic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 *
 * 状态栏样式
 */
public class StatusL {

    /**
     * 指定View高度为 状态栏高度 和状态栏一样高
     */
    public static void adjustHeightToStatusBar(View view) {
        if (view != null) {
            // The view must already have LayoutParams, for example after being inflated into a
            // parent, or this line throws.
            view.getLayoutParams().height = ScreenL.getStatusBarHeight();
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity activity
     * @param color    颜色 Color.WHITE等
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // 去除半透明状态栏
        Window window = activity.getWindow();
        // Translucent flags are cleared first because while they are set the window ignores
        // setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 保持布局稳定，并且布局延伸到状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 状态栏允许绘制系统状态栏背景
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(color);
    }

    /**
     * 设置亮色或暗色状态栏
     */
    @TargetApi(23)
    public static void setLightStatusBar(Activity activity, boolean isLightMode) {
        if (isLightMode) {  //亮色
            // Each branch replaces every system UI flag, so light mode drops LAYOUT_STABLE and
            // dark mode clears the light status bar flag by leaving it out.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {    //暗色
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置透明状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        // The transparent color plus the fullscreen layout flag from setStatusBarColor lets
        // content draw under the status bar.
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

}
