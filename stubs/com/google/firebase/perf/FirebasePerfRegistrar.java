// Stand-in for Firebase Performance Monitoring's component registrar: it contributes the
// performance instance.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {
    /** The performance instance made from the container (one per process). */
    public static FirebasePerformance a(ComponentContainer container) {
        return FirebasePerformance.getInstance();
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(new Component<FirebasePerformance>(
                Collections.singleton(FirebasePerformance.class), FirebasePerfRegistrar::a));
    }
}
