/*
 * Error callback that receives a LitNetError and does nothing with it.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.LitNetError

internal object IgnoreNetError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {}
}
