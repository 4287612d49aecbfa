/*
 * Makes one suspending shareFamily call through FamilyApi with the given map and returns its
 * IResult.
 */
package com.sylabex.party.dialog

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

class ShareFamilyRequest(private val data: MutableMap<String, Any>) {

    suspend operator fun invoke(): IResult<Any> =
        RequestHelper.api.create(FamilyApi::class.java).shareFamily(data)

}
