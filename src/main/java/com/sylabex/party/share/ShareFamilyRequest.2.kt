package com.sylabex.party.share

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

/**
 * Creates the FamilyApi service on every call and returns its result unchanged.
 */
suspend fun shareFamilyRequest(data: Map<String, Any>): IResult<Any> {
    val api: FamilyApi = RequestHelper.api.create(FamilyApi::class.java)
    return api.shareFamily(data)
}
