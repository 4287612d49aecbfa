/*
 * Suspending call that creates a FamilyApi client and sends a string-only params map to
 * fetchAgoraToken.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.family.FamilyApi
import com.sylabex.ofo.network.RequestHelper

internal suspend fun getTokenRequest(params: Map<String, String>) = RequestHelper.api.create(FamilyApi::class.java).fetchAgoraToken(params)
