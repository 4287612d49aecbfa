// Stand-in for Firebase's component container (firebase-components is not on Maven Central): what
// a component factory reads its dependencies from.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    /** The one registered instance of the type, or null. */
    <T> T get(Class<T> anInterface);

    /** Every registered instance of the type (a set component). */
    <T> Set<T> setOf(Class<T> anInterface);
}
