// kotlin-reflect's type alias expansion under the short name the code uses: the enclosing
// expansion, the alias, the arguments it was used with, and the parameter-to-argument map.
package kotlin.reflect.jvm.internal.impl.types;

import java.util.List;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.Z_2;

public final class K_2 {
    public final K_2 outer;
    public final Z_2 descriptor;
    public final List<?> arguments;
    public final Map<?, ?> mapping;

    public K_2(K_2 outer, Z_2 descriptor, List<?> arguments, Map<?, ?> mapping) {
        this.outer = outer;
        this.descriptor = descriptor;
        this.arguments = arguments;
        this.mapping = mapping;
    }
}
