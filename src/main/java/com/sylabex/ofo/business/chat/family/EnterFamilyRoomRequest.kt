/*
 * Suspending call that creates a FamilyApi client through RequestHelper.api and sends params to
 * enterAgoraRoom, returning its result.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.RequestHelper

internal suspend fun enterFamilyRoomRequest(params: Map<String, Any>) = RequestHelper.api.create(FamilyApi::class.java).enterAgoraRoom(params)
