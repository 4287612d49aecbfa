/*
 * Sends a rejection for one join request to the family API, with the same fields an approval
 * sends.
 */
package com.sylabex.family

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun FamilyRequestListActivity.rejectJoinRequest(item: FamilyJoinRequest): IResult<Any> {
    // Only the status value "rejected" differs; linkedMapOf keeps the fields in insertion order.
    return RequestHelper.api.create(FamilyApi::class.java)
        .handleApplication(
            linkedMapOf(
                "family_id" to familyId,
                "apply_user_id" to item.userInfo.user_id,
                "status" to "rejected"
            )
        )
}
