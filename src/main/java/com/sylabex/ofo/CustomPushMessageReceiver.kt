/*
 * Handles Rong push callbacks. Each arriving notification posts a ClearCacheEvent on the default
 * EventDispatcher and then defers to the library's own handling. Each click opens an activity in a
 * new task: MainActivity or the splash screen.
 */
package com.sylabex.ofo

import events.ClearCacheEvent
import android.content.Context
import android.content.Intent
import bus.EventDispatcher
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.LoginModel
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class CustomPushMessageReceiver : PushMessageReceiver() {

    override fun onNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        pushNotificationMessage: PushNotificationMessage?
    ): Boolean {
        // The event is posted before the superclass runs, so subscribers receive it whatever the
        // superclass returns.
        EventDispatcher.getDefault().post(ClearCacheEvent())

        return super.onNotificationMessageArrived(context, pushType, pushNotificationMessage)
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        pushNotificationMessage: PushNotificationMessage?
    ): Boolean {
        // Only an FCM click while logged in reaches MainActivity, marked with the fromFcm extra;
        // any other push type, or FCM while logged out, falls through to SplashActivity.
        if (PushType.GOOGLE_FCM == pushType) {
            val loginType = LoginModel.pendingLoginType
            if (LoginModel.isLoggedIn()) {
                val intentSplash = Intent(context, MainActivity::class.java)
                intentSplash.putExtra("fromFcm", true)
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context
                // that is not an Activity.
                intentSplash.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context!!.startActivity(intentSplash)
                return true
            }
        }
        // 启动闪屏
        val intentSplash = Intent(context, SplashActivity::class.java)
        intentSplash.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intentSplash)
        return true
    }

}
