// Sentry's lazy evaluator under the short name the code implements: d() computes the value once
// asked for.
package io.sentry.util

interface f_2 {
    fun d(): Any?
}
