// kotlin-reflect's chained member scope factory (ChainedMemberScope.Companion.create: one scope
// that looks names up in each of the given scopes in turn), for Kotlin callers, which can't reach
// the companion of this shaded library class.
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

public final class ChainedScopes {
    private ChainedScopes() {
    }

    public static MemberScope create(String debugName, Iterable<? extends MemberScope> scopes) {
        return ChainedMemberScope.Companion.create(debugName, scopes);
    }
}
