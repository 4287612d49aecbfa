// A Sentry callback under the short name the code implements: a(item) hears one item.
package io.sentry

interface p1_2 {
    fun a(item: G2_2)
}
