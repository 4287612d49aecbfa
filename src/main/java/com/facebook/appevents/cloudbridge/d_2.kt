/*
 * Collects unrelated static helpers in a companion object, alongside one abstract method for
 * subclasses. Most helpers read and write one lazily opened MMKV store. f() must run before the
 * store field is used. Each accessor either prefixes its key with the current user's user_id or
 * virtual_uid, or uses the key as given. Other helpers choose a bitmap sample size, convert dp
 * units, stretch an AnimatorSet, map blend-mode codes, persist credentials and raise a
 * RecyclerView item's elevation. They also build crash and ANR report objects, test EditText and
 * string blankness, and probe notch support by reflection.
 */
package com.facebook.appevents.cloudbridge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Build
import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.AppContextProvider
import com.bumptech.glide.RequestBuilder
import com.facebook.LoggingBehavior
import com.facebook.internal.instrument.InstrumentData
import com.evrinor.kotlin.bignum.integer.c_2
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.tencent.mmkv.MMKV
import geometry.PathBuilder
import app.image.GlideCallbackTarget
import instrument.CrashLogReport
import logging.SdkLogger
import org.json.JSONArray
import ui.text.MultiTextWatcher
import java.io.File

/**
 * Subclasses supply m(); every other member lives in the companion and needs no instance.
 */
abstract class d_2 {

