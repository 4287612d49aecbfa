/*
 * Sends the share fields through FamilyApi's shareFamily call, building the API from RequestHelper
 * each time.
 */
package com.sylabex.party.share

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun shareFamilyRequest(data:Map<String, Any>): IResult<Any> {
    return RequestHelper.api.create(FamilyApi::class.java)
        .shareFamily(data)
}
