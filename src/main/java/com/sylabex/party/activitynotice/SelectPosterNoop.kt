/*
 * A function object that does nothing when invoked.
 */
package com.sylabex.party.activitynotice

internal object SelectPosterNoop : () -> Unit {
    override fun invoke() {

    }
}
