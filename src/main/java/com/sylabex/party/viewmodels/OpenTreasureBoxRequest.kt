/*
 * Suspending request that passes the caller's map to settlePartyBox on the model's service and
 * returns its OpenTreasureBoxInfo result.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.OpenTreasureBoxInfo

import java.util.HashMap

internal class OpenTreasureBoxRequest(
    private val model: PartyChatModel,
    private val map: HashMap<String, Any>,
) : suspend () -> IResult<OpenTreasureBoxInfo> {
    override suspend fun invoke(): IResult<OpenTreasureBoxInfo> =
        model.service.settlePartyBox(map)
}
