/*
 * Builds a PartyApi service from the shared network helper and suspends on getVirtualPartyId.
 * VirtualChannelSyncError.startSync passes this object as its request.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper as NetworkUtil
import com.sylabex.party.entity.VirtualParty

/**
 * 获取虚拟派对对应的 party_id
 */
object VirtualPartyFetch : suspend () -> IResult<VirtualParty> {
    override suspend fun invoke(): IResult<VirtualParty> {
        return NetworkUtil.api.create(PartyApi::class.java).getVirtualPartyId()
    }
}
