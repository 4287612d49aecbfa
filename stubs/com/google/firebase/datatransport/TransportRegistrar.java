// Stand-in for Firebase's data transport registrar: it contributes the one event transport runtime
// of the app (the local stand-in, transport.DeliveryRuntime).
package com.google.firebase.datatransport;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import transport.DeliveryRuntime;

public class TransportRegistrar implements ComponentRegistrar {
    private static DeliveryRuntime instance;

    /** The app's transport runtime, made on first use. */
    public static synchronized DeliveryRuntime a(ComponentContainer container) {
        if (instance == null) {
            instance = new DeliveryRuntime();
        }
        return instance;
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(new Component<DeliveryRuntime>(
                Collections.singleton(DeliveryRuntime.class), TransportRegistrar::a));
    }
}
