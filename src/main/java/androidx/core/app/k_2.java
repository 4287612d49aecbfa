package androidx.core.app;

import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.sylabex.ofo.business.analyse.GAEvent;
import io.sentry.android.core.L_2;
import java.io.File;
import java.util.Arrays;

/**
 * The app's helpers for text building, error logging, a file check and the host activity's
 * view-model store and factory.
 */
public final class k_2 {
    private k_2() {
    }

    /** Whether a file is at the path. */
    public static boolean B(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The default view-model factory of the fragment's activity; description names it. */
    public static ViewModelProvider.Factory c(Fragment fragment, String description) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        if (factory == null) {
            throw new NullPointerException(description);
        }
        return factory;
    }

    /** The view-model store of the fragment's activity; description names it. */
    public static ViewModelStore d(Fragment fragment, String description) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        if (store == null) {
            throw new NullPointerException(description);
        }
        return store;
    }

    /** prefix + value + suffix. */
    public static String i(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the flag and the closing character and gives the whole text. */
    public static String s(StringBuilder builder, boolean flag, char end) {
        builder.append(flag);
        builder.append(end);
        return builder.toString();
    }

    /** format filled with the first count args; description names the result. */
    public static String t(Object[] args, int count, String format, String description) {
        String text = String.format(format, Arrays.copyOf(args, count));
        if (text == null) {
            throw new NullPointerException(description);
        }
        return text;
    }

    /** Logs an error: the builder's text followed by the exception's message. */
    public static void x(Throwable error, StringBuilder builder, String tag) {
        builder.append(error.getMessage());
        L_2.e(tag, builder.toString());
    }

    /** Logs message + value under tag. */
    public static void y(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    /** An event of the name holding the one text value, for the caller to fill and send. */
    public static GAEvent f(String name, String key, String value) {
        GAEvent event = new GAEvent(name);
        event.putString(key, value);
        return event;
    }

    /** The default view-model creation extras of the fragment's activity; description names them. */
    public static CreationExtras e(Fragment fragment, String description) {
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        if (extras == null) {
            throw new NullPointerException(description);
        }
        return extras;
    }
}
