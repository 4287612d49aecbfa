/*
 * Glide target that, when an image load ends either way, passes the stored title, content, intent
 * and channel id on to n_2.u; the two callbacks differ only in the final bitmap argument.
 */
package com.sylabex.ofo.business.push

import imaging.ImageTransition
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.work.n_2
import com.bumptech.glide.request.target.SimpleTarget

class NotificationBitmapTarget(
    private val service: OfoFirebaseService,
    private val title: String?,
    private val content: String?,
    private val intent: Intent,
    private val channelId: String
) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A failed load still reaches n_2.u, with a null bitmap.
        n_2.u(service, title, content, intent, channelId, null)
    }

    override fun onResourceReady(bitmap: Bitmap, transition: ImageTransition<in Bitmap>?) {
        n_2.u(service, title, content, intent, channelId, bitmap)
    }
}
