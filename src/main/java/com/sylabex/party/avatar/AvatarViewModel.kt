/*
 * Holds the avatar screen's state and turns each user action into a request to AvatarApiService,
 * run through requestWithResult from LitViewModel. Most methods write the server result, or a
 * value built from the call's arguments, into one of the MutableLiveData fields that observers
 * read; changeAvatarStatus and debug write nothing. Both uploadAvatar overloads feed
 * avatarUploadResult and log a load_success GAEvent. The Uri overload first compresses the picture
 * with Luban, wraps it as a multipart part and logs start_load before uploading. No state is
 * shared between methods beyond these LiveData fields.
 */
package com.sylabex.party.avatar

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.context.AppHelper
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.LikeAvatarBean
import com.sylabex.ofo.vm.LitViewModel
import top.zibin.luban.Luban
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 自定义头像VM
 */
class AvatarViewModel internal constructor(private val service: AvatarApiService) : LitViewModel() {

    /**
     * 通知展示点亮头像
     */
    val pendingAvatar = MutableLiveData<Any>()


    /**
     * 设置
     */
    val mangaAvatarSettings = MutableLiveData<MangaAvatarSettings>()

    /**
     * 上传结果
     */
    val avatarUploadResult = MutableLiveData<AvatarUploadResult>()

    /**
     * Written only by getAvatarStatus, with the service result unchanged.
     */
    val avatarStatus = MutableLiveData<AvatarStatus>()

    /**
     * 历史记录
     */
    val avatarHistory = MutableLiveData<AvatarHistoryResult>()


    /**
     * 购买结果
     */
    val buyResult = MutableLiveData<Boolean>()


    /**
     * 点赞结果
     */
    val likeResult = MutableLiveData<LikeAvatarBean>()

    /**
     * 取消点赞结果
     */
    val unlikeResult = MutableLiveData<LikeAvatarBean>()


    /** Set when the user asks to pick a gallery photo as the avatar; the avatar sheet starts the picker. */
    val choosePhotoEvent = MutableLiveData<Boolean>()

    /**
     * LiveData.setValue must run on the main thread, and each call sets true again, so observers
     * are notified on every call.
     */
    fun choosePhoto() {
        choosePhotoEvent.value = true
    }

    fun getAvatarStatus() {
        requestWithResult({
            service.getAvatarStatus()
        }, {
            avatarStatus.value = it
        })
    }

    /**
     * On success the posted LikeAvatarBean is built from the arguments, not from the server
     * response; its other fields are fixed at null, 0 and false.
     */
    fun likeAvatar(avatar: String, target_user_id: String) {
        requestWithResult({
            service.likeAvatar(mapOf("avatar" to avatar, "target_user_id" to target_user_id))
        }, {
            likeResult.value = LikeAvatarBean(target_user_id, null, 0, avatar, false)
        })
    }

    /**
     * Mirrors likeAvatar but posts to unlikeResult, with the same fixed fields.
     */
    fun unlikeAvatar(avatar: String, target_user_id: String) {
        requestWithResult({
            service.unlikeAvatar(mapOf("avatar" to avatar, "target_user_id" to target_user_id))
        }, {
            unlikeResult.value = LikeAvatarBean(target_user_id, null, 0, avatar, false)
        })
    }


    /**
     * Uploads by an existing file id, so no compression happens and no start_load event is logged,
     * only load_success.
     */
    fun uploadAvatar(style: Int, fileid: String) {
        requestWithResult({
            service.uploadPhotoById(fileid, style)
        }, {
            avatarUploadResult.value = it
            GAEvent("virtual_picture").apply {
                putString("action", "load_success")
                putString("campaign", "avatar")
            }.track()
        })
    }

    fun uploadAvatar(uri: Uri, style: Int) {
        requestWithResult(
            {
                // Luban's get() compresses synchronously and the first file is taken. An empty
                // result makes [0] throw IndexOutOfBoundsException, which the IOException handler
                // does not catch.
                try {
                    val file = Luban.with(AppHelper.getApplication())
                        .load(uri.path)
                        .setFocusAlpha(true)
                        .get()[0]
                    val bytes = FileIOUtils.readFile2BytesByStream(file)
                    // A null from FileIOUtils.readFile2BytesByStream fails here with a NullPointerException, which the
                    // IOException handler does not catch.
                    val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), bytes!!)
                    // The form field is named "image" and uri.path is sent as the file name.
                    val part = MultipartBody.Part.createFormData("image", uri.path, requestBody)
                    // size in KB
                    val pictureSize = part.body.contentLength() / 1024f
                    GAEvent("virtual_picture").apply {
                        putString("action", "start_load")
                        putString("type", NetworkUtils.getNetworkType().name)
                        putFloat("picture_sizes", pictureSize)
                        putString("campaign", "avatar")
                    }.track()
                    service.uploadPhoto(part, style)
                } catch (e: IOException) {
                    // Any IOException from compressing or reading becomes a RuntimeException with
                    // the message "file error", and the original exception is not attached as its
                    // cause.
                    throw RuntimeException("file error")
                }
            },
            {
                avatarUploadResult.value = it
                GAEvent("virtual_picture").apply {
                    putString("action", "load_success")
                    putString("campaign", "avatar")
                }.track()
            }
        )
    }


    /**
     * The success result is ignored and no LiveData changes, so callers cannot observe the outcome
     * here.
     */
    fun changeAvatarStatus(productId: String) {
        requestWithResult(
            {
                service.updateAvatarStatus(HashMap<String, Any>().apply {
                    this["product_id"] = productId
                })
            },
            {
                //no op
            }
        )
    }


    /**
     * 购买头像
     */
    fun buyMangaAvatar(productId: String, days: Int) {
        // Success posts true and failure posts false, so observers of buyResult see either
        // outcome.
        requestWithResult(
            {
                service.buyMangaAvatar(HashMap<String, Any>().apply {
                    this["product_id"] = productId
                    this["days"] = days
                })
            },
            {
                buyResult.value = true
            },
            {
                buyResult.value = false
            }
        )
    }


    /**
     * 上报推送
     */
    fun debug() {
        // Both success and failure are ignored, so the request's only effect is on the server.
        requestWithResult(
            {
                service.debugAvatarPush()
            },
            {
                //no op
            },
            {
                //no op
            }
        )
    }


    /**
     * loadMore passes through unchanged in both cases. Success stores a mutable copy of the list
     * with null in the second slot. Failure stores the failure value there with an empty list.
     */
    fun getMangaAvatarHistory(pageNum: Int, pageSize: Int, loadMore: Boolean) {
        requestWithResult(
            {
                service.getMangaAvatarHistory(pageNum, pageSize)
            },
            {
                avatarHistory.value = AvatarHistoryResult(loadMore, null, it.toMutableList())
            },
            {
                avatarHistory.value = AvatarHistoryResult(loadMore, it, mutableListOf())
            }
        )
    }

    /**
     * Only success is handled; on failure mangaAvatarSettings keeps its previous value.
     */
    fun getMangaAvatarSettings() {
        requestWithResult(
            {
                service.getMangaAvatarSettings()
            },
            {
                mangaAvatarSettings.value = it
            }
        )
    }


}
