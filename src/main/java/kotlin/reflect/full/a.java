package kotlin.reflect.full;

import android.text.TextUtils;
import com.bumptech.glide.e_2;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

/**
 * The app's helpers for empty-text and equality checks, the notification icon, and the file
 * streams it writes through (handed back as they are).
 */
public final class a {
    private a() {
    }

    /** Null or empty text. */
    public static boolean D(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Equal, or both null. */
    public static boolean n(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The small icon of the app's notifications: the app's own icon. */
    public static int s() {
        return e_2.R().getApplicationInfo().icon;
    }

    /** The stream that writes the file. */
    public static FileOutputStream h(FileOutputStream stream, File file) {
        return stream;
    }

    /** The stream that writes (or appends to) the file. */
    public static FileOutputStream i(FileOutputStream stream, File file, boolean append) {
        return stream;
    }

    /** The stream that writes the named file. */
    public static FileOutputStream k(FileOutputStream stream, String name) {
        return stream;
    }
}
