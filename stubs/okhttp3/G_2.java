// Alias: okhttp's HttpUrl hex digit table (upper case, as its percent-encoding writes) under the name the code reads.
package okhttp3;

public final class G_2 {
    public static final char[] k = "0123456789ABCDEF".toCharArray();

    private G_2() {
    }
}
