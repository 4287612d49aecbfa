/*
 * Creates a CpApi client from RequestHelper.api and requests pair info for the dialog's user.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.CpApi
import com.sylabex.party.couple.CpInfo

internal suspend fun FamilyMemberProfileDialog.fetchCpInfo(): IResult<CpInfo> {
    val cpApi: CpApi = RequestHelper.api.create(CpApi::class.java)
    // Throws when userId is null.
    return cpApi.getPairInfo(userId!!)
}
