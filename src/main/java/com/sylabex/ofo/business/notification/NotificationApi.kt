/*
 * Retrofit endpoints that read and update the user's notification switches; both suspend and
 * return the whole switch list wrapped in IResult.
 */
package com.sylabex.ofo.business.notification

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import com.sylabex.ofo.network.IResult

interface NotificationApi {

    @GET("api/sns/v1/inp/privacy/notify_setting")
    suspend fun fetchSettings():IResult<NotificationSwitchList>

    @POST("api/sns/v1/inp/privacy/set_notify")
    suspend fun saveSettings(@Body params:Map<String,@JvmSuppressWildcards Any?>):IResult<NotificationSwitchList>

}
