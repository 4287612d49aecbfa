/*
 * Compresses a local image with Luban on an IO coroutine, then uploads the bytes to Alibaba OSS,
 * to the app's own server, to Tencent COS, or to the server with COS as a fallback. start builds a
 * per-upload object key, tracks a start event, compresses, hands the bytes to onBytesReady and
 * then branches on UploadMethod. Every result reaches the ImageUploadCallback through
 * RequestHelper.runOnMain, with failure codes 102 (empty path), 103 (no compressed data) and 104
 * (upload error). ossClient is built on the first OSS upload and then reused. cosService is built
 * on the first COS upload.
 */
package com.sylabex.ofo.util

import android.net.Uri
import android.text.TextUtils
import app.context.AppHelper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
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
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest as CosPutObjectRequest
import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.IOException

object ImageUploader {

    /**
     * Read once, when the object is first initialised, so later config changes do not reach this
     * bucket name.
     */
    private val ossBucket = AppConfigManager.getConfig().aliOssBucketHk
    /**
     * Stays null until the first OSS upload, then holds the client that every later OSS upload
     * reuses.
     */
    private var ossClient: OSS? = null
    /**
     * Like ossBucket, read once, when the object is first initialised.
     */
    private val cosBucket = AppConfigManager.getConfig().cosBucket
    /**
     * Built on its first use in uploadToCos with a default CosXmlServiceConfig. The same service
     * then serves every later COS upload.
     */
    private val cosService: CosXmlService by lazy {
        CosXmlService(AppHelper.getApplication(), CosXmlServiceConfig.Builder().builder())
    }

    /**
     * Tracks the "end" event for a finished upload. For OSS and COS, fileId is the key, so it
     * matches the id of the start event. For the server path it is the server's fileid, which may
     * differ from the key.
     */
    private fun reportUploadAnalytics(
        fileId: String,
        uploadMethod: String,
        duration: Long
    ) {
        val event = Analytics.startEvent("picture", "action", "end", "picture", fileId)
        event.putString("type", NetworkUtils.getNetworkType().name)
        event.putString("upload_method", uploadMethod)
        // putLong takes the value first and the field name second, the reverse of putString and
        // putBoolean.
        event.putLong(duration, "upload_duration")
        event.putBoolean(
            "useCosAccelerate",
            AppConfigManager.getConfig().userCosAccelerate
        )
        event.putBoolean(
            "useCosAccelerateV2",
            AppConfigManager.getConfig().useCosAccelerateV2
        )
        event.track()
    }

