/*
 * Turns one image upload's callbacks into a single resumption of a coroutine waiting on a report
 * picture. onBytesReady stores the size in sizeRef and sends a "start_load" analytics event.
 * onSuccess copies that stored size into imageInfo, so it reads whatever sizeRef held last. Both
 * outcomes resume with Result.success and the same imageInfo object, so callers tell a failure
 * apart by its empty uploadUrl and its message.
 */
package com.sylabex.ofo.business.home.report

import com.blankj.utilcode.util.NetworkUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.util.ImageUploadCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ReportImageUploadCallback(
    val sizeRef: Ref.FloatRef,
    val imageInfo: ReportImageInfo,
    val continuation: CancellableContinuation<ReportImageInfo>
) : ImageUploadCallback {

    override fun onBytesReady(byteArray: ByteArray) {
        // Picture size in kilobytes
        val size = byteArray.size / 1024.0f
        val ref = this.sizeRef
        ref.element = size
        val event = androidx.core.app.k_2.f("picture", "action", "start_load")
        event.putString("type", NetworkUtils.getNetworkType().name)
        event.putString("load_type", ConfigValues.getString("upload_img_method_v3", "server"))
        event.putFloat("picture_sizes", ref.element)
        event.putString("campaign", "report")
        event.send()
    }

    override fun onFail(code: Int, message: String) {
        val info = this.imageInfo
        info.message = message
        info.uploadUrl = ""
        continuation.resumeWith(Result.success(info))
    }

    override fun onSuccess(uploadImageInfo: UploadImageInfo) {
        val url = uploadImageInfo.url
        val info = this.imageInfo
        info.uploadUrl = url
        info.pictureSize = sizeRef.element
        continuation.resumeWith(Result.success(info))
    }
}
