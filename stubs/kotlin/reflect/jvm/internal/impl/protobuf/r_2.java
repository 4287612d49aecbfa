// kotlin-reflect's protobuf enum value (Internal.EnumLite) under the short name the code uses: its
// wire number.
package kotlin.reflect.jvm.internal.impl.protobuf;

public interface r_2 extends Internal.EnumLite {
}