    // Joins the non-empty message parts and prints them at debug level
    private inline fun logDebug(tag: String, vararg message: String) {
        // For example, parts "body length: " and "12.5" join into "body length: 12.5". Empty parts
        // are skipped.
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        // Nothing is printed if the tag is empty or if every part was empty.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            printLog(3, 2, tag, text)
        }
    }

    /**
     * Has an internal constructor and serves only as a namespace for the two enums used by start.
     */
    open class Builder internal constructor() {

        /**
         * Each value picks one branch of the upload switch in start. OFO_COS tries the server
         * first and retries on COS if that fails.
         */
        enum class UploadMethod {
            OSS,
            OFO,
            COS,
            OFO_COS
        }

        /**
         * LUBAN is the only value, so the compression switch in start has a single branch.
         */
        enum class CompressMethod {
            LUBAN //鲁班压缩
        }
    }

    /**
     * Returns at once. All work runs in a new CoroutineScope on Dispatchers.IO, and the outcome
     * comes back only through callBack.
     */
    fun start(
        uri: Uri,
        uploadMethod: UploadMethod,
        compressMethod: CompressMethod,
        callBack: ImageUploadCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The elvis operator binds tighter than ==, so a null path and an empty path both end
            // here with code 102.
            if (uri.path?.length ?: 0 == 0) {
                RequestHelper.runOnMain(
                    {
                        callBack.onFail(
                            102,
                            "uri path is invalid"
                        )
                    }, this
                )

                return@launch
            }

            // Combines the user id, the value md5 returns for the path and the current millis, for
            // example "42_<md5>_<millis>". The millis keep two uploads of the same file apart.
            // This string is the object name on OSS and COS and the id of every analytics event.
            val key =
                LoginModel.currentUser.user_id.toString() + "_" + md5(uri.path ?: "") + "_" + System.currentTimeMillis()
            // Taken before compression, so each reported upload_duration includes compression time
            // as well as the network transfer.
            val startUploadTime = System.currentTimeMillis()
            val startEvent = Analytics.startEvent("picture", "action", "start", "picture", key)
            startEvent.putString("type", NetworkUtils.getNetworkType().name)
            startEvent.putString("upload_method", uploadMethod.name)
            startEvent.putBoolean(
                "useCosAccelerate",
                AppConfigManager.getConfig().userCosAccelerate
            )
            startEvent.putBoolean(
                "useCosAccelerateV2",
                AppConfigManager.getConfig().useCosAccelerateV2
            )
            startEvent.track()

            when (compressMethod) {
                CompressMethod.LUBAN -> {
                    var tempData: ByteArray? = null
                    try {
                        val luban =
                            LubanCompressor.with(
                                AppHelper.getApplication()
                            )
                        // Loads the file by its path. enabled must be true for get() to compress
                        // rather than pass the file through.
                        luban.load(uri.path)
                        luban.enabled = true
                        // Reads the first output file of the compressor into memory. An
                        // IOException here leaves tempData null.
                        tempData = FileIOUtils.readFile2BytesByStream(luban.get()[0])
                    } catch (e: IOException) {
                    }

                    // Covers both a thrown IOException and a null result from the read, and
                    // reports code 103 before any upload starts.
                    if (tempData == null) {
                        RequestHelper.runOnMain(
                            {
                                callBack.onFail(
                                    103,
                                    "data is null after compress"
                                )
                            }, this
                        )

                        return@launch
                    }

                    // Runs before the upload starts, so the caller receives the compressed bytes
                    // even if the upload later fails. compress_duration is measured when this
                    // block runs, not when compression ended.
                    RequestHelper.runOnMain(
                        {
                            val esCompress =
                                GAEvent("picture")
                            esCompress.putString("action", "compress")
                            esCompress.putString("picture", key)
                            esCompress.putString("type", NetworkUtils.getNetworkType().name)
                            esCompress.putString("upload_method", uploadMethod.name)
                            esCompress.putLong(
                                System.currentTimeMillis() - startUploadTime,
                                "compress_duration"
                            )
                            esCompress.putBoolean(
                                "useCosAccelerate",
                                AppConfigManager.getConfig().userCosAccelerate
                            )
                            esCompress.putBoolean(
                                "useCosAccelerateV2",
                                AppConfigManager.getConfig().useCosAccelerateV2
                            )
                            esCompress.track()

                            callBack.onBytesReady(tempData)
                        }, this
                    )

                    when (uploadMethod) {
                        UploadMethod.OSS -> {
                            // Stores the bytes under the key in the configured OSS bucket.
                            val put =
                                PutObjectRequest(ossBucket, key, tempData)
                            try {
                                // The client is created with the Hong Kong endpoint and an
                                // OssCredentialProvider only on the first OSS upload.
                                if (ossClient == null) {
                                    val credentialProvider = OssCredentialProvider()
                                    ossClient = OSSClient(
                                        AppHelper.getApplication(),
                                        "https://oss-cn-hongkong.aliyuncs.com",
                                        credentialProvider
                                    )
                                }

                                // Only queues the upload. The result arrives later in one of the
                                // two overrides below.
                                ossClient?.asyncPutObject(
                                    put,
                                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                        override fun onSuccess(
                                            request: PutObjectRequest?,
                                            result: PutObjectResult?
                                        ) {
                                            RequestHelper.runOnMain(
                                                {
                                                    // The key doubles as the returned file id, because
                                                    // it is the object name just written.
                                                    reportUploadAnalytics(
                                                        key,
                                                        uploadMethod.name,
                                                        System.currentTimeMillis() - startUploadTime
                                                    )
                                                    callBack.onSuccess(UploadImageInfo(key))
                                                }, this
                                            )
                                        }

                                        override fun onFailure(
                                            request: PutObjectRequest?,
                                            clientException: ClientException?,
                                            serviceException: ServiceException?
                                        ) {
                                            // When both exceptions are present, the client
                                            // exception's message is the one reported.
                                            if (clientException != null) {
                                                RequestHelper.runOnMain(
                                                    {
                                                        callBack.onFail(
                                                            104,
                                                            "upload error by OSS, clientException: ${clientException.message}"
                                                        )
                                                    }, this
                                                )
                                            } else if (serviceException != null) {
                                                RequestHelper.runOnMain(
                                                    {
                                                        callBack.onFail(
                                                            104,
                                                            "upload error by OSS, serviceException: ${serviceException.message}"
                                                        )
                                                    }, this
                                                )
                                            }
                                        }
                                    }
                                )
                            } catch (e: Exception) {
                                // Catches exceptions thrown while building the client or queueing
                                // the request, as opposed to upload failures delivered to
                                // onFailure.
                                RequestHelper.runOnMain(
                                    {
                                        callBack.onFail(
                                            104,
                                            "upload error by OSS, ${e.message}"
                                        )
                                    }, this
                                )
                            }
                        }

                        UploadMethod.OFO -> {
                            // The compressed bytes become the body of a multipart part in the
                            // "image" form field, with the local path as its filename.
                            val file =
                                RequestBody.Companion.create(
                                    "multipart/form-data".toMediaType(),
                                    tempData
                                )
                            val avatar = MultipartBody.Part.createFormData(
                                "image",
                                uri.path,
                                file
                            )
                            // Size in kilobytes for the debug log, for example 204800 bytes gives
                            // 200.0.
                            val lengthKb = avatar.body.contentLength() / 1024.0F
                            logDebug("ImageUploader", "body length: ${lengthKb}")
                            // RequestHelper.request runs the uploadPic call, then calls either the
                            // success lambda with the parsed result or the error lambda with the
                            // error.
                            RequestHelper.request(this, {
                                RequestHelper.api.create(UploadService::class.java).uploadPic(
                                    avatar
                                )
                            }, { uploadPicResult ->
                                RequestHelper.runOnMain(
                                    {
                                        reportUploadAnalytics(key, uploadMethod.name, System.currentTimeMillis() - startUploadTime)
                                        // Unlike the OSS and COS branches, the id comes from the
                                        // server's response rather than from the key. A null
                                        // fileid becomes an empty string.
                                        callBack.onSuccess(UploadImageInfo(uploadPicResult.fileid ?: ""))
                                    }, this
                                )
                            }, { litNetError ->
                                RequestHelper.runOnMain(
                                    {
                                        callBack.onFail(
                                            104,
                                            "upload error by OFO, ${litNetError.message}"
                                        )
                                    }, this
                                )
                            }
                            )
                        }

                        // Uses the same key and start time as the other branches, so COS analytics
                        // line up with the start event.
                        UploadMethod.COS -> {
                            uploadToCos(
                                key,
                                tempData,
                                uploadMethod,
                                callBack,
                                startUploadTime
                            )
                        }

                        UploadMethod.OFO_COS -> {
                            // Builds the same multipart body as the OFO branch. Only the error
                            // handling differs.
                            val file =
                                RequestBody.Companion.create(
                                    "multipart/form-data".toMediaType(),
                                    tempData
                                )
                            val avatar = MultipartBody.Part.createFormData(
                                "image",
                                uri.path,
                                file
                            )
                            val lengthKb = avatar.body.contentLength() / 1024.0F
                            logDebug("ImageUploader", "body length: $lengthKb")
                            RequestHelper.request(this, {
                                RequestHelper.api.create(UploadService::class.java).uploadPic(
                                    avatar
                                )
                            }, { uploadPicResult ->
                                RequestHelper.runOnMain(
                                    {
                                        // A server success ends the flow here, and COS is not
                                        // contacted.
                                        reportUploadAnalytics(key, uploadMethod.name, System.currentTimeMillis() - startUploadTime)
                                        callBack.onSuccess(UploadImageInfo(uploadPicResult.fileid ?: ""))
                                    }, this
                                )
                            }, { litNetError ->
                                // Falls back to a direct COS upload when the server upload fails
                                logError("ImageUploader", "upload error by OFO_COS: ${litNetError.message}")
                                // The retry reuses the same key and start time, so the reported
                                // duration spans both attempts. The analytics still label it
                                // OFO_COS.
                                uploadToCos(key, tempData, uploadMethod, callBack, startUploadTime)
                            }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes data to cosBucket under key and reports the key as the file id on success. Callers
     * must supply the startUploadTime taken before compression, because the reported duration is
     * measured from it.
     */
    fun uploadToCos(
        key: String,
        data: ByteArray,
        uploadMethod: UploadMethod,
        callBack: ImageUploadCallback,
        startUploadTime: Long
    ) {
        val put = CosPutObjectRequest(cosBucket, key, data)
        // Starts the upload and returns. The first use here builds cosService.
        cosService.putObjectAsync(put, object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                RequestHelper.runOnMain(
                    {
                        // upload_duration is counted from the caller's start time, not from when
                        // this COS request began.
                        reportUploadAnalytics(key, uploadMethod.name, System.currentTimeMillis() - startUploadTime)
                        callBack.onSuccess(UploadImageInfo(key))
                    }, this
                )
            }

            override fun onFail(
                request: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // As in the OSS branch, a client exception takes precedence over a service
                // exception in the 104 message.
                if (clientException != null) {
                    RequestHelper.runOnMain(
                        {
                            callBack.onFail(
                                104,
                                "upload error by COS, clientException: ${clientException.message}"
                            )
                        }, this
                    )
                } else if (serviceException != null) {
                    RequestHelper.runOnMain(
                        {
                            callBack.onFail(
                                104,
                                "upload error by COS, serviceException: ${serviceException.message}"
                            )
                        }, this
                    )
                }
            }
        })
    }
}
