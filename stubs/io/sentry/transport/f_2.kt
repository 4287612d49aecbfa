// Sentry's current-time provider (ICurrentDateProvider) under the short name the code implements and
// calls: b() is the current time in ms.
package io.sentry.transport

interface f_2 {
    fun b(): Long
}
