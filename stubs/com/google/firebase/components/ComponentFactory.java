// Stand-in for Firebase's component factory: makes one component from the container's dependencies.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
