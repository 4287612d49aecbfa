// Stand-in for Remote Config's component registrar: it contributes the app's remote config component.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {
    /** The app's remote config component (the one the default app holds). */
    public static RemoteConfigComponent createRemoteConfig(ComponentContainer container) {
        return FirebaseApp.getInstance().get(RemoteConfigComponent.class);
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(new Component<RemoteConfigComponent>(
                Collections.singleton(RemoteConfigComponent.class), RemoteConfigRegistrar::createRemoteConfig));
    }
}
