/*
 * Gives a no-argument action that does nothing when invoked.
 */
package com.sylabex.party.activity

internal object PosterSelectNoOp : () -> Unit {
    override fun invoke() {}
}
