// Stand-in for a Firebase component registrar: the components one library contributes.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
