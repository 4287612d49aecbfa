// Alias: Sentry's io.sentry.IScope under the short name the code uses.
package io.sentry

typealias X_2 = io.sentry.IScope
