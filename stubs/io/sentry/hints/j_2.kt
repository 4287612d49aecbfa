// Alias: Sentry's Retryable hint under the short name the code casts to; b(retry) sets whether the
// event is kept for a retry.
package io.sentry.hints

typealias j_2 = Retryable

fun Retryable.b(retry: Boolean) = setRetry(retry)
