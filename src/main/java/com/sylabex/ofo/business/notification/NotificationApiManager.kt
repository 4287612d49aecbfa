package com.sylabex.ofo.business.notification

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

/** Saves notification switches; the server answers with the whole switch list. */
object NotificationApiManager {
    suspend fun saveSettings(vararg settings: Pair<String, Any?>): IResult<NotificationSwitchList> =
        RequestHelper.api.create(NotificationApi::class.java).saveSettings(mapOf(*settings))
}
