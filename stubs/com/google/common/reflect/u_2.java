// Whether this runtime compares type variables only with its own implementation (Guava's
// package-private flag, read through).
package com.google.common.reflect;

public final class u_2 {
    public static final boolean a = Types.NativeTypeVariableEquals.NATIVE_TYPE_VARIABLE_ONLY;

    private u_2() {
    }
}
