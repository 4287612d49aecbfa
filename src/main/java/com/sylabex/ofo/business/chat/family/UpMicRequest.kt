/*
 * Suspending call that creates a FamilyApi client via RequestHelper.api and passes params to
 * upMic.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.RequestHelper

internal suspend fun upMicRequest(params: Map<String, Any>) = RequestHelper.api.create(FamilyApi::class.java).upMic(params)
