/*
 * Handles taps on push notifications and always reports the tap as handled. It first cancels the
 * tapped notification by its numeric id and, when there is push data, stores the push id for voice
 * calls. It then chooses where to go by RongCloudManager.connectionState. In state 3, push data
 * opens MainActivity, while no push data opens the conversation screen for the target. In any
 * other state, MainActivity opens with conversation type, target, page "im" and the push fields as
 * extras. Arrival is recorded before a notification shows; the other callbacks do nothing.
 */
package com.sylabex.ofo.business.chat.core

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.third.voice.VoiceCallManager
import app.context.AppHelper
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushNotificationMessage
import java.util.Locale

class ChatPushEventListener : PushEventListener {
    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        message: PushNotificationMessage?
    ): Boolean {
        val application = AppHelper.getApplication()
        val notificationId = message?.notificationId
        if (notificationId != null && notificationId.isNotEmpty()) {
            val nm = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                // A non-numeric id makes toInt throw; the exception is caught and printed, and
                // routing continues.
                nm.cancel(notificationId.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A null or empty pushData skips this, so the shared tag keeps its earlier value.
        if (message?.pushData?.isNotEmpty() == true) {
            VoiceCallManager.sharedTag = message.pushId
        }

        if (RongCloudManager.connectionState == 3) {
            if (message?.pushData?.isNotEmpty() == true) {
                // Push data takes priority over the conversation target in this state, and none of
                // the message's fields are passed on.
                val intent = Intent(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val mApplication = AppHelper.getApplication()
                mApplication.startActivity(intent)
                return true
            }

            val intent = Intent(AppHelper.getApplication(), OfoConversationActivity::class.java)
            intent.putExtra("from", "notificationClick")
            intent.putExtra("targetId", message?.targetId)
            intent.putExtra("pushId", message?.pushId)
            // The type is sent as its enum name in lower case, or null when the message or its
            // type is missing.
            intent.putExtra("ConversationType", message?.conversationType?.name?.lowercase(Locale.getDefault()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppHelper.getApplication().startActivity(intent)
            return true
        }
        val intent = Intent(context, MainActivity::class.java)
        // In this branch the target is passed as "gened_id" together with page "im", leaving
        // MainActivity to open the chat.
        intent.putExtra("conversationType", message!!.conversationType.name.lowercase(Locale.getDefault()))
        intent.putExtra("gened_id", message.targetId)
        intent.putExtra("page", "im")
        intent.putExtra("pushId", message.pushId)
        intent.putExtra("pushData", message.pushData)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val mApplication = AppHelper.getApplication()
        mApplication.startActivity(intent)
        return true
    }

    override fun preNotificationMessageArrived(context: Context?, pushType: PushType?, message: PushNotificationMessage?): Boolean {
        // Logs the arrival through the push client and leaves the message unchanged.
        RongPushClient.recordPushArriveEvent(context, pushType, message)
        return false
    }

    override fun onTokenReceived(pushType: PushType?, token: String?) {}

    override fun afterNotificationMessageArrived(context: Context?, pushType: PushType?, message: PushNotificationMessage?) {}

    override fun onTokenReportResult(reportType: PushType?, code: Int, finalType: PushType?, token: String?) {}

    override fun onThirdPartyPushState(pushType: PushType?, action: String?, resultCode: Long) {}
}
