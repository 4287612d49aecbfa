// Alias: kotlin-stdlib's StringsKt startsWith/endsWith under the short name the code calls, plus the leading-zero trim.
package kotlin.text;

public final class q_2 {
    private q_2() {
    }

    /** Whether the text ends with the suffix (endsWith). */
    public static boolean i(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** Whether the text starts with the prefix (startsWith). */
    public static boolean q(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** The number text without its leading zeros; a text of zeros alone keeps one. */
    public static String o(String text) {
        String trimmed = StringsKt.trimStart(text, '0');
        return trimmed.isEmpty() && !text.isEmpty() ? "0" : trimmed;
    }
}
