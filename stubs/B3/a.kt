// Stand-in for a Sentry scope callback under its decompiled name (a library lambda): kind 5, the
// only kind the code makes, starts a new trace on the scope it was made for (a fresh propagation
// context: new trace and span ids).
package B3

import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope

class a(private val scope: IScope, private val kind: Int) : Scope.IWithPropagationContext {
    override fun accept(propagationContext: PropagationContext) {
        scope.setPropagationContext(PropagationContext())
    }
}
