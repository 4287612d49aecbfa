// Stand-in for Firebase Analytics' connector registrar: it contributes the analytics connector. The
// factory method keeps the name the app's code calls it by.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class AnalyticsConnectorRegistrar implements ComponentRegistrar {
    /** The app's analytics connector (one per process). */
    public static AnalyticsConnector _lambda$getComponents$0(ComponentContainer container) {
        return AnalyticsConnector.getInstance();
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(new Component<AnalyticsConnector>(
                Collections.singleton(AnalyticsConnector.class),
                AnalyticsConnectorRegistrar::_lambda$getComponents$0));
    }
}
