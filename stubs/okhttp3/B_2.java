// Alias: okhttp's MediaType parsing under the short name the code calls.
package okhttp3;

public final class B_2 {
    private B_2() {
    }

    /** The media type of the text (MediaType.get); throws for a malformed one. */
    public static MediaType j(String text) {
        return MediaType.get(text);
    }
}
