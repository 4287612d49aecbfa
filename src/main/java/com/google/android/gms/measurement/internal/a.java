package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.e_2;
import com.sylabex.party.couple.ClickableEnabler;
import io.sentry.android.core.L_2;
import java.util.List;

/**
 * The app's helper bag for lists, bundles, strings, error logs and click debouncing.
 */
public final class a {
    private a() {
    }

    /** The adapter position of an item view in its list (getItemOffsets' arguments, checked). */
    public static int b(RecyclerView parent, String parentName, RecyclerView.State state, String stateName, View view) {
        if (parent == null) {
            throw new NullPointerException(parentName);
        }
        if (state == null) {
            throw new NullPointerException(stateName);
        }
        return parent.getChildAdapterPosition(view);
    }

    /** A bundle holding the one text value. */
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The app's string for the resource id; description names it. */
    public static String j(int resId, String description) {
        String text = e_2.R().getString(resId);
        if (text == null) {
            throw new NullPointerException(description);
        }
        return text;
    }

    /** Adds the two resource ids to the list, first then second. */
    public static void q(int first, List<Object> list, int second) {
        list.add(first);
        list.add(second);
    }

    /** Logs an error: the builder's text followed by the exception's message. */
    public static void B(Throwable error, StringBuilder builder, String tag) {
        builder.append(error.getMessage());
        L_2.e(tag, builder.toString());
    }

    /** Makes the view clickable again after delay ms (the caller turned it off on a click). */
    public static void s(View view, int kind, long delay) {
        view.postDelayed(new ClickableEnabler(view, kind), delay);
    }

    /** Makes the view clickable again after delay ms (the caller turned it off on a click). */
    public static void D(View view, int kind, long delay) {
        view.postDelayed(new ClickableEnabler(view, kind), delay);
    }
}
