/*
 * Retrofit multipart POST, called from a coroutine, that uploads one log part and returns an
 * IResult.
 */
package com.sylabex.ofo.util

import com.sylabex.ofo.network.IResult
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface LogUploadApi {
    @Multipart
    @POST("api/sns/v1/ofo/log/upload")
    suspend fun uploadLog(@Part body: MultipartBody.Part): IResult<Any>
}
