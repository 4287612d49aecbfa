/*
 * Wraps a LitNetError handler function; each invoke passes the error unchanged to that stored
 * function.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal class EnterFamilyRoomOnError(
    private val errorAction: (LitNetError) -> Unit,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = errorAction(error)
}
