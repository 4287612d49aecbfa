// Sentry's IScope under the short member names the code calls: n(id) sets the last event id.
package io.sentry

import io.sentry.protocol.SentryId

fun IScope.n(id: SentryId) = setLastEventId(id)
