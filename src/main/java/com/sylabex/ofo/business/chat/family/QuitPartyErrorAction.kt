/*
 * Passes a quit-party error unchanged to the wrapped error action, with no handling of its own.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

class QuitPartyErrorAction(private val errorAction: (LitNetError) -> Unit) :
    (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        errorAction.invoke(it)
    }
}
