// kotlin-reflect's chained member scope under the short name the code uses: several scopes looked
// through in order (c), named for debugging (a).
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

public final class b_2 implements m_2 {
    public final String a;
    public final m_2[] c;

    public b_2(String debugName, m_2[] scopes) {
        this.a = debugName;
        this.c = scopes;
    }
}
