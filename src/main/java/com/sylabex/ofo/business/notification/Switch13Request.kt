/*
 * Suspend call that sends saveSettings through a NotificationApi from RequestHelper with
 * switch_type 13 and on_or_off 1 when isChecked, else 0, returning its IResult.
 */
package com.sylabex.ofo.business.notification

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

class Switch13Request(val isChecked: Boolean) : suspend () -> IResult<NotificationSwitchList> {
    override suspend fun invoke(): IResult<NotificationSwitchList> {
        return RequestHelper.api.create(NotificationApi::class.java)
            .saveSettings(
                params = mapOf(
                    "switch_type" to 13,
                    "on_or_off" to if (isChecked) 1 else 0
                )
            )
    }
}
