/*
 * Retrofit API for the text check; RiskControlChecker treats a result equal to "success" as
 * passing.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.POST

interface RiskControlApi {
  @POST("/toprizz/api/chat/check_text")
  suspend fun checkText(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<String>
}
