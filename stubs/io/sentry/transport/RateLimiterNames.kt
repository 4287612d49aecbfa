// Sentry's RateLimiter under the short member name the code calls: e(category) is whether sending
// that category is rate-limited right now.
package io.sentry.transport

import io.sentry.DataCategory

fun RateLimiter.e(category: DataCategory): Boolean = isActiveForCategory(category)
