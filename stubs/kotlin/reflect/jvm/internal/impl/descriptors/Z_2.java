// kotlin-reflect's type alias declaration under the short name the code uses.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface Z_2 {
}
