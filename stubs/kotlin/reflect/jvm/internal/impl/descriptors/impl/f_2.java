// kotlin-reflect's base of type alias declarations under the short name the code uses: j is the
// alias's type constructor, which lists the alias's type parameters.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.Z_2;

public abstract class f_2 implements Z_2 {
    public TypeConstructor j;

    public interface TypeConstructor {
        List<?> getParameters();
    }
}
