/*
 * Sends the dissolve request through FamilyApi with the family id under "family_id", and returns
 * its IResult to the suspending caller.
 */
package com.sylabex.family

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun dissolveFamilyRequest(
    family: Family,
): IResult<Any> =
    RequestHelper.api
        .create(FamilyApi::class.java)
        .dissolveFamily(
            mutableMapOf(
                "family_id" to family.id
            )
        )
