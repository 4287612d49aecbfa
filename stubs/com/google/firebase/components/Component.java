// Stand-in for a Firebase component: the interfaces it provides and the factory that makes it.
package com.google.firebase.components;

import java.util.Collections;
import java.util.Set;

public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final ComponentFactory<T> factory;

    public Component(Set<Class<? super T>> providedInterfaces, ComponentFactory<T> factory) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.factory = factory;
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }
}
