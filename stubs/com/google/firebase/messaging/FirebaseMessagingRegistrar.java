// Stand-in for Firebase Messaging's component registrar: it contributes the messaging instance.
package com.google.firebase.messaging;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebaseMessagingRegistrar implements ComponentRegistrar {
    /** The messaging component made from the container (one per process). */
    public static FirebaseMessaging createMessaging(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(new Component<FirebaseMessaging>(
                Collections.singleton(FirebaseMessaging.class), FirebaseMessagingRegistrar::createMessaging));
    }
}
