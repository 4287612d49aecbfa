package kotlinx.coroutines;

import android.app.Activity;
import android.app.Notification;
import android.net.Uri;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.UriUtils;
import java.io.File;
import java.util.Locale;

/**
 * The app's helper bag: argument and null checks, the status bar (height, light mode) and the
 * file behind a content uri.
 */
public final class D_2 {
    private D_2() {
    }

    /** The status bar's height in px. */
    public static int C() {
        return BarUtils.getStatusBarHeight();
    }

    /** Dark status-bar icons on a light bar when light is true, light icons otherwise. */
    public static void R(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    /** The file a uri stands for (a content uri's data is copied to a cache file); null if none. */
    public static File W(Uri uri) {
        return UriUtils.uri2File(uri);
    }

    /** Throws IllegalArgumentException with the message unless the condition holds. */
    public static void h(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalArgumentException with the message unless the condition holds. */
    public static void i(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The value, if it lies in [lower, upper]; else IllegalArgumentException naming it. */
    public static int j(int value, int lower, int upper, String name) {
        if (value < lower) {
            throw new IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, lower, upper));
        }
        if (value > upper) {
            throw new IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, lower, upper));
        }
        return value;
    }

    /** The object, unless it is null: then NullPointerException with the message. */
    public static <T> T l(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** The object, unless it is null: then NullPointerException. */
    public static <T> T m(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /** The object, unless it is null: then NullPointerException with the message. */
    public static <T> T n(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** A notification of the channel, built by the configurer (NotificationUtils.getNotification). */
    public static Notification A(NotificationUtils.ChannelConfig channel, Utils.Consumer<Object> configurer) {
        return NotificationUtils.getNotification(channel, configurer::accept);
    }
}
