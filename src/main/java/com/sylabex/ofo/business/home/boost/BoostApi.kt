/*
 * Retrofit suspend endpoints for the boost flow: a POST that starts a boost from a free-form
 * parameter map, and a GET that fetches its outcome by boost id.
 */
package com.sylabex.ofo.business.home.boost

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.sylabex.ofo.network.IResult

interface BoostApi {
    @POST("api/sns/v1/ofo/user/boost_exposure")
    suspend fun postBoostExposure(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<BoostStartResult>

    @GET("api/sns/v1/ofo/user/get_boost_exposure_result")
    suspend fun getBoostExposureResult(@Query("boost_id") id: String): IResult<BoostEndResult>
}
