/*
 * A ViewPager for viewing large photos; it adds nothing to BaseVP, which supplies the slide lock
 * and pointer-error handling.
 */
package com.garsatro.common.image.photo;

import android.content.Context;
import android.util.AttributeSet;

import com.garsatro.common.view.vp.BaseVP;

/**
 * 看大图的 ViewPager；BaseVP 已吞掉多指缩放时 ViewPager 的 pointerIndex 异常
 */
public class PhotoViewPager extends BaseVP {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
