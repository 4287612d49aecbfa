/*
 * Declares the GET call that returns the list of offline resources to prefetch.
 */
package com.sylabex.multiple.web

import retrofit2.http.GET
import com.sylabex.ofo.network.IResult

interface WebOfflineApi {
  @GET("api/sns/v1/ofo/resources/prefetch")
  suspend fun prefetch(): IResult<List<WebOfflineEntity>>
}
