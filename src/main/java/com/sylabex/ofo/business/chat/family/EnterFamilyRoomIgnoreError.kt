/*
 * Stateless error handler object; invoking it with a LitNetError has no effect.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal object EnterFamilyRoomIgnoreError : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = Unit
}
