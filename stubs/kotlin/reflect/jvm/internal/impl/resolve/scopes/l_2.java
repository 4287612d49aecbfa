// kotlin-reflect's empty member scope under the short name the code uses (b).
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

public final class l_2 implements m_2 {
    public static final l_2 b = new l_2();

    private l_2() {
    }
}
