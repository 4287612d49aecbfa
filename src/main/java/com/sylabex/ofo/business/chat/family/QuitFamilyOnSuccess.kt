/*
 * Success handler that drops the result of any type and calls the stored no-argument callback.
 */
package com.sylabex.ofo.business.chat.family

internal class QuitFamilyOnSuccess(private val callback: () -> Unit) : (Any) -> Unit {
    override fun invoke(result: Any) = callback()
}
