package com.sylabex.ofo.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.sylabex.ofo.business.login.entity.NewUserTag
import com.sylabex.ofo.business.login.entity.UserInfo
import image.loadImageSimple
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Shared helpers of the app: LiveData observation, the activity the user sees, screen sizes, the
 * sign-in state kept between the login screens, the on-disk crash/ANR report store, and a few
 * file helpers.
 */
object LiveDataUtils {

    // ---- LiveData ------------------------------------------------------------------------------

    /** Calls [block] with each non-null value [liveData] takes while [owner] is at least started. */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) {
        liveData.observe(owner, Observer { value -> if (value != null) block(value) })
    }

    /** Like [observe], but nulls reach [block] too. */
    @JvmStatic
    fun <T> observeNullable(owner: LifecycleOwner, liveData: LiveData<T>, block: (T?) -> Unit) {
        liveData.observe(owner, Observer { value -> block(value) })
    }

    @JvmStatic
    fun <T> observeNonNull(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        observe(owner, liveData, block)

    @JvmStatic
    fun <T> observerNonNull(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        observe(owner, liveData, block)

    @JvmStatic
    fun <T> observeData(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        observe(owner, liveData, block)

    @JvmStatic
    fun <T> observeIn(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        observe(owner, liveData, block)

    @JvmStatic
    fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        observe(owner, liveData, block)

    @JvmStatic
    fun <T> liveDataObserver(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        observe(owner, liveData, block)

    @JvmStatic
    fun <T> request(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
        observe(owner, liveData, block)

    // ---- activities ----------------------------------------------------------------------------

    /** The topmost open activity (utilcode's activity stack), or null when none is open. */
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()

    @JvmStatic
    fun topActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun getCurrentActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun currentActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun get(): Activity? = getTopActivity()

    @get:JvmName("currentActivityValue")
    val currentActivity: Activity?
        get() = getTopActivity()

    val liveDataActivity: Activity?
        get() = getTopActivity()

    /** Whether an activity of [type] is open anywhere in the stack. */
    @JvmStatic
    fun isInStack(type: Class<*>): Boolean = ActivityUtils.getActivityList().any { type.isInstance(it) && !it.isFinishing }

    /** The activity the user sees, or the application when none is open. */
    @JvmStatic
    fun getAppContext(): Context = getTopActivity() ?: Utils.getApp()

    @JvmStatic
    fun appContext(): Context = getAppContext()

    @JvmStatic
    fun currentContext(): Context = getAppContext()

    @JvmStatic
    fun getCurrentContext(): Context? = getTopActivity()

    /** An ad may cover [activity] only while it is open and not on its way out. */
    @JvmStatic
    fun isAdAllowed(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * Android 8.0 refuses a fixed orientation on translucent or floating activities; true when
     * [activity]'s theme makes it one of those.
     */
    @JvmStatic
    fun needsOrientationFix(activity: Activity): Boolean {
        val attrs = activity.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        return try {
            attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        } finally {
            attrs.recycle()
        }
    }

    // ---- main thread, screen, resources ----------------------------------------------------------

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun getScreenWidth(): Int = Utils.getApp().resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = Utils.getApp().resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    /** The largest picture width worth decoding: the screen's. */
    @JvmStatic
    fun getMaxWidth(): Int = getScreenWidth()

    /** The largest picture height worth decoding: the screen's. */
    @JvmStatic
    fun getMaxHeight(): Int = getScreenHeight()

    /** The theme's value of [attr], or null when the theme doesn't set it. */
    @JvmStatic
    fun resolveAttribute(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The name of the process this code runs in. */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        if (android.os.Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager?
        val pid = android.os.Process.myPid()
        return manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = Utils.getApp()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun shortT(text: String?) {
        if (text.isNullOrEmpty()) return
        post { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Of the camera's [sizes], the one closest to [width] x [height]: among sizes whose aspect
     * ratio is within 0.1 of the target's the one nearest in height, else the one nearest in height.
     */
    @JvmStatic
    fun findOptimalSize(width: Int, height: Int, sizes: List<Camera.Size>?): Camera.Size? {
        if (sizes.isNullOrEmpty() || width <= 0 || height <= 0) return null
        val targetRatio = maxOf(width, height).toDouble() / minOf(width, height)
        val targetHeight = minOf(width, height)
        fun ratio(s: Camera.Size) = maxOf(s.width, s.height).toDouble() / minOf(s.width, s.height)
        fun distance(s: Camera.Size) = Math.abs(minOf(s.width, s.height) - targetHeight)
        return sizes.filter { Math.abs(ratio(it) - targetRatio) <= 0.1 }.minByOrNull(::distance)
            ?: sizes.minByOrNull(::distance)
    }

    // ---- sign-in state between the login screens -----------------------------------------------

    /** How the user signs in: "GG" Google, "FB" Facebook, "PH" phone. */
    @set:JvmName("loginTypeValue")
    @JvmStatic
    var loginType: String? = null

    @JvmStatic
    fun setLoginType(type: String?) {
        loginType = type
    }

    @JvmStatic
    var loginAccount: String? = null

    @JvmStatic
    var gaInviteCode: String? = null

    /** The name the sign-in provider gave; the name step offers it as the nickname. */
    @Volatile
    private var providerName: String? = null

    @JvmStatic
    fun setNickName(name: String?) {
        providerName = name
    }

    var displayName: String?
        get() = providerName
        set(value) {
            providerName = value
        }

    val suggestedName: String?
        get() = providerName

    val defaultNickname: String?
        get() = providerName

    // ---- files -----------------------------------------------------------------------------------

    /** Extracts the zip archive at [zipPath] into [destDir]; entries may not leave that folder. */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipPath: String, destDir: String): List<File> {
        val files = ArrayList<File>()
        val root = File(destDir)
        root.mkdirs()
        val rootPath = root.canonicalPath + File.separator
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(root, entry.name)
                if (!target.canonicalPath.startsWith(rootPath)) {
                    throw IOException("zip entry outside target folder: " + entry.name)
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { out -> zip.copyTo(out) }
                    files.add(target)
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
        return files
    }

    @JvmStatic
    @Throws(IOException::class)
    fun unzipFile(zipPath: String, destDir: String) = unzip(zipPath, destDir)

    // ---- crash and ANR reports kept on disk until sent ------------------------------------------

    /** The folder of stored reports (created on demand), or null when it can't be made. */
    @JvmStatic
    fun getReportDir(): File? {
        val dir = File(Utils.getApp().cacheDir, "instrument")
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    @JvmStatic
    fun x(): File? = getReportDir()

    /** The stored report [name] as JSON, or null when it is missing or unreadable. */
    @JvmStatic
    fun readJsonObject(name: String?): JSONObject? {
        val dir = getReportDir() ?: return null
        if (name == null) return null
        return try {
            JSONObject(File(dir, name).readText())
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun T(name: String?): JSONObject? = readJsonObject(name)

    @JvmStatic
    fun deleteReport(name: String?): Boolean {
        val dir = getReportDir() ?: return false
        if (name == null) return false
        return File(dir, name).delete()
    }

    /**
     * Hands [reports] on under [key]. The reporting service of the SDK that reads them isn't part
     * of this build, so they are logged and stay stored; [callback] is not called, so nothing is
     * deleted.
     */
    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: Any?) {
        Log.i("Reports", "$key: ${reports.length()} kept, no reporting service")
    }

    @JvmStatic
    fun X(key: String, reports: JSONArray, callback: Any?) = sendReports(key, reports, callback)

    /** Logs an event of the ad test tools. */
    @JvmStatic
    fun logEvent(event: Any?, context: Context?) {
        Log.i("AdTestSuite", event.toString())
    }

    /** Whether a stack frame comes from the app's own code. */
    @JvmStatic
    fun isAppFrame(frame: StackTraceElement): Boolean {
        val name = frame.className
        return ownPackages.any { name.startsWith(it) }
    }

    private val ownPackages = listOf("com.sylabex.", "com.valdator.", "com.oblavex.", "com.daldetec.", "app.")

    /** The activity a context stands for (unwrapping ContextWrappers), or null. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? = LogUtils.getActivity(context)

    @JvmStatic
    fun findActivity(context: Context?): Activity? = getActivity(context)

    /** Shows the dialog over the activity; nothing when there is no live activity. */
    @JvmStatic
    fun showDialog(activity: Activity?, dialog: androidx.fragment.app.DialogFragment) {
        val host = activity as? androidx.fragment.app.FragmentActivity ?: return
        if (host.isFinishing || host.isDestroyed) return
        dialog.show(host.supportFragmentManager, dialog.javaClass.simpleName)
    }

    @JvmStatic
    fun getString(resId: Int): String = Utils.getApp().getString(resId)

    // ---- user badges and avatars -----------------------------------------------------------------

    /** Shows the VIP badge icon of [user] in [view], or hides the view for a user without one. */
    @JvmStatic
    fun bindVipBadge(view: ImageView, user: UserInfo?) {
        val icon = user?.vip_info?.icon
        if (user == null || !user.is_vip || icon.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        loadImageSimple(icon, view)
    }

    @JvmStatic
    fun getNewUserTag(nowSeconds: Long, user: UserInfo?): NewUserTag? =
        com.sylabex.ofo.util.getNewUserTag(nowSeconds, user)

    /** The icon of the still-valid new-user tag of [user], or null. */
    @JvmStatic
    fun getNewUserTagIcon(user: UserInfo?): String? =
        getNewUserTag(System.currentTimeMillis() / 1000L, user)?.icon

    @JvmStatic
    fun getNewUserTagImage(user: UserInfo?): String? = getNewUserTagIcon(user)

    /** Loads the avatar of [user] into [view]. */
    @JvmStatic
    fun loadUserAvatar(view: ImageView, user: UserInfo?) {
        loadImageSimple(user?.avatar, view)
    }

    @JvmStatic
    fun bindAvatar(view: ImageView, user: UserInfo?) = loadUserAvatar(view, user)
}
