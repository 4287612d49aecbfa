package com.sylabex.ofo.business.home.boost

import H8.a
import H8.f_2
import H8.o_2
import H8.t_2

import com.sylabex.ofo.network.IResult

interface BoostApi {
    /**
     * The boost_id in the returned result is the id getBoostExposureResult takes.
     */
    @o_2("api/sns/v1/ofo/user/boost_exposure")
    suspend fun postBoostExposure(@a params: Map<String, @JvmSuppressWildcards Any>): IResult<BoostStartResult>

    @f_2("api/sns/v1/ofo/user/get_boost_exposure_result")
    suspend fun getBoostExposureResult(@t_2("boost_id") id: String): IResult<BoostEndResult>
}
