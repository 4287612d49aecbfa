/*
 * Forwards each LitNetError unchanged to the error function given at construction, so it fits
 * handler slots.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal class DownMicOnError(
    private val errorAction: (LitNetError) -> Unit,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = errorAction(error)
}
