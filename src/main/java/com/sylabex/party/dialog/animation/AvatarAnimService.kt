/*
 * Retrofit endpoints for the party emoji panel: a suspend GET that lists avatar expressions and a
 * POST that buys a mic emoji.
 */
package com.sylabex.party.dialog.animation

import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AvatarAnimService {
    @GET("api/sns/v1/ofo/party/avatar_expressions")
    suspend fun getAvatarExpressions(): IResult<List<AvatarAnim>>


    @POST("api/sns/v1/ofo/virtual_account/buy_mic_emoji")
    suspend fun buyMicEmoji(@Body data: Map<String, String>): IResult<Any?>
}
