// A Sentry Android lazy value under the short name the code implements: d() computes it when asked.
package io.sentry.android.core.util

interface a {
    fun d(): Any?
}
