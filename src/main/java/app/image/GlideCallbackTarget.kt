/*
 * A Glide target whose meaning depends on mode. In mode 0, data holds a function that receives the
 * loaded resource, and callback receives the placeholder when the load is cleared. In other modes,
 * data is the preload URL string, and each outcome is logged under the GlideUtils tag. Mode 1
 * passes null to callback on failure, and any non-zero mode passes the File on success.
 */
package app.image

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.ofo.util.LogUtils
import com.bumptech.glide.load.DataSource
import java.io.File

class GlideCallbackTarget<T : Any>(
    private val mode: Int,
    private val data: Any?,
    private val callback: ((Any?) -> Unit)?
) : CustomTarget<T>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        when (mode) {
            0 -> callback?.invoke(placeholder)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (mode) {
            1 -> {
                ("preload image fail, url: " + (data as String?)).let {
                    writeLog(it)
                }
                callback?.invoke(null)
            }
            else -> super.onLoadFailed(errorDrawable)
        }
    }

    // Glide hands no data source to a target, so mode 0's callback gets none.
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        when (mode) {
            0 -> (data as ((Any, DataSource?) -> Unit)?)?.invoke(resource, null)
            else -> {
                // Any non-zero mode assumes the request was made for a File, so another resource
                // type throws ClassCastException here.
                val file = resource as File
                ("preload image success, url: " + (data as String?)).let {
                    writeLog(it)
                }
                callback?.invoke(file)
            }
        }
    }

    /**
     * Null-free but empty text produces no log line, because both checks must see a non-empty
     * message before LogUtils.log is called.
     */
    private fun writeLog(text: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(text)) {
            builder.append(text)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("GlideUtils") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "GlideUtils", message)
        }
    }

}
