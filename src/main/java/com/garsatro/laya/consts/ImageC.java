/*
 * Holds four drawable resource ids in a fixed order, for lookup by index 0 to 3.
 */
package com.garsatro.laya.consts;

import com.garsatro.laya.R;

public class ImageC {
    public static final int[] images = {
            R.drawable.n,
            R.drawable.o,
            R.drawable.s,
            R.drawable.r0,
    };
}
