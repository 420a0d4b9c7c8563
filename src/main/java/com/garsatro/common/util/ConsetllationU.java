/*
 * Maps a month (1–12) and a day (1–31) to one of the string resources in signNameIds, using
 * cutoffDays; any other input is logged and returns an empty string.
 */
package com.garsatro.common.util;

import com.garsatro.common.R;
import com.garsatro.common.S;

public class ConsetllationU {
    public static final int[] cutoffDays = {
            20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22
    };
    public static final int[] signNameIds = {
            R.string.l,
            R.string.i,
            R.string.m,
            R.string.n,
            R.string.o,
            R.string.p,
            R.string.q,
            R.string.r,
            R.string.s,
            R.string.t,
            R.string.j,
            R.string.k,
            R.string.l,
    };

    public static String getSignName(int month, int day) {
        if (month < 1 || month > 12) {
            LogU.errorWith("ConsetllationU", "month is error", month);
            return "";
        }
        if (day < 1 || day > 31) {
            LogU.errorWith("ConsetllationU", "day is error", day);
            return "";
        }

        // A day before the month's cutoff takes index month - 1, otherwise index month. Month 3,
        // day 20 gives index 2 and day 21 gives index 3; month 12 from day 22 gives index 12,
        // which repeats the first resource.
        int index = day < cutoffDays[month - 1] ? month - 1 : month;
        return S.getStringById(signNameIds[index]);
    }

    public static String getConstellation(int month, int day) { return getSignName(month, day); }
}
