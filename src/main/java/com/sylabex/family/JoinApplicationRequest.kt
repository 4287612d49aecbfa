/*
 * Sends a join application for one family through the API client, with only its id as family_id,
 * suspending until the result arrives.
 */
package com.sylabex.family

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun JoinApplicationRequest(item: Family): IResult<JoinFamilyApplication> {
    return RequestHelper.api.create(FamilyApi::class.java)
        .applyToJoinFamily(mutableMapOf<String, Any>(
            "family_id" to item.id
        ))
}
