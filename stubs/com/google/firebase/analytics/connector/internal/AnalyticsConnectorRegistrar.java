// Stand-in for Firebase's analytics-connector registrar (firebase-analytics is not on Maven Central):
// its component factory builds the connector, which here hands each event on to the FirebaseAnalytics
// stand-in.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    /** The connector component, made from the container's Context. */
    public static AnalyticsConnector _lambda$getComponents$0(ComponentContainer container) {
        Context context = container.get(Context.class);
        return (origin, name, params) -> FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
