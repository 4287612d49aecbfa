/*
 * Static share helpers: a day key for share timestamps, an installed-app check, an explicit
 * ACTION_SEND to one package, the share-task report and the invite message text. shareToApp calls
 * updateTask only after the target activity has started, and also stores the share time under a
 * per-package key.
 */
package com.sylabex.party.share

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope

class ShareUtils {
    companion object {

        /**
         * Days start at 06:00 in the given zone. A share at 05:59 on day-of-year 40 counts as day
         * 39, while one at 06:00 stays day 40, and the key is year*1000 + day-of-year.
         * Calendar.add rolls an early share on day 1 back into the previous year. Because
         * day-of-year never exceeds 366, keys stay distinct and increase with time.
         */
        fun getShareDayKey(timeZone: TimeZone, tag: String, shareTimestamp: Long): Int {
            val calendar = Calendar.getInstance(timeZone)
            calendar.timeInMillis = shareTimestamp
            val hour = calendar[Calendar.HOUR_OF_DAY]
            if (hour < 6) {
                calendar.add(Calendar.DATE, -1)
                Log.d("ShareUtils", "$tag, share time before 6am, ${calendar[Calendar.DAY_OF_MONTH]}")
            } else {
                Log.d("ShareUtils", "$tag, share time after 6am, ${calendar[Calendar.DAY_OF_MONTH]}")
            }
            return calendar[Calendar.YEAR]*1000 + calendar[Calendar.DAY_OF_YEAR]
        }

        /**
         * Only NameNotFoundException is caught; it is logged and taken to mean the app is not
         * installed.
         */
        fun isAppInstalled(context: FragmentActivity, packageName: String): Boolean {
            return try {
                context.packageManager.getApplicationInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                false
            }
        }
        //send to app
        fun shareToApp(
            context: FragmentActivity,
            shareUri: Uri?,
            packageName: String,
            shareText: String?
        ) {
            val share = Intent()
            share.setAction(Intent.ACTION_SEND)
            //Data
            if (shareUri == null) {
                share.setType("text/plain")
            } else {
                share.type = "image/*"
                share.putExtra(Intent.EXTRA_STREAM, shareUri)
            }
            //content
            if (shareText != null && shareText.isNotEmpty()) {
                share.putExtra(Intent.EXTRA_TEXT, shareText)
            }
            share.setPackage(packageName)
            try {
                context.startActivity(share)
                // Dots become underscores, so "com.whatsapp" gives the key
                // "share_ts_com_whatsapp". The time and the task are recorded once the target
                // activity starts, not when the user actually sends.
                val key = "share_ts_$packageName".replace(".", "_")
                d_2.F(System.currentTimeMillis(), key)
                updateTask(packageName)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "未安装 $packageName", Toast.LENGTH_SHORT).show()
            }
        }

        //report share task completed
        fun updateTask(packageName: String) {
            // Only these two package names map to a platform; for any other package, no task
            // request is made.
            var platform = if (packageName == "com.whatsapp") {
                "whatsapp"
            } else if (packageName == "com.facebook.katana") {
                "facebook"
            } else {
                ""
            }
            if (platform.length > 0) {
                RequestHelper.request(GlobalScope, { ShareUpdateTaskRequest(platform)() }, ShareUpdateTaskSuccess(platform), ShareUpdateTaskFailure(platform))
            }
        }

        fun buildInviteMessage(oneLink: String): String {
            // init_num, not user_id, is shown as the user's ID in the text, and the link goes on
            // the last line.
            val uid = LoginModel.currentUser.init_num
            return "Login and get a reward worth $ 99 ,including 20,000 coins and a frame .Come to Top Rizz to start a happy chat and find your CP\nMy ID：$uid \n$oneLink"
        }
    }
}
