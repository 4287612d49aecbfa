/*
 * Error handler object that receives a LitNetError and returns Unit without any effect.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal object UpMicIgnoreError : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = Unit
}
