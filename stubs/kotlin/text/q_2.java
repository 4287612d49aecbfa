// The leading-zero trim the number inputs call, under the short name the code calls.
package kotlin.text;

public final class q_2 {
    private q_2() {
    }

    /** The number text without its leading zeros; a text of zeros alone keeps one. */
    public static String o(String text) {
        String trimmed = StringsKt.trimStart(text, '0');
        return trimmed.isEmpty() && !text.isEmpty() ? "0" : trimmed;
    }
}
