// Sentry's options configuration callback (Sentry.OptionsConfiguration) under the short name the
// code implements: c(options) adjusts the options before Sentry starts.
package io.sentry

interface s0_2 {
    fun c(options: x2_2)
}
