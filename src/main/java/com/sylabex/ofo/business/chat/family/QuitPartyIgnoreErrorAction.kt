/*
 * A shared singleton error action for quitting a party that does nothing with the error.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

object QuitPartyIgnoreErrorAction : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {

    }
}
