package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyRoom

/** The party home page's requests, over the party service. */
object PartyHomeApi {
    private val partyApi: PartyApi get() = RequestHelper.api.create(PartyApi::class.java)

    /** Opens the user's own party with the server's defaults (no name/rule/theme given). */
    suspend fun createParty(): IResult<PartyRoom> = partyApi.createParty(HashMap())

    /** The user's own room: the first page of the mine list carries it as own_party (null: none). */
    suspend fun getMyRoom(): IResult<PartyRoom?> {
        val res = partyApi.getMineList(1, 2)
        return IResult(res.result, res.message, res.data?.own_party, res.success)
    }
}
