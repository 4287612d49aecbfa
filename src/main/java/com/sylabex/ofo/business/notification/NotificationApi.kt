package com.sylabex.ofo.business.notification

import H8.a
import H8.f_2
import H8.o_2

import com.sylabex.ofo.network.IResult

/**
 * Both calls return the full switch list, so a save also yields the current state.
 */
interface NotificationApi {

    @f_2("api/sns/v1/inp/privacy/notify_setting")
    suspend fun fetchSettings():IResult<NotificationSwitchList>

    /**
     * Keys in data are setting names, each paired with its new value.
     */
    @o_2("api/sns/v1/inp/privacy/set_notify")
    suspend fun saveSettings(@a params:Map<String,@JvmSuppressWildcards Any?>):IResult<NotificationSwitchList>

}
