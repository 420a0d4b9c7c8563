package unnamed;

import android.view.WindowManager;

public abstract class CutoutCompat {
    /**
     * Sets the window's display-cutout mode; the field exists from API level 28.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
