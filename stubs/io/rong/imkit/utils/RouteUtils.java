// Replacement for RongCloud IM kit's RouteUtils: opens the kit's screens, or the app's registered replacements of them.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public enum RongActivityType { ConversationActivity, RongWebViewActivity }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static synchronized void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static synchronized Class<? extends Activity> getActivity(RongActivityType type) {
        return ACTIVITIES.get(type);
    }

    /**
     * Starts the registered conversation screen with "targetId" and "ConversationType" (the type's
     * name in lower case) plus the bundle's extras. Nothing starts when no screen is registered.
     */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Class<? extends Activity> activity = getActivity(RongActivityType.ConversationActivity);
        if (context == null || activity == null || type == null) return;
        Intent intent = new Intent(context, activity);
        intent.putExtra("ConversationType", type.name().toLowerCase(Locale.ROOT));
        intent.putExtra("targetId", targetId);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
