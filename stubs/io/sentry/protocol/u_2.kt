// Alias: Sentry's io.sentry.protocol.SentryId under the short name the code uses.
package io.sentry.protocol

typealias u_2 = io.sentry.protocol.SentryId
