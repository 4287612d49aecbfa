package com.sylabex.party.avatar

import com.sylabex.ofo.network.IResult
import okhttp3.MultipartBody

/**
 * Suspend calls that return IResult wrappers. The map-bodied calls take free-form key/value
 * parameters.
 */
interface AvatarApiService {

    /**
     * Shares its path with uploadPhotoById. This method sends the image part, while the other
     * names the photo by fileid.
     */
    @H8.o_2("api/sns/v1/ofo/avatar/upload_photo")
    @H8.l_2
    suspend fun uploadPhoto(
        @H8.q_2 image: MultipartBody.Part,
        @H8.t_2("style") style: Int
    ): IResult<AvatarUploadResult>

    @H8.o_2("api/sns/v1/ofo/avatar/upload_photo")
    suspend fun uploadPhotoById(
        @H8.t_2("fileid") fileid: String,
        @H8.t_2("style") style: Int
    ): IResult<AvatarUploadResult>

    @H8.f_2("api/sns/v1/ofo/avatar/manga_avatar_settings")
    suspend fun getMangaAvatarSettings(): IResult<MangaAvatarSettings>

    /**
     * page_num and page_size are passed through unchanged. Their base and limits are not set here.
     */
    @H8.f_2("api/sns/v1/ofo/avatar/manga_avatar_history")
    suspend fun getMangaAvatarHistory(
        @H8.t_2("page_num") pageNum: Int,
        @H8.t_2("page_size") pageSize: Int
    ): IResult<List<AvatarHistoryInfo>>

    @H8.o_2("api/sns/v1/ofo/avatar/buy_manga_avatar")
    suspend fun buyMangaAvatar(
        @H8.a params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Boolean>

    @H8.f_2("api/sns/v1/ofo/avatar/get_avatar_status")
    suspend fun getAvatarStatus(): IResult<AvatarStatus>

    @H8.o_2("api/sns/v1/ofo/avatar/update_avatar_status")
    suspend fun updateAvatarStatus(
        @H8.a params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Any>

    @H8.f_2("api/sns/v1/ofo/avatar/debug_avatar_push")
    suspend fun debugAvatarPush(): IResult<Any>

    @H8.o_2("api/sns/v1/ofo/virtual_user/like_avatar")
    suspend fun likeAvatar(
        @H8.a params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Any>

    @H8.o_2("api/sns/v1/ofo/virtual_user/unlike_avatar")
    suspend fun unlikeAvatar(
        @H8.a params: Map<String, @JvmSuppressWildcards Any?>
    ): IResult<Any>
}
