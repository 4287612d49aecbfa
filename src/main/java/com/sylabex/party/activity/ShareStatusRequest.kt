/*
 * Asks the server to share the dialog's activity with the given user. It returns the raw result
 * and must be called from a coroutine.
 */
package com.sylabex.party.activity

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

suspend fun ActivityShareContactDialog.requestShareStatus(
    item: UserInfo,
): IResult<Any?> = RequestHelper.api.create(CustomActivityApi::class.java).shareActivity(
    activityId,
    item.user_id
)
