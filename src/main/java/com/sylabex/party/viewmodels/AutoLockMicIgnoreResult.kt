/*
 * Result callback that takes any value and does nothing with it.
 */
package com.sylabex.party.viewmodels

internal object AutoLockMicIgnoreResult : (Any) -> Unit {
    override fun invoke(result: Any) {}
}
