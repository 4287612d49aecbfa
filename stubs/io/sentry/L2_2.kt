// Alias: Sentry's io.sentry.SpanId under the short name the code uses.
package io.sentry

typealias L2_2 = io.sentry.SpanId
