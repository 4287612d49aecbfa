package app.analytics.component;

import androidx.appcompat.widget.b1;

import app.dispatch.ComponentProvider;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

public final class ComponentFactory implements ComponentProvider {

    /**
     * A shared stateless instance; there is no need for more than one.
     */
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public final Object create(b1 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
