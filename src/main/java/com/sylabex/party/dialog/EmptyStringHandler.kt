/*
 * Callback that accepts a nullable string and ignores it, null included.
 */
package com.sylabex.party.dialog

internal object EmptyStringHandler : (String?) -> Unit {
    override fun invoke(str: String?) { }
}
