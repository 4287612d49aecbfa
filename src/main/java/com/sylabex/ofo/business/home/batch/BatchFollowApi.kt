package com.sylabex.ofo.business.home.batch

import H8.f_2
import com.sylabex.ofo.network.IResult

interface BatchFollowApi {
    /**
     * No request parameters are sent; the result arrives wrapped in IResult.
     */
    @f_2("api/sns/v1/ofo/follow/batch_follow")
    suspend fun batchFollow(): IResult<BatchResult>
}
