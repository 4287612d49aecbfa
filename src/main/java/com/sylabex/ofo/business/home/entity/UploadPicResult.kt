/*
 * Holds the result of uploading one photo: the stored file id, which photo it was, and failure
 * details such as code, message and reason.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class UploadPicResult(
        var file_id: String? = null,      // 上传成功的照片的id
        var headable: Boolean = false,
        var reason: String? = null,
        var index: Int = -1,               // 上传的是第几张照片
        var code: Int = 0,
        var errorMsg: String?=null,
        var change_first_photo : Boolean = false, // 是否已更换了第一张照片
        var intercept_type : Int = -1,
        var isGenderSecondCheck : Boolean = false, //是否性别二次检测
        var errorType: Int = -1 // the slot index of a failed upload
): BaseBean
