package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.party.message.RtmMessageWrapper;
import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.config.AppConfigManager;
import com.sylabex.config.PetSetting;
import com.sylabex.ofo.business.analyse.GAEvent;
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

    /** A click event of the page and element, for the caller to fill and send. */
    public static GAEvent f(String pageName, String pageElement) {
        GAEvent event = new GAEvent("click");
        event.setPageNameValue(pageName);
        event.setPageElementValue(pageElement);
        return event;
    }

    /** The pet choices of the app config (null without a pet setting). */
    public static Object m() {
        PetSetting pets = AppConfigManager.INSTANCE.getAppConfig().getPets();
        return pets == null ? null : pets.getPet_selections();
    }

    /** Whether the app config turns pets on. */
    public static boolean C() {
        PetSetting pets = AppConfigManager.INSTANCE.getAppConfig().getPets();
        return pets != null && pets.getEnable_pets();
    }

    /** Shows or hides the view (name names it) and gives the activity's binding. */
    public static ViewBinding o(View view, String name, int visibility, BaseCompatActivity<?> activity) {
        if (view == null) {
            throw new NullPointerException(name);
        }
        view.setVisibility(visibility);
        return activity.getBinding();
    }

    /** The payload the parser read for the message; the names name the two arguments. */
    public static Object i(RtmMessageWrapper wrapper, String wrapperName, Object session, String sessionName) {
        if (wrapper == null) {
            throw new NullPointerException(wrapperName);
        }
        if (session == null) {
            throw new NullPointerException(sessionName);
        }
        return wrapper.getRawData();
    }
}
