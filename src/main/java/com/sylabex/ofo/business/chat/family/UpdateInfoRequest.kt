/*
 * Suspends while sending the map through FamilyApi.shareFamily, created from RequestHelper.api,
 * and returns its IResult.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun updateInfoRequest(map: Map<String, Any>): IResult<Any> {
    return RequestHelper.api.create(FamilyApi::class.java).shareFamily(map)
}
