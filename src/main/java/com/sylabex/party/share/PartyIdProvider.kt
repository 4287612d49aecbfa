/*
 * Returns the current party room id, or an empty string when there is no session or room.
 */
package com.sylabex.party.share

import com.sylabex.party.PartyModel
import kotlin.jvm.functions.Function0

object PartyIdProvider : Function0<String> {
    override fun invoke(): String  = PartyModel.getInstance().currentSession?.room?.id ?: ""
}
