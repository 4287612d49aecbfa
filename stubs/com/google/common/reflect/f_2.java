// A type-variable table that looks a variable up in an owning table, except that variables of the
// guard variable's own declaration stay as they are (so resolving a variable's bounds can't loop
// back into that variable). Owner is the table that holds the mappings (Guava's own table type is
// package-private).
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class f_2 {
    /** A table of type-variable mappings that resolves a variable with the given guarded table. */
    public interface Table {
        Type resolveTypeVariable(TypeVariable typeVariable, f_2 guarded);
    }

    private final TypeVariable<?> guard;
    private final Table owner;

    public f_2(TypeVariable<?> guard, Table owner) {
        this.guard = guard;
        this.owner = owner;
    }

    public Type resolve(TypeVariable<?> variable) {
        if (variable.getGenericDeclaration().equals(guard.getGenericDeclaration())) {
            return variable;
        }
        return owner.resolveTypeVariable(variable, this);
    }
}
