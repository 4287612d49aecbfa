/*
 * Retrofit declaration of one GET request for a voice call token. The other user's id and a source
 * go as query parameters, and the reply comes back wrapped in IResult.
 */
package com.sylabex.third.voice

import retrofit2.http.GET
import retrofit2.http.Query
import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult
import com.sylabex.ofo.network.IResult
import retrofit2.Call

interface VoiceCallTokenApi {
    @GET("api/sns/v1/ofo/party/voice_call_token")
    fun fetchVoiceCallToken(
        @Query("other_user_id") otherUserId: String,
        @Query("source") source: String
    ): Call<IResult<VoiceCallTokenResult>>
}
