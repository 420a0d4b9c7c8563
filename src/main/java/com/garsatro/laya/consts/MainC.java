/*
 * Keeps two five-entry arrays of resource ids, string titles and drawable icons, so one index from
 * 0 to 4 selects an entry from each.
 */
package com.garsatro.laya.consts;

import com.garsatro.laya.R;

public class MainC {
    public static final int[] titles = {
            R.string.d0,
            R.string.h0,
            R.string.g0,
            R.string.f0,
            R.string.e0,
    };

    public static final int[] icons = {
            R.drawable.t1,
            R.drawable.x1,
            R.drawable.w1,
            R.drawable.v1,
            R.drawable.u1
    };
}
