package com.sylabex.ofo.util

import android.net.Uri
import app.context.AppHelper
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.ImageUploader.Builder.CompressMethod
import com.sylabex.ofo.util.ImageUploader.Builder.UploadMethod
import com.sylabex.third.luban.LubanCompressor
import analytics.Analytics
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The steps of ImageUploader.start and of its OSS/COS result callbacks: compress the picture (Luban),
 * hand the bytes to the caller, upload them the chosen way, and report the result on the main
 * thread. Failure codes: 102 no path, 103 compression gave nothing, 104 the upload failed.
 */
object ImageUploadSteps {

    /**
     * Runs on Dispatchers.IO in a scope no caller lifecycle cancels. The object key is user id, MD5
     * of the local path and the current millis, so every call gives a new key.
     */
    @JvmStatic
    fun start(uri: Uri, compressMethod: CompressMethod, uploadMethod: UploadMethod, callBack: ImageUploadCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            if ((uri.path?.length ?: 0) == 0) {
                RequestHelper.runOnMain({ callBack.onFail(102, "uri path is invalid") }, this)
                return@launch
            }
            val key = LoginModel.currentUser.user_id + "_" + LogUtils.md5(uri.path ?: "") + "_" + System.currentTimeMillis()
            // Taken before compression, so the upload duration includes it.
            val startUploadTime = System.currentTimeMillis()
            val startEvent = Analytics.startEvent("picture", "action", "start", "picture", key)
            startEvent.putString("type", NetworkUtils.getNetworkType().name)
            startEvent.putString("upload_method", uploadMethod.name)
            startEvent.putBoolean("useCosAccelerate", AppConfigManager.getConfig().userCosAccelerate)
            startEvent.putBoolean("useCosAccelerateV2", AppConfigManager.getConfig().useCosAccelerateV2)
            startEvent.track()

            when (compressMethod) {
                CompressMethod.LUBAN -> {
                    // Only an IOException from compression is caught; it is reported as code 103.
                    var tempData: ByteArray? = null
                    try {
                        val luban = LubanCompressor.with(AppHelper.getApplication())
                        luban.load(uri.path)
                        luban.enabled = true
                        // Only the first compressed output is uploaded.
                        tempData = FileIOUtils.readFile2BytesByStream(luban.get()[0])
                    } catch (e: IOException) {
                    }
                    val data = tempData
                    if (data == null) {
                        RequestHelper.runOnMain({ callBack.onFail(103, "data is null after compress") }, this)
                        return@launch
                    }
                    RequestHelper.runOnMain({
                        val esCompress = GAEvent("picture")
                        esCompress.putString("action", "compress")
                        esCompress.putString("picture", key)
                        esCompress.putString("type", NetworkUtils.getNetworkType().name)
                        esCompress.putString("upload_method", uploadMethod.name)
                        esCompress.putLong(System.currentTimeMillis() - startUploadTime, "compress_duration")
                        esCompress.putBoolean("useCosAccelerate", AppConfigManager.getConfig().userCosAccelerate)
                        esCompress.putBoolean("useCosAccelerateV2", AppConfigManager.getConfig().useCosAccelerateV2)
                        esCompress.track()
                        callBack.onBytesReady(data)
                    }, this)

                    when (uploadMethod) {
                        UploadMethod.OSS -> {
                            try {
                                OssUploadCallback.put(key, data, uploadMethod, startUploadTime, callBack)
                            } catch (e: Exception) {
                                failed(callBack, "upload error by OSS, ${e.message}", this)
                            }
                        }

                        UploadMethod.COS -> ImageUploader.uploadToCos(key, data, uploadMethod, callBack, startUploadTime)

                        UploadMethod.OFO, UploadMethod.OFO_COS -> {
                            val avatar = MultipartBody.Part.createFormData(
                                "image",
                                uri.path,
                                RequestBody.Companion.create("multipart/form-data".toMediaType(), data)
                            )
                            LogUtils.logDebug("ImageUploader", "body length: " + avatar.body.contentLength() / 1024.0F)
                            RequestHelper.request(this, {
                                RequestHelper.api.create(FileUploadApi::class.java).uploadImage(avatar)
                                    ?: throw IOException("empty upload answer")
                            }, { uploadPicResult ->
                                // The server's fileid ("" when missing) is the result, not the local key.
                                RequestHelper.runOnMain({
                                    CosUploadCallback.report(key, uploadMethod, System.currentTimeMillis() - startUploadTime)
                                    callBack.onSuccess(UploadImageInfo(uploadPicResult?.fileid ?: ""))
                                }, this)
                            }, { litNetError ->
                                if (uploadMethod == UploadMethod.OFO_COS) {
                                    // Falls back to a direct COS upload, with the same key and start time.
                                    LogUtils.logError("ImageUploader", "upload error by OFO_COS: ${litNetError.message}")
                                    ImageUploader.uploadToCos(key, data, uploadMethod, callBack, startUploadTime)
                                } else {
                                    failed(callBack, "upload error by OFO, ${litNetError.message}", this)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /** An OSS/COS upload under [key] succeeded: report it and hand the key on, on the main thread. */
    @JvmStatic
    fun uploaded(key: String, uploadMethod: UploadMethod, startTime: Long, callBack: ImageUploadCallback, owner: Any?) {
        RequestHelper.runOnMain({
            CosUploadCallback.report(key, uploadMethod, System.currentTimeMillis() - startTime)
            callBack.onSuccess(UploadImageInfo(key))
        }, owner)
    }

    /** An upload failed: code 104 with [message], on the main thread. */
    @JvmStatic
    fun failed(callBack: ImageUploadCallback, message: String, owner: Any?) {
        RequestHelper.runOnMain({ callBack.onFail(104, message) }, owner)
    }
}
