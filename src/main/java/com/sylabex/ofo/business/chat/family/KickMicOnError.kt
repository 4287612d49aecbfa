/*
 * Holds a LitNetError handler function and forwards each error it receives to that function.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal class KickMicOnError(
    private val errorAction: (LitNetError) -> Unit,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = errorAction(error)
}
