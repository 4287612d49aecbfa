/*
 * Fetches the choice party themes through a PartyApi client built from RequestHelper.api on each
 * call, returning the IResult unchanged.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import retrofit2.Retrofit

internal suspend fun requestPartyThemes(): IResult<PartyThemeList> {
    val retrofit: Retrofit = RequestHelper.api
    val partyApi: PartyApi = retrofit.create(PartyApi::class.java)
    return partyApi.getChoiceThemes()
}
