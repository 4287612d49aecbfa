package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import com.blankj.utilcode.util.ImageUtils;

/** The app's helpers for blank text, the view snapshot and the preferences of its utilities. */
public final class f_2 {
    private static volatile Prefs prefs;

    /** Whether the Facebook SDK's crash shield reporting is on (set when its feature check passes). */
    public static volatile boolean b;

    private f_2() {
    }

    /**
     * Looks through a crash's stack for Facebook SDK features it came from, so those features can
     * be turned off (the SDK's exception analysis). Every SDK feature is off here (no Facebook app
     * is configured), so no feature is left to turn off.
     */
    public static void J(Throwable throwable) {
    }

    /** Null, empty or only whitespace. */
    public static boolean Y(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The one-line summary the conversation list and notifications show for a message content. */
    public static String N(io.rong.imlib.model.MessageContent content) {
        return io.rong.imkit.config.RongConfigCenter.conversationConfig().getMessageSummary(e_2.R(), content).toString();
    }

    /** The view drawn into a new bitmap of its size. */
    public static Bitmap f0(View view) {
        return ImageUtils.view2Bitmap(view);
    }

    /**
     * The preferences file "Utils", where the language settings keep the chosen locale under
     * KEY_LOCALE.
     */
    public static Prefs P() {
        if (prefs == null) {
            synchronized (f_2.class) {
                if (prefs == null) {
                    prefs = new Prefs(e_2.R().getSharedPreferences("Utils", Context.MODE_PRIVATE));
                }
            }
        }
        return prefs;
    }

    /** A preferences file; a is its SharedPreferences. */
    public static final class Prefs {
        public final SharedPreferences a;

        Prefs(SharedPreferences a) {
            this.a = a;
        }
    }
}
