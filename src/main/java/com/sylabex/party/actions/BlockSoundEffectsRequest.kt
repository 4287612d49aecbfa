/*
 * Sends the given map to the party API's extra-info update and returns that call's result.
 */
package com.sylabex.party.actions

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

suspend fun blockSoundEffectsRequest(map: HashMap<String, Any>): IResult<Any> {
	// The service is created anew on every call, not cached.
	val service = RequestHelper.api.create(PartyApi::class.java)
	return service.updatePartyExtraInfo(map)
}
