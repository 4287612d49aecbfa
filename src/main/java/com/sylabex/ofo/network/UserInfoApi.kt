package com.sylabex.ofo.network

import retrofit2.http.Body
import retrofit2.http.POST

/** User facts the conversation list looks up in bulk. */
interface UserInfoApi {
    /** Super-like state of each target user, keyed by user id. */
    @POST("api/sns/v1/ofo/user/super_like_status")
    suspend fun getSuperLikeStatus(@Body targetIds: List<String>): Map<String, Any?>
}
