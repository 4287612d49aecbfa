// Alias: the Kotlin stdlib's reflection factory (Reflection.getOrCreateKotlinClass) under the name the code calls.
package kotlin.jvm.internal;

import kotlin.reflect.KClass;

public class w_2 {
    public KClass<?> b(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
