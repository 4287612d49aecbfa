/*
 * Gathers the app's logging and assorted helpers into companion functions that Java can call
 * statically. Most log entry points drop empty tags or messages and then call writeLog. writeLog
 * always hands the text to loganWrite for the Logan file log, and also to the platform log only
 * when isFormalEnv is true. loganWrite runs in a GlobalScope coroutine and stores the tag and
 * message joined by an underscore. initLogan sets the Logan entry point that loganWrite and
 * uploadLogByDate call. The other functions cover vibration, MD5, duration formatting,
 * click-listener reflection and title resource lists, with aliases forwarding to them.
 */
package com.sylabex.ofo.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.dispatch.MultiCallback as UploadCallback
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.e_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.oblavex.litdownloader.library.VibrationHelper
import com.sylabex.DeviceInfo
import com.sylabex.OfoApp
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import files.FileUtils
import io.sentry.android.core.L_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logstore.LogStoreConfig
import sdklog.SdkLogSettings
import app.thread.SchedulerHolder
import app.thread.TimeUtils
import app.task.BackgroundTask
import java.io.File
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

class LogUtils {

    /**
     * Values for logType: loganWrite maps TYPE_FILE and TYPE_NORMAL to Logan types 4 and 2 and
     * writes nothing for any other value.
     */
    object LogType {
        const val TYPE_NORMAL = 2 //正常日志

        const val TYPE_FILE = 4 //logan文件日志
    }

