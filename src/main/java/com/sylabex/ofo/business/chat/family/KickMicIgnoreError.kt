/*
 * Error handler object that swallows every LitNetError passed to it, doing nothing.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal object KickMicIgnoreError : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = Unit
}
