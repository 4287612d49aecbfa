/*
 * Suspend request block that creates the family API from RequestHelper.api on each call and sends
 * kickMember with the target user id and family id, kept in that key order by linkedMapOf.
 */
package com.sylabex.family

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

class KickMemberRequest(private val userInfo: UserInfo, private val family: Family) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> {
        val familyApi = RequestHelper.api.create(FamilyApi::class.java)
        return familyApi.kickMember(linkedMapOf("target_user_id" to userInfo.user_id, "family_id" to family.id))
    }
}
