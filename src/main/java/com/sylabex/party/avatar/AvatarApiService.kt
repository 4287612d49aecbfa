/*
 * Declares the Retrofit endpoints for the avatar feature as suspend functions, each returning its
 * payload wrapped in IResult. A photo goes up either as a multipart image part or by an existing
 * file id, both with a style query. The other calls read settings, status and paged history, or
 * post a map body to buy, update status, like or unlike.
 */
package com.sylabex.party.avatar

import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import okhttp3.MultipartBody

interface AvatarApiService {

    @POST("api/sns/v1/ofo/avatar/upload_photo")
    @Multipart
    suspend fun uploadPhoto(
        @Part image: MultipartBody.Part,
        @Query("style") style: Int
    ): IResult<AvatarUploadResult>

    @POST("api/sns/v1/ofo/avatar/upload_photo")
    suspend fun uploadPhotoById(
        @Query("fileid") fileid: String,
        @Query("style") style: Int
    ): IResult<AvatarUploadResult>

    @GET("api/sns/v1/ofo/avatar/manga_avatar_settings")
    suspend fun getMangaAvatarSettings(): IResult<MangaAvatarSettings>

    @GET("api/sns/v1/ofo/avatar/manga_avatar_history")
    suspend fun getMangaAvatarHistory(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<List<AvatarHistoryInfo>>

    @POST("api/sns/v1/ofo/avatar/buy_manga_avatar")
    suspend fun buyMangaAvatar(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Boolean>

    @GET("api/sns/v1/ofo/avatar/get_avatar_status")
    suspend fun getAvatarStatus(): IResult<AvatarStatus>

    @POST("api/sns/v1/ofo/avatar/update_avatar_status")
    suspend fun updateAvatarStatus(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Any>

    @GET("api/sns/v1/ofo/avatar/debug_avatar_push")
    suspend fun debugAvatarPush(): IResult<Any>

    @POST("api/sns/v1/ofo/virtual_user/like_avatar")
    suspend fun likeAvatar(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Any>

    @POST("api/sns/v1/ofo/virtual_user/unlike_avatar")
    suspend fun unlikeAvatar(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Any>
}
