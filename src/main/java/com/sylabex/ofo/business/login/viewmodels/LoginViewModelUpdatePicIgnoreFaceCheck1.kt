/*
 * Compresses an image picked by URI, reads the first compressed file into memory, wraps it as the
 * multipart "image" part, logs an analytics event with its size and network type, then uploads it
 * for party cover detection. The size in kilobytes is written into the caller's FloatRef so later
 * handlers can report it.
 */
package com.sylabex.ofo.business.login.viewmodels

import android.net.Uri
import app.context.AppHelper
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.network.IResult
import com.sylabex.third.luban.d_2
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal suspend fun updatePicIgnoreFaceCheck(model: LoginViewModel, uri: Uri, pictureSize: Ref.FloatRef): IResult<UploadPicResult> {
    try {
        // Compress the picked image, then upload the first resulting file as a multipart part
        val builder = d_2.b(AppHelper.getContext())
        builder.b(uri.path)
        builder.b = true
        val bytes = FileIOUtils.readFile2BytesByStream(builder.a()[0] as File)
        val mediaType = "multipart/form-data".toMediaType()
        val requestBody = RequestBody.create(mediaType, bytes!!)
        val imgMultiPart: MultipartBody.Part = MultipartBody.Part.createFormData("image", uri.path, requestBody)
        // Kilobytes from the part body's length: a 204800-byte body gives 200.0.
        pictureSize.element = (imgMultiPart.body.contentLength().toFloat() / 1024)
        val event = GAEvent("picture")
        event.putString("action", "start_load")
        event.putString("type", NetworkUtils.getNetworkType().name)
        event.putFloat("picture_sizes", pictureSize.element)
        event.putString("campaign", "party_cover")
        event.track()

        return model.userService
            .uploadDetectImage(imgMultiPart, "party_cover", "2", 1)
    } catch (e: IOException) {
        // I/O errors from reading or compressing surface as an unchecked exception with a fixed
        // message.
        throw RuntimeException("file error")
    }
}
