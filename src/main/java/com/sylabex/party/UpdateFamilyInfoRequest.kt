/*
 * Creates a FamilyApi service from RequestHelper.api and passes params to its shareFamily call,
 * returning the IResult.
 */
package com.sylabex.party

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun updateFamilyInfoRequest(
        params: MutableMap<String, Any>
    ): IResult<Any> = RequestHelper.api.create(FamilyApi::class.java).shareFamily(params)
