/*
 * Firebase component factory that hands creation off to the analytics connector registrar's
 * component lambda, shared through one stateless INSTANCE.
 */
package app.analytics.component;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory<Object> {

    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
