// kotlin-reflect's type parameter declaration under the short name the code uses: a() its type
// constructor, j() its default type.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface a0_2 {
    Object a();

    Object j();
}
