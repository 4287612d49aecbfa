/*
 * Sends an approval for one join request to the family API, using this screen's family id and the
 * applicant's user id.
 */
package com.sylabex.family

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun FamilyRequestListActivity.approveJoinRequest(
    item: FamilyJoinRequest
): IResult<Any> {
    // The returned result is passed straight to the caller, who decides how success or failure is
    // handled.
    return RequestHelper.api.create(FamilyApi::class.java)
        .handleApplication(
            linkedMapOf(
                "family_id" to familyId,
                "apply_user_id" to item.userInfo.user_id,
                "status" to "approved"
            )
        )
}
