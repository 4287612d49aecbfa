/*
 * Declares three Retrofit POST calls for partner actions: reject, accept and break. Each one
 * suspends, sends a string map as the request body and returns an IResult.
 */
package com.sylabex.party.partner

import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PartnerApi {
    @POST("api/sns/v1/inp/partner/reject")
    suspend fun reject(@Body params : Map<String, String>) : IResult<Any>

    @POST("api/sns/v1/inp/partner/accept")
    suspend fun accept(@Body params : Map<String, String>) : IResult<Any>

    @POST("api/sns/v1/inp/partner/broke")
    suspend fun breakPartner(@Body params : Map<String, String>) : IResult<Any>
}
