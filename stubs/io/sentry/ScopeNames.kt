// Sentry's IScope under the short member names the code calls: n(id) sets the last event id,
// L(callback) hands the scope's propagation context to callback (withPropagationContext).
package io.sentry

import io.sentry.protocol.SentryId

fun IScope.n(id: SentryId) = setLastEventId(id)

fun IScope.L(callback: Scope.IWithPropagationContext): PropagationContext = withPropagationContext(callback)
