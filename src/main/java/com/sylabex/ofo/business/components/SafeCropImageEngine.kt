/*
 * A single shared object that loads images for uCrop through Glide. The preview overload fills an
 * ImageView at a fixed 180x180. The bitmap overload asks for a bitmap bounded by uCrop's maxWidth
 * and maxHeight and hands it to a new BitmapLoadTarget, which reports the bitmap, or null, to
 * uCrop's listener. Both overloads log the request first.
 */
package com.sylabex.ofo.business.components

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sylabex.ofo.util.LogUtils
import com.yalantis.ucrop.UCropImageEngine

object SafeCropImageEngine :  UCropImageEngine {
	override fun loadImage(context: Context, url: String, imageView: ImageView) {
		val message = arrayOf("load preview: $url")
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
		// The preview size is fixed at 180x180, whatever size the ImageView has.
		Glide.with(context).load(url).override(180, 180)
			.into(imageView)
	}

	@Override
	override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int,
		call: UCropImageEngine.OnCallbackListener) {
		val message = arrayOf("load bitmap start: uri=$url, size=${maxWidth}x${maxHeight}")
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
		// override sets the decode size. Without it, the no-argument CustomTarget would request
		// the bitmap at its original size.
		val request = Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url)
		request.into(BitmapLoadTarget(url, call))
	}
}
