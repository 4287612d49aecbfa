// Alias: kotlin-stdlib's RangesKt coerceAtMost(1) and random(range) under the short name the code calls.
package kotlin.ranges;

import kotlin.random.Random;

public final class f_2 {
    private f_2() {
    }

    /** The fraction, at most 1 (coerceAtMost(1f)). */
    public static float b(float fraction) {
        return Math.min(fraction, 1f);
    }

    /** The fraction, at most 1 (coerceAtMost(1.0)). */
    public static double b(double fraction) {
        return Math.min(fraction, 1.0);
    }

    /** A random number of the range (random). */
    public static int e(Random random, IntRange range) {
        return RangesKt.random(range, random);
    }
}
