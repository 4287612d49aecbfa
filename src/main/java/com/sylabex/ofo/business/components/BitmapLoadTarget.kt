/*
 * Passes the result of a Glide bitmap load back to uCrop's callback. Each of the three Glide
 * outcomes logs under the tag "SafeUCropImageEngine" and then calls the listener once. Success
 * passes the bitmap, and a cleared or failed load passes null. SafeCropImageEngine creates one
 * target per request, and uri is used only in log text.
 */
package com.sylabex.ofo.business.components

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.bumptech.glide.request.target.CustomTarget
import com.sylabex.ofo.util.LogUtils
import com.yalantis.ucrop.UCropImageEngine
import com.bumptech.glide.request.transition.Transition

class BitmapLoadTarget (val uri: Uri , val listener: UCropImageEngine.OnCallbackListener) : CustomTarget<Bitmap>() {
	
	
	override fun onLoadCleared(placeholder: Drawable?) {
		val message = arrayOf("load bitmap cleared: uri=$uri")
		val builder = StringBuilder()
		// message has a single part, so the loop only copies it into text when it is not empty.
		for (part in message) {
			if (!TextUtils.isEmpty(part)) {
				builder.append(part)
			}
		}
		val text = builder.toString()
		if (!TextUtils.isEmpty("SafeUCropImageEngine") && !TextUtils.isEmpty(text)) {
			LogUtils.log(3, 2, "SafeUCropImageEngine", text)
		}
		// A cleared load is reported to uCrop with null, the same as a failure.
		listener.onCall(null)
	}

	@Override
	override fun onLoadFailed(errorDrawable: Drawable?) {
		LogUtils.logError("SafeUCropImageEngine","load bitmap failed: uri=$uri")
		listener.onCall(null)
	}
	
	@Override
	override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
		val bitmap = resource
		val message = arrayOf("load bitmap success: uri=$uri, bitmap=${bitmap.width.toString()}x${bitmap.height}")
		val builder = StringBuilder()
		for (part in message) {
			if (!TextUtils.isEmpty(part)) {
				builder.append(part)
			}
		}
		val text = builder.toString()
		if (!TextUtils.isEmpty("SafeUCropImageEngine") && !TextUtils.isEmpty(text)) {
			LogUtils.log(3, 2, "SafeUCropImageEngine", text)
		}
		// The listener receives the Bitmap exactly as Glide decoded it, already limited by the
		// override size in the request.
		listener.onCall(bitmap)
	}
}
