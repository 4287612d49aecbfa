/*
 * Callback object for any () -> Unit slot; invoking it does nothing.
 */
package com.sylabex.ofo.business.chat.family

internal object QuitFamilyNoopCallback : () -> Unit {
    override fun invoke() = Unit
}
