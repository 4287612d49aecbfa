// Stand-in for Firebase Installations' component registrar: it contributes the one installations
// instance of the app (the stand-in FirebaseInstallations).
package com.google.firebase.installations;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    private static FirebaseInstallations instance;

    /** The app's installations instance, made on first use. */
    public static synchronized FirebaseInstallations createInstallations(ComponentContainer container) {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(new Component<FirebaseInstallations>(
                Collections.singleton(FirebaseInstallations.class), FirebaseInstallationsRegistrar::createInstallations));
    }
}
