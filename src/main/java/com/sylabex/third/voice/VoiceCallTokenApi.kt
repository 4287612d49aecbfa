package com.sylabex.third.voice

import H8.f_2
import H8.t_2
import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult
import com.sylabex.ofo.network.IResult
import retrofit2.Call

interface VoiceCallTokenApi {
    /**
     * Fetches the voice call token for otherUserId. Both arguments are sent under the names
     * other_user_id and source.
     */
    @f_2("api/sns/v1/ofo/party/voice_call_token")
    fun fetchVoiceCallToken(
        @t_2("other_user_id") otherUserId: String,
        @t_2("source") source: String
    ): Call<IResult<VoiceCallTokenResult>>
}