    companion object {
        @JvmField
        var a_4 = false

        /**
         * Shared store used by every key-value accessor below; it stays null until f() opens it.
         */
        @JvmField
        var b: MMKV? = null

        /**
         * Hands the request to a GlideCallbackTarget built around the callback; the unchecked cast
         * only changes the type parameter so that into() accepts the target.
         */
        @JvmStatic
        fun w(requestBuilder: RequestBuilder<*>, callback: (android.graphics.drawable.Drawable?, com.bumptech.glide.load.DataSource?) -> Unit) {
            val glideTarget = GlideCallbackTarget<Any>(0, callback, null)
            // into(target) delivers on the main thread, as the callback executor did.
            @Suppress("UNCHECKED_CAST")
            (requestBuilder as RequestBuilder<Any>).into(glideTarget)
        }

        /**
         * Per-user long read: the stored key is user_id followed by key, so user_id 42 and key
         * "last" give "42last", and an absent entry yields 0. F() writes the same key shape, so
         * F() and o() round-trip for one user.
         */
        @JvmStatic
        fun o(key: String): Long {
            f()
            return b!!.getLong("${LoginModel.currentUser.user_id}$key", 0L)
        }

        @JvmStatic
        fun F(konIndex: Long, key: String) {
            f()
            b!!.putLong("${LoginModel.currentUser.user_id}$key", konIndex).apply()
        }

        /**
         * The virtual_uid-prefixed accessors form a key space separate from the user_id ones: I()
         * and n() share keys, but a read prefixed with user_id does not see what I() wrote.
         */
        @JvmStatic
        fun I(value: Int, key: String) {
            f()
            b!!.putInt("${LoginModel.currentUser.virtual_uid}$key", value).apply()
        }

        @JvmStatic
        fun n(key: String): Int {
            f()
            return b!!.getInt("${LoginModel.currentUser.virtual_uid}$key", 0)
        }

        @JvmStatic
        fun K(key: String, value: String?) {
            f()
            b!!.putString("${LoginModel.currentUser.virtual_uid}$key", value).apply()
        }

        @JvmStatic
        fun G(key: String, value: String?) {
            f()
            b!!.putString("${LoginModel.currentUser.user_id}$key", value).apply()
        }

        /**
         * Missing keys read back as an empty string, not null, in both r() and s().
         */
        @JvmStatic
        fun r(key: String?): String? {
            f()
            return b!!.getString("${LoginModel.currentUser.user_id}$key", "")
        }

        @JvmStatic
        fun s(key: String?): String? {
            f()
            return b!!.getString("${LoginModel.currentUser.virtual_uid}$key", "")
        }

        @JvmStatic
        fun p(key: String): Long {
            f()
            return b!!.getLong("${LoginModel.currentUser.virtual_uid}$key", 0L)
        }

        @JvmStatic
        fun J(value: Long, key: String) {
            f()
            b!!.putLong("${LoginModel.currentUser.virtual_uid}$key", value).apply()
        }

        /**
         * L()/l() and H()/k() pair boolean writes with reads; the Boolean parameter is the stored
         * value on writes and the default on reads.
         */
        @JvmStatic
        fun L(path: String, json: Boolean) {
            f()
            b!!.putBoolean("${LoginModel.currentUser.virtual_uid}$path", json).apply()
        }

        @JvmStatic
        fun l(path: String, json: Boolean): Boolean {
            f()
            return b!!.getBoolean("${LoginModel.currentUser.virtual_uid}$path", json)
        }

        @JvmStatic
        fun H(path: String?, json: Boolean) {
            f()
            b!!.putBoolean("${LoginModel.currentUser.user_id}$path", json).apply()
        }

        @JvmStatic
        fun k(path: String?, json: Boolean): Boolean {
            f()
            return b!!.getBoolean("${LoginModel.currentUser.user_id}$path", json)
        }

        /**
         * C(), q(), D(), j() and E() use the key exactly as given, with no user prefix, so their
         * values are shared across users.
         */
        @JvmStatic
        fun C(value: Long, key: String) {
            f()
            b!!.putLong(key, value).apply()
        }

        @JvmStatic
        fun q(key: String, defaultValue: String?): String? {
            f()
            return b!!.getString(key, defaultValue)
        }

        @JvmStatic
        fun D(key: String, value: String?) {
            f()
            b!!.putString(key, value).apply()
        }

        @JvmStatic
        fun j(key: String, defaultValue: Boolean): Boolean {
            f()
            return b!!.getBoolean(key, defaultValue)
        }

        @JvmStatic
        fun E(key: String, value: Boolean) {
            f()
            b!!.putBoolean(key, value).apply()
        }

        // Lazily opens the default MMKV store, initialising MMKV first if opening fails
        @JvmStatic
        fun f() {
            // Every accessor calls this first, so b is non-null afterwards unless both open
            // attempts throw; the second attempt's exception then propagates to the caller.
            if (b == null) {
                val app = OfoApp.instance
                if (b == null) {
                    b = try {
                        MMKV.mmkvWithID("uni_app_default_kv")
                    } catch (e: Exception) {
                        // Opening can fail before MMKV is initialised; initialising it with the
                        // application and retrying once covers that case.
                        MMKV.initialize(app)
                        MMKV.mmkvWithID("uni_app_default_kv")
                    }
                }
            }
        }

        /**
         * Chooses a sample factor from an image's pixel size, logs it and returns it; which rule
         * applies depends on the cropCompatSize config flag.
         */
        @JvmStatic
        fun g(width: Int, height: Int): Int {
            var height = height
            var width = width
            val maxWidth: Int
            val maxHeight: Int
            var inSampleSize = 1
            return if (AppConfigManager.getAppConfig().cropCompatSize) {
                maxWidth = LiveDataUtils.getMaxWidth()
                maxHeight = LiveDataUtils.getMaxHeight()
                if (height > maxHeight || width > maxWidth) {
                    val midHeight = height / 2
                    val midWidth = width / 2
                    // The factor doubles while both half-dimensions, divided by it, still reach
                    // the limits. With 1000x1000 limits, a 4000x3000 image gives halves 2000 and
                    // 1500: factor 1 passes, factor 2 gives 750 for height and stops, so 2 is
                    // returned.
                    while (midHeight / inSampleSize >= maxHeight
                        && midWidth / inSampleSize >= maxWidth
                    ) {
                        inSampleSize *= 2
                    }
                }
                LogUtils.logObject("size : $inSampleSize", "Acme Hock ShadowBitmapLoadUtils")
                inSampleSize
            } else {
                // Odd sides are rounded up to even before the ratio is taken, so 999x1333 becomes
                // 1000x1334.
                if (width % 2 == 1) {
                    width += 1
                }
                if (height % 2 == 1) {
                    height += 1
                }
                val max = width.coerceAtLeast(height)
                val min = width.coerceAtMost(height)
                // scale is the short side over the long side, so it never exceeds 1. Near-square
                // images are sized by the long side alone: 3000x4000 gives scale 0.75 and max
                // 4000, so the factor is 2.
                val scale = min / max.toFloat()
                inSampleSize = if (scale <= 1 && scale > 0.5625) {
                    if (max < 1664) {
                        1
                    } else if (max >= 1664 && max < 4990) {
                        2
                    } else if (max > 4990 && max < 10240) {
                        4
                    } else {
                        max / 1280
                    }
                } else if (scale <= 0.5625 && scale > 0.5) {
                    (max / 1280).let { if (it == 0) 1 else it }
                } else {
                    // max/(1280/scale) equals the short side over 1280, rounded up. For 1000x3000
                    // that is ceil(1000/1280) = 1.
                    Math.ceil(max / (1280.0 / scale)).toInt()
                }
                LogUtils.logObject("size : $inSampleSize", "Acme Hock ShadowBitmapLoadUtils")
                inSampleSize
            }
        }

        /**
         * Converts dp to pixels using the given context's display metrics and keeps the fractional
         * part.
         */
        @JvmStatic
        fun i(context: Context, dipValue: Int): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dipValue.toFloat(),
                context.resources.displayMetrics
            )
        }

        /**
         * Uses the system resources' density and truncates, so 3 dp at density 2.75 gives 8.25,
         * returned as 8.
         */
        @JvmStatic
        fun h(dp: Int): Int {
            val density = Resources.getSystem().displayMetrics.density
            return (dp * density).toInt()
        }

        /**
         * Makes the set last as long as its longest child. Each child ends at its start delay plus
         * its duration, and a zero-valued ValueAnimator of that length goes first in the list
         * before playTogether. Children at 100/300 ms and 0/500 ms give a 500 ms filler. The
         * caller's list is modified in place.
         */
        @JvmStatic
        fun B(target: AnimatorSet, duration: ArrayList<Animator>) {
            var longest: Long = 0
            val num = duration.size
            for (i in 0 until num) {
                val temp = duration[i]
                val delay = temp.startDelay
                val newLongest = delay + temp.duration
                longest = longest.coerceAtLeast(newLongest)
            }
            val longestt = ValueAnimator.ofInt(0, 0)
            longestt.duration = longest
            duration.add(0, longestt)
            target.playTogether(duration)
        }

        /**
         * Maps only the listed integer codes to blend modes; any other code returns the caller's
         * default, which may be null.
         */
        @JvmStatic
        fun A(nativeInt: Int, default: PorterDuff.Mode?): PorterDuff.Mode? {
            return when (nativeInt) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> default
            }
        }

        /**
         * Saves the three credential values only when all are present in the map. Each is stored
         * via toString() under the key it was read with. A partial map leaves earlier saved values
         * untouched and logs nothing.
         */
        @JvmStatic
        fun M(cloudBridgeCredentials: HashMap<String, Any?>) {
            val context: Context = AppContextProvider.getAppContext()
            val sharedPreferences = context.getSharedPreferences(
                "com.facebook.sdk.CloudBridgeSavedCredentials",
                Context.MODE_PRIVATE
            ) ?: return
            val dataSetID = cloudBridgeCredentials[SettingsAPIFields.DATASETID.rawValue]
            val url = cloudBridgeCredentials[SettingsAPIFields.URL.rawValue]
            val token = cloudBridgeCredentials[SettingsAPIFields.ACCESSKEY.rawValue]
            if (dataSetID != null && url != null && token != null) {
                val editor = sharedPreferences.edit()
                editor.putString(SettingsAPIFields.DATASETID.rawValue, dataSetID.toString())
                editor.putString(SettingsAPIFields.URL.rawValue, url.toString())
                editor.putString(SettingsAPIFields.ACCESSKEY.rawValue, token.toString())
                editor.apply()
                SdkLogger.log(
                    LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.d",
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    dataSetID, url, token
                )
            }
        }

        /**
         * Lifts the view above every other child of the RecyclerView, to one more than the highest
         * sibling elevation, so siblings at 2 and 4 give 5. The original elevation is kept in a
         * tag keyed by the view's own id.
         */
        @JvmStatic
        fun b(recyclerView: RecyclerView, view: View) {
            // A stored tag means the view is already lifted; returning here keeps the first saved
            // original from being overwritten by the raised value.
            if (view.getTag(view.id) != null) return

            val originalElevation = ViewCompat.getElevation(view)

            val childCount = recyclerView.childCount
            var maxSiblingElevation = 0f
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                if (child != view) {
                    val childElevation = ViewCompat.getElevation(child)
                    if (childElevation > maxSiblingElevation) {
                        maxSiblingElevation = childElevation
                    }
                }
            }

            val newElevation = maxSiblingElevation+1f
            ViewCompat.setElevation(view, newElevation)
            // setTag with a key requires an application resource id, so the view must have one
            // assigned.
            view.setTag(view.id, originalElevation)
        }

        /**
         * Rebuilds a report from a saved log file. The type comes from the file-name prefix,
         * checked in order, and falls back to Unknown. Fields are filled only when the JSON reads
         * back non-null; missing keys leave timestamp 0 and the other fields null.
         */
        @JvmStatic
        fun z(file: File): CrashLogReport {
            val crashLog = CrashLogReport()

            val filename = file.name
            crashLog.fileName = filename
            crashLog.file = file

            crashLog.type = when {
                filename.startsWith("crash_log_") -> InstrumentData.Type.CrashReport
                filename.startsWith("shield_log_") -> InstrumentData.Type.CrashShield
                filename.startsWith("thread_check_log_") -> InstrumentData.Type.ThreadCheck
                filename.startsWith("analysis_log_") -> InstrumentData.Type.Analysis
                filename.startsWith("anr_log_") -> InstrumentData.Type.AnrReport
                else -> InstrumentData.Type.Unknown
            }


            val json = LiveDataUtils.readJsonObject(filename)
            if (json != null) {
                crashLog.timestamp = json.optLong("timestamp", 0L)
                crashLog.appVersion = json.optString("app_version", null)
                crashLog.reason = json.optString("reason", null)
                crashLog.callstack = json.optString("callstack", null)
                crashLog.featureNames = json.optJSONArray("feature_names")
            }

            return crashLog
        }

        /**
         * Builds an ANR report for the current moment. Its file name anr_log_<seconds>.json
         * carries the prefix that z() maps back to AnrReport. A missing package entry leaves
         * appVersion null.
         */
        @JvmStatic
        fun d(reason: String?, callstack: String?): CrashLogReport {
            val anr = CrashLogReport()
            anr.type = InstrumentData.Type.AnrReport
            
            val context = AppContextProvider.getAppContext()
            val packageName = context.packageName
            
            val packageInfo = try {
                context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            
            anr.appVersion = packageInfo?.versionName
            anr.reason = reason
            anr.callstack = callstack
            
            // Whole seconds since the epoch, so 5250 ms becomes 5.
            val timestamp = System.currentTimeMillis() / 1000
            anr.timestamp = timestamp
            
            val filename = StringBuffer("anr_log_")
                    .append(timestamp.toString())
                    .append(".json")
                    .toString()
            anr.fileName = filename
            
            return anr
        }

        /**
         * Builds a report of the given type from a throwable. reason is the cause's text when a
         * cause exists, otherwise the throwable's own. reason and callstack both stay null when
         * throwable is null.
         */
        @JvmStatic
        fun e(throwable: Throwable?, type: InstrumentData.Type): CrashLogReport {
            val crashReport = CrashLogReport()
            crashReport.type = type

            val context = AppContextProvider.getAppContext()
            val packageName = context.packageName

            val packageInfo = try {
                context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            crashReport.appVersion = packageInfo?.versionName

            var reason: String? = null
            if (throwable != null) {
                reason = if (throwable.cause == null) {
                    // No cause - use the exception's own toString
                    throwable.toString()
                } else {
                    throwable.cause.toString()
                }
            }
            crashReport.reason = reason

            // callstack becomes one JSON array string holding the throwable's frames, followed by
            // the frames of each cause in turn.
            var callstack: String? = null
            if (throwable != null) {
                val tmp = JSONArray()
                var t: Throwable? = throwable
                var previous: Throwable? = null

                // Walks the cause chain, stopping when a throwable is its own cause
                while (t != null && t !== previous) {
                    t.stackTrace.forEach { element ->
                        tmp.put(element.toString())
                    }

                    previous = t
                    t = t.cause
                }
                callstack = tmp.toString()
            }
            crashReport.callstack = callstack

            val timestamp = System.currentTimeMillis() / 1000
            crashReport.timestamp = timestamp

            // The file name is type.logPrefix, then the seconds timestamp, then .json.
            val filename = StringBuffer().append(type.logPrefix)
                .append(timestamp.toString()).append(".json")
                .toString()
            crashReport.fileName = filename

            return crashReport
        }

        /**
         * Returns true when the text is null or contains anything besides surrounding whitespace;
         * blank text gives false.
         */
        @JvmStatic
        fun y(editText: EditText): Boolean {
            val text = editText.text
            return text == null || text.toString().trim().isEmpty().not()
        }

        /**
         * Each call adds another MultiTextWatcher around the callback rather than replacing an
         * earlier one.
         */
        @JvmStatic
        fun c(editText: EditText, callback: (Editable?) -> Unit) {
            editText.addTextChangedListener(MultiTextWatcher(null, 0, null, callback))
        }

        @JvmStatic
        fun x(input: String?): Boolean {
            if(input == null){
                return true;
            } else {
                // The trim removes every char up to ' ', control characters included, so a string
                // of tabs and spaces counts as blank and returns true.
                return input.trim { it <= ' ' }.isEmpty()
            }
        }

        /**
         * Builds a marker frame whose class is "_COROUTINE." plus name2 and whose method is "_",
         * taking the file name and line from the exception's first frame. e must have at least one
         * stack frame or the indexing fails.
         */
        @JvmStatic
        fun a(name2: String, e: Exception): StackTraceElement {
            return StackTraceElement(
                "_COROUTINE.$name2",
                "_",
                e.stackTrace[0].fileName,
                e.stackTrace[0].lineNumber
            )
        }

        @JvmStatic
        fun N(): c_2 {
            return c_2(10)
        }

        /**
         * Loads the vendor class through the activity's class loader and calls its static
         * no-argument method; the receiver passed to invoke is ignored for a static call. Any
         * exception, including a missing class or a non-Boolean result, yields false.
         */
        @JvmStatic
        fun t(activity: Activity): Boolean {
            try {
                val loadClass = activity.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val method = loadClass.getMethod("hasNotchInScreen")
                return method.invoke(loadClass) as Boolean
            } catch (ignored: Exception) {
                return false
            }
        }

        // Reads the MIUI notch system property through reflection
        @JvmStatic
        fun v(activity: Activity): Boolean {
            // get stays 0 unless the manufacturer matches and the reflective getInt succeeds, so
            // only a property value of exactly 1 returns true.
            var get = 0
            if ("Xiaomi" == Build.MANUFACTURER) {
                try {
                    val loadClass: Class<*> = activity.classLoader.loadClass("android.os.SystemProperties")
                    get = loadClass.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType).invoke(loadClass, "ro.miui.notch", 0) as Int
                } catch (ignored: ReflectiveOperationException) {
                }
            }
            return get == 1
        }

        @JvmStatic
        fun u(activity: Activity): Boolean {
            // Uses the same reflective pattern with a single int argument; any exception, such as
            // a missing class, returns false.
            try {
                val loadClass = activity.classLoader.loadClass("android.util.FtFeature")
                val method = loadClass.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                return method.invoke(loadClass, 32) as Boolean
            } catch (ignored: Exception) {
                return false
            }
        }


    }

    /**
     * Implemented by subclasses, which receive the dx and dy offsets together with the
     * PathBuilder.
     */
    abstract fun m(dx: Float, dy: Float, path: PathBuilder)
}
