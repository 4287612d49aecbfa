/*
 * Glide bitmap target whose two callbacks make the same pair of n_2 calls with the
 * "mic_invitation" key. Each passes the nickname of the UserInfo held in userInfoRef, a string
 * resource, the intent and the PopupQueue notification channel. A failed load passes null in place
 * of a bitmap, while a successful load passes the loaded bitmap. userInfoRef.element must hold a
 * UserInfo, or the cast throws.
 */
package com.sylabex.party.message.handler

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.context.AppHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.PopupQueue
import kotlin.jvm.internal.Ref
import transition.ResourceTransition

class MicInvitationNotifyTarget(
    val userInfoRef: Ref.ObjectRef<*>,
    val intent: Intent
) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        androidx.work.n_2.n("mic_invitation", false)
        androidx.work.n_2.u(
            AppHelper.getApplication(),
            (userInfoRef.element as UserInfo).nickname,
            AppHelper.getApplication().getString(2131887257),
            intent, PopupQueue.getNotificationChannel(), null
        )
    }

    override fun onResourceReady(bitmap: Bitmap, transition: ResourceTransition<in Bitmap>?) {
        androidx.work.n_2.n("mic_invitation", false)
        androidx.work.n_2.u(
            AppHelper.getApplication(),
            (userInfoRef.element as UserInfo).nickname,
            AppHelper.getApplication().getString(2131887257),
            intent, PopupQueue.getNotificationChannel(), bitmap
        )
    }

}
