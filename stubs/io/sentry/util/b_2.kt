// Sentry's hint consumer (HintUtils.SentryConsumer) under the short name the code implements:
// accept(value) takes the hint object.
package io.sentry.util

interface b_2<T> {
    fun accept(value: T)
}
