// Sentry's scope callback (Sentry's ScopeCallback) under the short name the code implements: f(scope)
// runs on the current scope.
package io.sentry

interface s1_2 {
    fun f(scope: X_2)
}
