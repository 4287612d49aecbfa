/*
 * Retrofit endpoint that polls the current A/B test vids with a POST request.
 */
package com.sylabex.abtest

import retrofit2.http.POST as ApiPath
import com.sylabex.ofo.network.IResult
import retrofit2.Call

interface AbTestApi {
    @ApiPath("api/sns/v1/ofo/home/polling_vids")
    fun pollingVids(): Call<IResult<AbTestVids>>
}
