// Guava's package-private type factory under the name the code calls: e makes a type variable of the
// given declaration and name with the given bounds.
package com.google.common.reflect;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class y_2 {
    private y_2() {
    }

    public static <D extends GenericDeclaration> TypeVariable<D> e(D declaration, String name, Type... bounds) {
        return Types.newArtificialTypeVariable(declaration, name, bounds);
    }
}