    companion object {

        /**
         * Time of the last accepted vibrate call, in TimeUtils.currentTimeMillis units; any call
         * within 1000 ms of it is dropped.
         */
        private var lastVibrateTime: Long = 0

        @JvmStatic
        fun vibrate(milliseconds: Long) {
            // The flag defaults to true, so vibration stays on unless "vibration_test" is
            // explicitly set false.
            if (!ConfigValues.getBoolean("vibration_test", true)) {
                return
            }
            // Example: with the last vibration at 5000 ms, a call at 5800 ms returns here, while a
            // call at 6000 ms proceeds, since 1000 is not below 1000.
            if (TimeUtils.currentTimeMillis() - lastVibrateTime < 1000) {
                return
            }
            // The timestamp is updated before the vibrator is touched, so even a failed vibration
            // starts a new 1000 ms window.
            lastVibrateTime = TimeUtils.currentTimeMillis()
            // Any failure here, including a failed cast of the system service to Vibrator, is
            // swallowed by the empty catch.
            try {
                val vibrator = OfoApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE)
                (vibrator as Vibrator).let {
                    // API 26 and above take an effect object from VibrationHelper; older levels
                    // use the plain duration overload.
                    if (Build.VERSION.SDK_INT >= 26) {
                        it.vibrate(VibrationHelper.createEffect(milliseconds))
                    } else {
                        it.vibrate(milliseconds)
                    }
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun uploadLogByDate(dateString: String?) {
            SchedulerHolder.IO.execute(BackgroundTask(15))
            var fileDate: String
            // A null dateString means the current day, formatted as yyyy-MM-dd in the default time
            // zone; a given string is used unchanged.
            fileDate = dateString ?: SimpleDateFormat("yyyy-MM-dd").format(
                Date(System.currentTimeMillis())
            )
            val map = HashMap<String, String>()
            map["fileDate"] = fileDate
            map["appId"] = "YOUR_APP_ID"
            map["unionId"] = LoginModel.getCurrentUser().user_id
            // String templates turn a null DeviceInfo field into the text "null" rather than
            // failing.
            map["deviceId"] = "${DeviceInfo.deviceId}"
            map["buildVersion"] = "${DeviceInfo.buildVersion}"
            map["appVersion"] = "${DeviceInfo.appVersion}"
            // The zone is sent as its id, for example "Europe/London", taken from the default
            // TimeZone.
            val id = TimeZone.getDefault().id
            map["timeZone"] = id
            map["platform"] = "1"
            // Passes the date, the metadata map and UploadCallback(27) to the Logan entry point
            // that initLogan assigned.
            com.dianping.logan.Logan.b(fileDate, map, UploadCallback(27))
        }


        @JvmStatic
        fun reportToFeishu(data: LinkedHashMap<String, Any?>) {
            // Mutates the caller's map, adding gened_id and appVersion before sending; a null
            // appVersion becomes an empty string.
            data["gened_id"] = LoginModel.getCurrentUser().gened_id
            data["appVersion"] = DeviceInfo.appVersion ?: ""
            // The report runs in GlobalScope, so this returns at once and the coroutine is not
            // tied to any lifecycle.
            GlobalScope.launch {
                // The cast only changes the declared key type; the same map object is passed on.
                @Suppress("UNCHECKED_CAST")
                com.sylabex.ofo.util.reportToFeishu(data as Map<String?, Any?>)
            }
        }

        /**
         * @param tag   日志对象
         */
        @JvmStatic
        fun logInfo(tag: String?, vararg message: String) {
            // Joins the non-empty parts with no separator; for parts "a", "", "b" the message is
            // "ab". Nothing is written when the tag or the joined text is empty.
            val builder = StringBuilder()
            for (part in message) {
                if (!TextUtils.isEmpty(part)) {
                    builder.append(part)
                }
            }
            val msg = builder.toString()
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                writeLog(Log.INFO, LogType.TYPE_NORMAL, tag, msg)
            }

        }

        @JvmStatic
        fun logError(tag: String?, msg: String?) {
            // Both tag and message must be non-empty; otherwise the call does nothing.
            if (!TextUtils.isEmpty(tag) && !msg.isNullOrEmpty()) {
                writeLog(
                    Log.ERROR,
                    LogType.TYPE_NORMAL,
                    tag,
                    msg
                )
            }
        }

        @JvmStatic
        fun logMessages(tag: String?, message: Array<String>, logType: Int) {
            // Same joining as logInfo, but at DEBUG and with the caller's logType, so TYPE_FILE
            // entries go to Logan type 4.
            val builder = StringBuilder()
            for (part in message) {
                if (!TextUtils.isEmpty(part)) {
                    builder.append(part)
                }
            }
            val msg = builder.toString()
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                writeLog(Log.DEBUG, logType, tag, msg)
            }
        }

        @JvmStatic
        fun logException(e: Exception?, tag: String?) {
            if (!TextUtils.isEmpty(tag)) {
                // A null exception is still logged as the text "null"; only an empty tag
                // suppresses the entry.
                writeLog(Log.ERROR, LogType.TYPE_NORMAL, tag, e.toString())
            }
        }

        @JvmStatic
        fun logWithThrowable(tag: String?, msg: String, e: Throwable?) {
            if (!TextUtils.isEmpty(tag)) {
                if (e != null) {
                    // The throwable's text is appended directly after msg with no separator;
                    // nothing is logged when e is null.
                    writeLog(Log.DEBUG, LogType.TYPE_NORMAL, tag, "$msg$e")
                }
            }
        }


        @JvmStatic
        fun logObject(obj: Serializable?, tag: String?) {
            if (!TextUtils.isEmpty(tag) && obj != null) {
                // Concatenation with "" turns the object into text through its toString.
                writeLog(Log.DEBUG, LogType.TYPE_NORMAL, tag, ("" + obj))
            }
        }

        /**
         * Up to four candidate files are added, each only when utilcode's FileUtils.isFileExists accepts its path. If filesDir
         * is null, the rclog path starts at the root. The upload is skipped when no file
         * qualifies, and its success and error callbacks do nothing. Errors while building the
         * list or starting the request are logged under "LogUploadHelper".
         */
        @JvmStatic
        fun uploadThirdSdkLog() {
            try {
                var rtmfile = PathUtils.getExternalAppFilesPath() + "/rtm.log"
                var agorartmfile = PathUtils.getExternalAppFilesPath() + "/agorartm.log"
                var agorafile = PathUtils.getExternalAppFilesPath() + "/agorasdk.log"
                var rclog = "${e_2.R().filesDir?.absolutePath ?: ""}/e0x9wycfe2yuq/rclog"
                var paths = ArrayList<File>().apply {
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(rtmfile)) {
                        add(File(rtmfile))
                    }
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(agorartmfile)) {
                        add(File(agorartmfile))
                    }

                    if (com.blankj.utilcode.util.FileUtils.isFileExists(agorafile)) {
                        add(File(agorafile))
                    }

                    if (com.blankj.utilcode.util.FileUtils.isFileExists(rclog)) {
                        add(File(rclog))
                    }
                }
                if (paths.isNotEmpty()) {
                    RequestHelper.requestSingle(
                        { com.sylabex.ofo.util.uploadThirdSdkLog(paths) },
                        { },
                        { }
                    )
                }
            } catch (e: Exception) {
                // The failure goes through logMessages, so it reaches Logan and, in the formal
                // environment, the platform log.
                logMessages(
                    "LogUploadHelper",
                    arrayOf("uploadThirdSdkLog, failed: ${e.message}"),
                    LogType.TYPE_NORMAL
                )
            }
        }


        @JvmStatic
        fun writeLog(priority: Int, logType: Int, tag: String?, msg: String) {
            // Logan receives every entry regardless of priority; priority only chooses the
            // platform log call below.
            loganWrite(tag, msg, logType)

            if (EnvironmentUtils.isFormalEnv()) {
                // Priorities other than the five listed, such as Log.ASSERT, reach Logan only.
                // ERROR and WARN go through L_2 rather than android.util.Log.
                when (priority) {
                    Log.DEBUG -> Log.d(tag, msg)
                    Log.ERROR -> L_2.e(tag, msg)
                    Log.WARN -> L_2.r(tag, msg)
                    Log.VERBOSE -> Log.v(tag, msg)
                    Log.INFO -> Log.i(tag, msg)
                }
            }
        }

        @JvmStatic
        fun logAudioPlay(msg: String) {
            // Bypasses writeLog, so these entries never reach the platform log, whatever the
            // environment.
            loganWrite("AudioPlayManager", msg, LogType.TYPE_NORMAL)
        }


        @JvmStatic
        fun logGsonResponse(msg: String?) {
            // msg may be null here; loganWrite then drops the entry.
            loganWrite("GsonResponseBodyConverter", msg, LogType.TYPE_NORMAL)
        }


        /**
         * 初始化洛根
         */
        @JvmStatic
        fun initLogan(context: Context) {
            val privateKey = "LOG_KEY_16_BYTES".toByteArray()
            val aesIV = "LOG_KEY_16_BYTES".toByteArray()

            val cachePath =
                OfoApp.getInstance().filesDir.absolutePath //缓存的目录
            val path =
                OfoApp.getInstance().getExternalFilesDir("")?.absolutePath +
                    File.separator + "logan_v1"
            // 10 * 1024 * 1024 = 10,485,760 bytes per file; storageLimit is five times that,
            // 52,428,800 bytes.
            val maxFileLen = (10 * 1024 * 1024).toLong() //最大占用空间 10MB
            val loganConfig = LogStoreConfig(1)
            loganConfig.cachePath = cachePath
            loganConfig.logPath = path
            loganConfig.maxFileSize = maxFileLen
            loganConfig.storageLimit = maxFileLen * 5
            // 604,800,000 ms = 7 × 24 × 3600 × 1000.
            loganConfig.keepDuration = 604800000 // 7 days
            loganConfig.encryptKey = privateKey
            loganConfig.encryptIv = aesIV
            // Single shared writer instance, created once
            if (com.dianping.logan.LoganControlCenter.f == null) {
                // The second null check inside the lock keeps two concurrent callers from both
                // creating a writer. A later initLogan call with a different config keeps the
                // first writer.
                synchronized(com.dianping.logan.LoganControlCenter::class.java) {
                    if (com.dianping.logan.LoganControlCenter.f == null) {
                        com.dianping.logan.LoganControlCenter.f = com.dianping.logan.LoganControlCenter(loganConfig)
                    }
                }
            }
            // Points the com.dianping.logan.Logan entry point, used by loganWrite and uploadLogByDate,
            // at the shared writer.
            com.dianping.logan.Logan.a = com.dianping.logan.LoganControlCenter.f
            com.dianping.logan.Logan.b = false


            (OfoApp.getInstance().getExternalFilesDir("")!!.getAbsolutePath() + "/ofo/log").let {
                if (File(it).exists()) {
                    FileUtils.deleteRecursively(it)
                }
            }

            SdkLogSettings.enabled = false
            // A LogUtils instance is created here only to serve as the SDK's logger object.
            SdkLogSettings.logger = LogUtils()
        }

        @JvmStatic
        fun md5(s: String): String {
            try {
                // Each byte is masked to 0..255 and zero-padded to two hex digits, giving 32
                // lowercase hex characters; byte 0x0a becomes "0a". If MD5 is unavailable, the
                // input string is returned unchanged.
                val instance = MessageDigest.getInstance("MD5")
                val digest = instance.digest(s.toByteArray())
                val sb = StringBuilder()
                for (b in digest) {
                    val i = b.toInt() and 0xff
                    var hexString = Integer.toHexString(i)
                    while (hexString.length < 2) {
                        hexString = "0$hexString"
                    }
                    sb.append(hexString)
                }
                return sb.toString()

            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return s
            }
        }

        @JvmStatic
        fun formatDuration(duration: Long): String {
            // Milliseconds are truncated to whole seconds. 3,725,000 ms gives 3725 s, hours 1,
            // remainder 125, so "01:02:05". Below an hour, 125,000 ms gives "02:05".
            var totalSeconds = (duration / 1000).toInt()
            var hours = 0
            if (totalSeconds >= 3600) {
                hours = totalSeconds / 3600
                totalSeconds %= 3600
            }

            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                // HH:mm:ss
                "%02d:%02d:%02d".format(hours, minutes, seconds)
            } else {
                // mm:ss
                "%02d:%02d".format(minutes, seconds)
            }
        }

        @JvmStatic
        fun logFirebaseEvent(eventName: String) {
            val bundle = Bundle()
            // The event bundle carries only user_id, taken from the current LoginModel user.
            bundle.putString("user_id", LoginModel.getCurrentUser().user_id)
            FirebaseAnalytics.getInstance(OfoApp.getInstance()).a_4
                .zzx(eventName, bundle)
        }

        @JvmStatic
        fun getActivity(context: Context?): Activity? {
            // Unwraps ContextWrapper layers recursively through baseContext until an Activity
            // appears; a chain ending in any other context yields null.
            if (context == null) {
                return null
            } else if (context is Activity) {
                return context
            } else if (context is ContextWrapper) {
                return getActivity(context.baseContext)
            }
            return null
        }

        @JvmStatic
        fun getViewClickListener(view: View?): View.OnClickListener? {
            if (view == null) {
                return null
            }
            try {
                // Walks up from the runtime class to View itself, because getDeclaredField only
                // finds fields declared on that exact class, not inherited ones.
                var viewClass: Class<*>? = view.javaClass
                var viewClassTemp: Class<*>? = viewClass
                while (viewClassTemp != View::class.java) {
                    viewClassTemp = viewClassTemp?.superclass
                    if (viewClassTemp == null) {
                        break
                    }
                }

                if (viewClassTemp == null) {
                    return null
                }

                viewClass = viewClassTemp

                val listenerInfoField =
                    viewClass?.getDeclaredField("mListenerInfo")
                listenerInfoField!!.isAccessible = true
                // If the field holds null, the javaClass call below throws and the catch returns
                // null.
                val listenerInfo = listenerInfoField[view]
                val mOnClickListener =
                    listenerInfo.javaClass.getField("mOnClickListener")
                // A null mOnClickListener fails the non-null cast and also ends in null through
                // the catch.
                return mOnClickListener[listenerInfo] as View.OnClickListener
            } catch (e: Exception) {
            }
            return null
        }


        // Resource entries for types 0..11; any other type yields an empty list
        @JvmStatic
        fun getTitleList(type: Int): ArrayList<Any> {
            val list = java.util.ArrayList<Any>()
            // Type 11 reaches the else branch, so this range check is what yields an empty list
            // for other values. Every branch passes the list and two ids to a.q before appending
            // its string.
            if (type >= 0 && type <= 11) {
                when (type) {
                    0 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690991, list, 2131690990)
                        list.add(OfoApp.getInstance().getString(2131886279))
                    }

                    1 -> {
                        com.google.android.gms.measurement.internal.a.q(2131691005, list, 2131691004)
                        list.add(OfoApp.getInstance().getString(2131887778))
                    }

                    2 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690993, list, 2131690992)
                        list.add(OfoApp.getInstance().getString(2131886293))
                    }

                    3 -> {
                        com.google.android.gms.measurement.internal.a.q(2131691011, list, 2131691010)
                        list.add(OfoApp.getInstance().getString(2131888866))
                    }

                    4 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690999, list, 2131690998)
                        list.add(OfoApp.getInstance().getString(2131886733))
                    }

                    5 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690995, list, 2131690994)
                        list.add(OfoApp.getInstance().getString(2131886378))
                    }

                    6 -> {
                        com.google.android.gms.measurement.internal.a.q(2131691001, list, 2131691000)
                        list.add(OfoApp.getInstance().getString(2131887014))
                    }

                    7 -> {
                        com.google.android.gms.measurement.internal.a.q(2131691013, list, 2131691012)
                        list.add(OfoApp.getInstance().getString(2131889021))
                    }

                    8 -> {
                        com.google.android.gms.measurement.internal.a.q(2131691003, list, 2131691002)
                        list.add(OfoApp.getInstance().getString(2131887017))
                    }

                    9 -> {
                        com.google.android.gms.measurement.internal.a.q(2131691009, list, 2131691008)
                        list.add(OfoApp.getInstance().getString(2131888709))
                    }

                    10 -> {
                        com.google.android.gms.measurement.internal.a.q(2131691007, list, 2131691006)
                        list.add(OfoApp.getInstance().getString(2131888701))
                    }

                    else -> {
                        com.google.android.gms.measurement.internal.a.q(2131690997, list, 2131690996)
                        list.add(OfoApp.getInstance().getString(2131886381))
                    }
                }
            }
            return list
        }


        // Resource entries plus a trailing resource id for types 0..11; any other type yields an empty list
        @JvmStatic
        fun getTitleAndDescList(type: Int): ArrayList<Any> {
            val list = java.util.ArrayList<Any>()
            // Each branch ends by adding a raw Int id after the string, so callers must read
            // elements by position and type.
            if (type >= 0 && type <= 11) {
                when (type) {
                    0 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690936, list, 2131689500)
                        list.add(OfoApp.getInstance().getString(2131886279))
                        list.add(2131689501)
                    }

                    1 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690942, list, 2131690775)
                        list.add(OfoApp.getInstance().getString(2131887778))
                        list.add(2131690776)
                    }

                    2 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690937, list, 2131689502)
                        list.add(OfoApp.getInstance().getString(2131886293))
                        list.add(2131689503)
                    }

                    3 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690944, list, 2131690908)
                        list.add(OfoApp.getInstance().getString(2131888866))
                        list.add(2131690909)
                    }

                    4 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690937, list, 2131689771)
                        list.add(OfoApp.getInstance().getString(2131886733))
                        list.add(2131689772)
                    }

                    5 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690936, list, 2131689676)
                        list.add(OfoApp.getInstance().getString(2131886378))
                        list.add(2131689677)
                    }

                    6 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690944, list, 2131690230)
                        list.add(OfoApp.getInstance().getString(2131887014))
                        list.add(2131690231)
                    }

                    7 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690944, list, 2131690955)
                        list.add(OfoApp.getInstance().getString(2131889021))
                        list.add(2131690956)
                    }

                    8 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690936, list, 2131690233)
                        list.add(OfoApp.getInstance().getString(2131887017))
                        list.add(2131690234)
                    }

                    9 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690942, list, 2131690838)
                        list.add(OfoApp.getInstance().getString(2131888709))
                        list.add(2131690839)
                    }

                    10 -> {
                        com.google.android.gms.measurement.internal.a.q(2131690937, list, 2131690835)
                        list.add(OfoApp.getInstance().getString(2131888701))
                        list.add(2131690836)
                    }

                    else -> {
                        com.google.android.gms.measurement.internal.a.q(2131690942, list, 2131689678)
                        list.add(OfoApp.getInstance().getString(2131886381))
                        list.add(2131689679)
                    }
                }
            }
            return list
        }


        // The same helpers under the other names and argument orders the callers use.
        @JvmStatic
        fun log(priority: Int, logType: Int, tag: String?, msg: String) = writeLog(priority, logType, tag, msg)

        @JvmStatic
        fun printLog(priority: Int, logType: Int, tag: String?, msg: String) = writeLog(priority, logType, tag, msg)

        @JvmStatic
        fun print(priority: Int, logType: Int, tag: String?, msg: String) = writeLog(priority, logType, tag, msg)

        @JvmStatic
        fun write(priority: Int, logType: Int, tag: String?, msg: String) = writeLog(priority, logType, tag, msg)

        /**
         * These two-argument String overloads route to logError and log at ERROR, unlike d(tag,
         * msg), which logs at DEBUG.
         */
        @JvmStatic
        fun log(tag: String?, msg: String?) = logError(tag, msg)

        @JvmStatic
        fun error(tag: String?, msg: String?) = logError(tag, msg)

        @JvmStatic
        fun e(tag: String?, msg: String?) = logError(tag, msg)

        /**
         * Array overloads keep the caller's logType and always log at DEBUG.
         */
        @JvmStatic
        fun log(tag: String?, message: Array<String>, logType: Int) = logMessages(tag, message, logType)

        @JvmStatic
        fun d(tag: String?, message: Array<String>, logType: Int) = logMessages(tag, message, logType)

        /** DEBUG to the log file (and the platform log in the formal environment). */
        @JvmStatic
        fun logDebug(tag: String?, msg: String?) {
            if (!TextUtils.isEmpty(tag) && !msg.isNullOrEmpty()) {
                writeLog(Log.DEBUG, LogType.TYPE_NORMAL, tag, msg)
            }
        }

        @JvmStatic
        fun d(tag: String?, msg: String?) = logDebug(tag, msg)

        /** Message first, then tag, as logObject takes them. */
        @JvmStatic
        fun print(msg: String?, tag: String?) = logObject(msg, tag)

        @JvmStatic
        fun logOStr(msg: String?, tag: String?) = logObject(msg, tag)

        /**
         * Copies into a new LinkedHashMap, so, unlike reportToFeishu, the caller's map is not
         * modified.
         */
        @JvmStatic
        fun report(data: Map<String, Any?>) = reportToFeishu(LinkedHashMap(data))

        @JvmStatic
        fun findActivity(context: Context?): Activity? = getActivity(context)

        /** The zodiac entry for a zodiac index: [icon, icon, name], or empty. */
        @JvmStatic
        fun getZodiacInfo(type: Int): ArrayList<Any> = getTitleList(type)

        /**
         * Returns the same list as getZodiacInfo for the same index.
         */
        @JvmStatic
        fun getFromEnd(type: Int): ArrayList<Any> = getTitleList(type)

        /** The star-sign entry for a zodiac index: [background, icon, name, sign image], or empty. */
        @JvmStatic
        fun getStarInfo(type: Int): ArrayList<Any> = getTitleAndDescList(type)

        @JvmStatic
        private fun loganWrite(tag: String?, msg: String?, logType: Int) {
            // The emptiness check runs inside the coroutine, so callers pay only the launch cost.
            // Write order across launches on GlobalScope's default dispatcher is not guaranteed.
            GlobalScope.launch {
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                    // Example: tag "Net" and message "ok" are stored as "Net_ok".
                    val msg2 = tag + "_" + msg

                    when (logType) {
                        LogType.TYPE_FILE -> {
                            com.dianping.logan.Logan.w(msg2, 4)
                        }
                        LogType.TYPE_NORMAL -> {
                            com.dianping.logan.Logan.w(msg2, 2)
                        }
                        // A logType of 3, like any unlisted value, is accepted but writes nothing.
                        3 -> {
                        }
                    }
                }
            }
        }
    }


}
