// A kotlin-reflect storage role the code's merged helper takes on; it asks for no members.
package kotlin.reflect.jvm.internal.impl.storage;

public interface h_2 {
}
