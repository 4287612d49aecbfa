// Alias: kotlin-stdlib's StringsKt contains/trim/lastIndexOf under the short name the code calls.
package kotlin.text;

public final class r_2 {
    private r_2() {
    }

    /** The last index of the text in the string, -1 when absent (lastIndexOf with its defaults). */
    public static int D(CharSequence text, String other, int defaults) {
        return StringsKt.lastIndexOf(text, other, StringsKt.getLastIndex(text), false);
    }

    /** Whether the text holds the other (contains). */
    public static boolean s(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** The text without leading and trailing whitespace (trim). */
    public static CharSequence W(CharSequence text) {
        return StringsKt.trim(text);
    }
}
