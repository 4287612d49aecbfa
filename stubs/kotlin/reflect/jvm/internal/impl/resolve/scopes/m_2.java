// kotlin-reflect's member scope under the short name the code uses (a set of declarations to look
// names up in).
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

public interface m_2 {
}
