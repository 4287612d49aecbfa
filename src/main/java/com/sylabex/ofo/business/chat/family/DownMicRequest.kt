/*
 * Suspending call that creates a FamilyApi client through RequestHelper.api on each call, then
 * passes params to downMic.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.RequestHelper

internal suspend fun downMicRequest(params: Map<String, Any>) = RequestHelper.api.create(FamilyApi::class.java).downMic(params)
