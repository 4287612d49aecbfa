/*
 * Keeps one shared instance, created once when the class is initialized.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.e_2;

public abstract class ReflectionHolder {
    public static final e_2 instance;

    static {
        instance = new e_2();
    }
}
