/*
 * Wraps a caller's LitNetError function; each invoke hands the error to it unchanged.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal class UpMicOnError(
    private val errorAction: (LitNetError) -> Unit,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = errorAction(error)
}
