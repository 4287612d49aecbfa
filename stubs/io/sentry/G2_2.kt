// A Sentry item type under the short name the code's merged callback (p1_2.a) receives; no member of
// it is called.
package io.sentry

open class G2_2
