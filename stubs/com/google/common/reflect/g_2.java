// The key of a type-variable table: a type variable, equal to another when both have the same
// declaration and name (Guava's own key type is package-private).
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;
import java.util.Objects;

public final class g_2 {
    public final TypeVariable<?> variable;

    public g_2(TypeVariable<?> variable) {
        this.variable = variable;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof g_2)) {
            return false;
        }
        TypeVariable<?> that = ((g_2) other).variable;
        return variable.getGenericDeclaration().equals(that.getGenericDeclaration()) && variable.getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(variable.getGenericDeclaration(), variable.getName());
    }

    @Override
    public String toString() {
        return variable.toString();
    }
}
