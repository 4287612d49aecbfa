/*
 * Error handler object that accepts any LitNetError and does nothing with it.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal object DownMicIgnoreError : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = Unit
}
