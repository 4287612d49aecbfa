// kotlin-reflect's protobuf enum lookup (Internal.EnumLiteMap) under the short name the code
// implements: the enum value with a wire number, or null.
package kotlin.reflect.jvm.internal.impl.protobuf;

public interface s_2 extends Internal.EnumLiteMap<Internal.EnumLite> {
}
