// Alias: kotlin-stdlib's StringsKt take under the short name the code calls.
package kotlin.text;

public final class t_2 {
    private t_2() {
    }

    /** The first eight characters of a name shortened for display. */
    public static String Y(CharSequence text) {
        return StringsKt.take(text.toString(), 8);
    }

    /** The first count characters (take). */
    public static String Z(int count, String text) {
        return StringsKt.take(text, count);
    }
}
