// Alias: Sentry's io.sentry.SentryLogEventAttributeValue under the short name the code uses.
package io.sentry.protocol

typealias k_2 = io.sentry.SentryLogEventAttributeValue
