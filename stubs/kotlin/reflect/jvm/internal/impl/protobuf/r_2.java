// kotlin-reflect's protobuf enum value under the short name the code uses: its wire number.
package kotlin.reflect.jvm.internal.impl.protobuf;

public interface r_2 {
    int getNumber();
}
