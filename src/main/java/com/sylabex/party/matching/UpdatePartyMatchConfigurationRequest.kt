/*
 * Suspend lambda object sending its map to the service's updatePartyMatchConfiguration and
 * returning that untyped IResult as is.
 */
package com.sylabex.party.matching

import com.sylabex.ofo.network.IResult

internal class UpdatePartyMatchConfigurationRequest(
    private val viewModel: PartyMatchViewModel,
    private val map: HashMap<String, Any>
) : suspend () -> IResult<Any> {

    override suspend fun invoke(): IResult<Any> {
        return viewModel.service.updatePartyMatchConfiguration(map)
    }

}
