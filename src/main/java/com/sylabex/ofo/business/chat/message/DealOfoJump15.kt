/*
 * Fetches one family's detail by the given id through a FamilyApi proxy built from the shared
 * request client.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.family.FamilyApi
import com.sylabex.family.FamilyDetail
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun dealOfoJump15(id: String): IResult<FamilyDetail> {
    return RequestHelper.api.create(
        FamilyApi::class.java
    ).getFamilyDetail(id)
}
