/*
 * Sends the leave request through FamilyApi with the family id under "family_id", and returns its
 * IResult unchanged.
 */
package com.sylabex.family

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun quitFamilyRequest(
    family: Family
): IResult<Any> =
    RequestHelper.api
        .create(FamilyApi::class.java)
        .leaveFamily(
            mutableMapOf(
                "family_id" to family.id
            )
        )
