/*
 * Retrofit endpoint declarations for fetching OSS and COS STS tokens and for uploading one image
 * as a multipart part. The token calls return Call objects that the caller must execute or
 * enqueue. uploadImage is a suspend function and must run inside a coroutine.
 */
package com.sylabex.ofo.util

import com.sylabex.ofo.business.user.entity.CosToken
import com.sylabex.ofo.business.user.entity.OssToken
import com.sylabex.ofo.business.user.entity.UploadPicResult
import com.sylabex.ofo.network.IResult
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

internal interface FileUploadApi {
    @GET("api/sns/v1/ofo/oss/get_sts_token")
    fun getOssToken(): Call<IResult<OssToken?>?>

    @GET("api/sns/v1/ofo/cos/get_sts_token")
    fun getCosToken(): Call<IResult<CosToken?>?>

    @Multipart
    @POST("api/sns/v1/ofo/image/upload")
    suspend fun uploadImage(@Part image: MultipartBody.Part): IResult<UploadPicResult?>?
}
