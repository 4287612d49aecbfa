// Alias: Sentry's SentryOptions under the short name the code uses.
package io.sentry

typealias x2_2 = SentryOptions
