/*
 * Random integers from one shared Random that is recreated if set to null.
 */
package com.garsatro.common.util;

import java.util.Random;

public class RandomU {
    public static Random random = new Random();

    public static int randomInt(int min, int max) {
        if (min > max) {
            int temp = min;
            min = max;
            max = temp;
        }
        // Both ends are inclusive and reversed bounds are swapped: (3, 1) becomes nextInt(3) + 1,
        // giving 1 to 3. A span wider than Integer.MAX_VALUE overflows the bound, which nextInt
        // rejects.
        return getRandom().nextInt(max - min + 1) + min;
    }

    public static Random getRandom() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    public static int nextInt(int min, int max) { return randomInt(min, max); }
}
