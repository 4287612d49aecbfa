/*
 * A Glide bitmap target that passes the loaded image to n_2.u, and makes the same call with a null
 * bitmap when loading fails. The two constructors choose the mode. Mode 1 holds the push service
 * and the content, with a fixed title and "ofo_app" passed as an argument. Mode 0 holds two
 * Ref.ObjectRef objects whose element values are read only when a callback fires, so assignments
 * made to them after construction are picked up.
 */
package com.sylabex.ofo.business.chat.core

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.work.n_2
import app.context.AppHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.ofo.business.push.OfoFirebaseService
import java.io.Serializable
import kotlin.jvm.internal.Ref

// mode 0: holder and extraText are refs whose elements are read when the image arrives;
// mode 1: holder is the push service and extraText the notification text
class NotificationImageTarget private constructor(
    val mode: Int,
    val holder: Any,
    val title: String,
    val extraText: Serializable?,
    val intent: Intent) : SimpleTarget<Bitmap>() {
    constructor(notify: OfoFirebaseService, content: String, intent: Intent) : this(1, notify, "❤️Couple Online Notification", content, intent)
    /**
     * In mode 0 the fields do not match their names: holder is titleRef, title holds content, and
     * extraText holds channelRef.
     */
    constructor(titleRef: Ref.ObjectRef<*>, content: String, intent: Intent, channelRef: Ref.ObjectRef<*>) : this(0, titleRef, content, channelRef, intent)
    /**
     * On failure the notification call is still made, with null in place of the bitmap.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (mode) {
            0 -> n_2.u(AppHelper.getApplication(),
                                                (holder as Ref.ObjectRef<*>).element as String?, title,
                                                intent,
                                                (extraText as Ref.ObjectRef<*>).element as String,
                                                null)
            else -> n_2.u(holder as OfoFirebaseService, title, extraText as String?,
                                                   intent,
                                                   "ofo_app",
                                                   null)
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (mode) {
            0 -> sendNotification(resource, transition)
            else -> {
                sendNotification(resource, transition)
            }
        }
    }

    /**
     * Mode 0 casts the refs' elements. channelRef's element must be a non-null String, while
     * titleRef's element may be null.
     */
    fun sendNotification(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        when (mode) {
            0 -> n_2.u(AppHelper.getApplication(),
                                                (holder as Ref.ObjectRef<*>).element as String?, title,
                                                intent,
                                                (extraText as Ref.ObjectRef<*>).element as String,
                                                bitmap)
            else -> n_2.u(holder as OfoFirebaseService, title, extraText as String?,
                                                   intent,
                                                   "ofo_app",
                                                   bitmap)
        }
    }
}
