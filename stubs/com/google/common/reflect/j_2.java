// Resolves types against a type-variable table (f_2): a type variable becomes what the table maps
// it to, and parameterized, array and wildcard types are rebuilt from their resolved parts; classes
// stay as they are. b resolves one type, c each of an array.
package com.google.common.reflect;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class j_2 {
    private final f_2 table;

    public j_2(f_2 table) {
        this.table = table;
    }

    public Type b(Type type) {
        if (type instanceof TypeVariable) {
            return table.resolve((TypeVariable<?>) type);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type owner = parameterized.getOwnerType();
            return Types.newParameterizedTypeWithOwner(owner == null ? null : b(owner), (Class<?>) parameterized.getRawType(), c(parameterized.getActualTypeArguments()));
        }
        if (type instanceof GenericArrayType) {
            return Types.newArrayType(b(((GenericArrayType) type).getGenericComponentType()));
        }
        if (type instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) type;
            Type[] lower = wildcard.getLowerBounds();
            if (lower.length > 0) {
                return Types.supertypeOf(b(lower[0]));
            }
            Type[] upper = wildcard.getUpperBounds();
            return Types.subtypeOf(upper.length == 0 ? Object.class : b(upper[0]));
        }
        return type;
    }

    public Type[] c(Type[] types) {
        Type[] resolved = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            resolved[i] = b(types[i]);
        }
        return resolved;
    }
}
