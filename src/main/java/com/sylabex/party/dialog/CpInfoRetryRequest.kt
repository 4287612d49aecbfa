/*
 * Suspending call that requests the dialog user's pair info from CpApi.getPairInfo; it throws a
 * NullPointerException when userId is null.
 */
package com.sylabex.party.dialog

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.CpApi
import com.sylabex.party.couple.CpInfo

internal class CpInfoRetryRequest(private val dialog: MemberProfileDialog) {
    suspend operator fun invoke(): IResult<CpInfo> {
        return RequestHelper.api.create(CpApi::class.java)
            .getPairInfo(dialog.userId!!)
    }
}
