// Stand-in for a shrunk kotlin-reflect class under the short name the code names (kotlin-reflect holds
// no class by this name): app.reflect.ReflectionHolder keeps one instance; no member of it is called.
package kotlin.reflect.jvm.internal.impl.load.java.descriptors;

public final class e_2 {
}
