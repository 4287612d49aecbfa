// Stand-in for Firebase A/B Testing's component registrar: it contributes the one A/B testing
// component of the app.
package com.google.firebase.abt.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class AbtRegistrar implements ComponentRegistrar {
    private static AbtComponent instance;

    /** The app's A/B testing component, made on first use. */
    public static synchronized AbtComponent a(ComponentContainer container) {
        if (instance == null) {
            instance = new AbtComponent();
        }
        return instance;
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(new Component<AbtComponent>(
                Collections.singleton(AbtComponent.class), AbtRegistrar::a));
    }
}
