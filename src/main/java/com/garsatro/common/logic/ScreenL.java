/*
 * Queries and caches screen metrics in static fields, and configures windows for a transparent,
 * edge-to-edge navigation bar. Each getter fills its field on first use from the display metrics
 * or system dimension resources, and initScreenInfo fills all of them at once and logs them.
 * Navigation bar presence is judged by the system navigation mode setting from API 29 and by the
 * bar's dimension otherwise, while isImmersiveNavigation reads the window's live insets through
 * reflection.
 */
package com.garsatro.common.logic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 屏幕样式
 *
 */
public class ScreenL {

    /**
     * A value of 0 in these int fields, or null for navigationBarHeight, means not yet queried;
     * the Integer type lets a real height of 0 be cached.
     */
    public static int statusBarHeight = 0;//状态栏高度 px
    public static Integer navigationBarHeight;//虚拟按键高度 px
    public static int screenWidth = 0;//屏幕宽度 px
    public static int screenHeight = 0;//屏幕高度 px
    public static float density = 0.0f;//屏幕密度

    /**
     * 判断导航栏是否显示且有高度
     * @param activity activity
     * @return true 导航栏可见
     */
    public static boolean isImmersiveNavigation(Activity activity) {
        try {
            int navigationVisible = 0;
            Window window = activity.getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            if (localLayoutParams != null) {
                ViewGroup localView = (ViewGroup) window.getDecorView();
                // Visible here means the hide-navigation flag is set neither in the window
                // attributes nor in the decor view's visibility, and the window draws its own
                // system bar backgrounds.
                boolean navigationVisibility = 0 == ((localLayoutParams.systemUiVisibility | localView.getWindowSystemUiVisibility()) & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                boolean navigationIm = 0 != (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS & localLayoutParams.flags);
                navigationVisible = navigationVisibility && navigationIm ? 1 : 0;
            }
            int navBarHeight = 0;
            int navBarHeightL = 0;
            int navBarHeightR = 0;
            View decorView = window.getDecorView();
            Class mDecorViewClass = decorView.getClass();
            try {
                // Reads the decor view's private last-inset fields by reflection; each failed read
                // is logged and leaves that value 0. navBarHeightL ends up holding the right inset
                // and navBarHeightR the left one.
                Field mLastBottomInset = mDecorViewClass.getDeclaredField("mLastBottomInset");
                mLastBottomInset.setAccessible(true);
                navBarHeight = mLastBottomInset.getInt(decorView);
            } catch (Exception e) {
                LogU.logException(e);
            }
            try {
                Field mLastRightInset = mDecorViewClass.getDeclaredField("mLastRightInset");
                mLastRightInset.setAccessible(true);
                navBarHeightL = mLastRightInset.getInt(decorView);
            } catch (Exception e) {
                LogU.logException(e);
            }
            try {
                Field mLastLeftInset = mDecorViewClass.getDeclaredField("mLastLeftInset");
                mLastLeftInset.setAccessible(true);
                navBarHeightR = mLastLeftInset.getInt(decorView);
            } catch (Exception e) {
                LogU.logException(e);
            }
            // The bottom inset wins; when it is 0 the right inset is used, then the left, so an
            // inset on either side still counts.
            if (navBarHeight == 0 && navBarHeightL > 0) {
                navBarHeight = navBarHeightL;
            } else if (navBarHeight == 0 && navBarHeightR > 0) {
                navBarHeight = navBarHeightR;
            }
            return navigationVisible != 0 && navBarHeight > 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置透明导航栏并延伸布局
     */
    @TargetApi(21)
    public static void setTransparentNavigationBar(Window window) {
        // Does nothing when hasOnScreenNavigationBar reports no bar, so the window keeps its
        // default navigation bar.
        if (!hasOnScreenNavigationBar()) {
            return;
        }
        // 允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置导航栏为透明
        window.setNavigationBarColor(0);
        // 设置窗口背景为透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        // 布局延伸到导航栏区域
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
        // 允许内容铺满整个屏幕
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static int dpToPx(float dp) {
        // Rounds half away from zero: with density 2.75, 10 dp gives 27.5 + 0.5 = 28 px and -10 dp
        // gives -28 px.
        return (int) (getDensity() * dp + (dp > 0 ? 0.5f : -0.5f));
    }

    /**
     * 获取整个屏幕高度（包含虚拟按键）
     */
    @SuppressLint("PrivateApi")
    public static int getRealScreenHeight(Activity activity) {
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                DisplayMetrics metrics = new DisplayMetrics();
                // Display.getRealMetrics is called through reflection to include the navigation
                // bar area; the larger of its height and the cached screenHeight is returned, so
                // an unset cache of 0 simply yields the real height.
                method.invoke(display, metrics);
                //取较大值
                return Math.max(metrics.heightPixels, screenHeight);
            } catch (Exception e) {
                LogU.logException(e);
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
        // Any reflection failure falls back to the display-metrics height.
        return getScreenHeight();
    }

    /**
     * 获取底部虚拟按键栏的高度
     */
    public static int getNavigationBarHeight() {
        if (navigationBarHeight == null) {
            navigationBarHeight = queryNavigationBarHeight();
        }
        return navigationBarHeight;
    }
    public static int queryNavigationBarHeight() {
        try{
            Resources resources = S.getResources();
            //获取NavigationBar是否显示的资源ID
            int id1 = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            // Only the presence of the config_showNavigationBar resource is checked, not its
            // value; a missing height dimension throws NotFoundException and yields 0.
            if (id1 != 0) {//存在虚拟按键设置
                //获取NavigationBar高度
                int id2 = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                return resources.getDimensionPixelSize(id2);
            }
        }catch (Resources.NotFoundException e){
            LogU.logException(e);
        }
        return 0;
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity() {
        // Density, height and width each read the display metrics once and reuse the cached value
        // while it is positive.
        if (density <= 0) {
            density = S.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * 获取屏幕高度（利用系统默认的）
     */
    public static int getScreenHeight() {
        if (screenHeight <= 0) {
            screenHeight = S.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    /**
     * 获取屏幕宽度（利用系统默认的）
     */
    public static int getScreenWidth() {
        if (screenWidth <= 0) {
            screenWidth = S.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    /**
     * 获取状态栏高度
     */
    public static int queryStatusBarHeight() {
        int h = 0;
        try {
            int resourceId = S.getResources().getIdentifier("status_bar_height", "dimen", "android");
            h = S.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogU.e("ScreenL", "getStatusBarHeight", e);
        }
        // A failed lookup or non-positive height falls back to 30 dp, for example 90 px at density
        // 3.
        if (h <= 0) {
            h = ScreenL.dpToPx(30);
            LogU.e("ScreenL", "getStatusBarHeight height", h);
        }
        return h;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            statusBarHeight = queryStatusBarHeight();
        }
        return statusBarHeight;
    }

    public static void initScreenInfo() {
        // A positive status bar height marks the info as already initialized, so later calls only
        // return.
        if (statusBarHeight > 0) {
            return;
        }
        statusBarHeight = getStatusBarHeight();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        navigationBarHeight = getNavigationBarHeight();
        density = getDensity();
        LogU.info("ScreenL", "statusH", statusBarHeight);
        LogU.info("ScreenL", "screenW", screenWidth);
        LogU.info("ScreenL", "screenH", screenHeight);
        LogU.info("ScreenL", "navigationH", navigationBarHeight);
        LogU.info("ScreenL", "screenDensity", density);
        LogU.info("ScreenL", "screenDensityDpi", S.getResources().getDisplayMetrics().densityDpi);
        LogU.info("ScreenL", "screenScaledDensity", S.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 检测屏幕是否有底部虚拟按键
     */
    public static boolean hasOnScreenNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // 获取系统导航栏模式
                int navigationMode = Settings.Secure.getInt(S.getContext().getContentResolver(), "navigation_mode", 0);

                // 导航模式为 1 或 2 时认为有底部栏
                if (navigationMode == 1 || navigationMode == 2) {
                    return true;
                }
            } catch (Exception ignored) {
                // When reading the setting fails, and on older versions, the result is true when
                // the bar's dimension is below 40 dp and false at or above it; at density 3 the
                // limit is 120 px, so a 126 px bar gives false and 0 gives true.
                return queryNavigationBarHeight() >= (int)(40 * S.getResources().getDisplayMetrics().density) ? false : true;
            }
        } else {
            // Android 10以下版本使用导航栏高度判断
            return queryNavigationBarHeight() >= (int)(40 * S.getResources().getDisplayMetrics().density) ? false : true;
        }

        return false;
    }

    /**
     * 判断当前语言是否为 RTL (从右到左) (ar)
     */
    public static boolean isRtlLanguage() {
        // Only Arabic is treated as right-to-left.
        return LanguageL.isArabic();
    }

    /**
     * 设置不息屏
     */
    public static void setKeepScreenOn(Activity activity) {
        // The flag keeps the screen on only while this window is visible, until it is cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // 调用处使用的其他写法
    public static int h() { return getScreenHeight(); }
    /**
     * Both aliases delegate to setTransparentNavigationBar and share its no-bar early return.
     */
    public static void fitWindow(Window window) { setTransparentNavigationBar(window); }
    public static void setupWindow(Window window) { setTransparentNavigationBar(window); }
}
