package com.sylabex.ofo.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.sylabex.ofo.business.login.entity.UserInfo
import tracker.ActivityTracker

/** LiveDataUtils under the names callers give its helpers. */
typealias ActivityUtils = LiveDataUtils

typealias UiUtils = LiveDataUtils

typealias DisplayUtils = LiveDataUtils

typealias DrawableUtils = LiveDataUtils

typealias ContextUtils = LiveDataUtils

fun currentActivity(): Activity? = ActivityTracker.currentActivity()

fun topActivity(): Activity? = ActivityTracker.getTopActivity()

fun findActivity(context: Context?): Activity? = LiveDataUtils.findActivity(context)

fun <T> LifecycleOwner.observeData(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observe(this, liveData, block)

@JvmName("observeDataOf")
fun <T> observeData(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observe(owner, liveData, block)

fun Any?.toJson(): String = JsonUtils.toJson(this)

fun Any?.toJson2(): String = JsonUtils.toJson2(this)

/** A click listener that lets through at most one click every 500 ms. */
fun View.throttleClick(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        if (now - last >= 500L) {
            last = now
            block(v)
        }
    }
}

object GenderUtils {
    /** The gender icon: pink for "girl", blue for any other gender. */
    @JvmStatic
    fun updateGender(view: ImageView, userInfo: UserInfo?) {
        val girl = userInfo?.gender == "girl"
        view.setImageResource(if (girl) 2131231732 else 2131232090)
        view.imageTintList = android.content.res.ColorStateList.valueOf(
            android.graphics.Color.parseColor(if (girl) "#FF68A2" else "#169BFF")
        )
    }
}

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observe(this, liveData, block)

/** Extracts the archive into destDir; returns the files written. */
fun unzipFile(zipPath: String, destDir: String): List<java.io.File> = LiveDataUtils.unzip(zipPath, destDir)

/** Extracts the zip file at this path into [destDir]; the files written. */
fun String.unzipTo(destDir: String): List<java.io.File> = LiveDataUtils.unzip(this, destDir)

/** The profile of one user, as the match screens load it. */
suspend fun fetchUserInfo(service: com.sylabex.party.PartyApi, userId: String) =
    service.getUserInfo(userId, null, "match")

/** LiveDataUtils and LogUtils under the names other callers give them. */
typealias CommonUtils = LiveDataUtils

typealias ViewUtils = LiveDataUtils

typealias ContextProvider = LiveDataUtils

typealias LifecycleUtils = LiveDataUtils

typealias AppLogger = LogUtils

typealias ZodiacUtils = LogUtils

/** Logs an error line under the tag. */
fun logError(tag: String?, msg: String?) = LogUtils.logError(tag, msg)

/** Logs the throwable's message as an error under the tag. */
fun Throwable.logError(tag: String?) = LogUtils.logError(tag, localizedMessage)

/** Observes the LiveData for the owner's lifetime, skipping null values. */
fun <T> LifecycleOwner.PVNotNull(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observeNonNull(this, liveData, block)

/** observe under the other names the screens call it by. */
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observe(this, liveData, block)

fun <T> LifecycleOwner.observeLateinit(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observe(this, liveData, block)

fun <T> LifecycleOwner.observer(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observe(this, liveData, block)

fun <T> LifecycleOwner.observeX(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observe(this, liveData, block)

/** Observes, skipping null values. */
fun <T> LifecycleOwner.observeHasNon(liveData: LiveData<T>, block: (T) -> Unit) =
    LiveDataUtils.observeNonNull(this, liveData, block)

fun screenWidth(): Int = LiveDataUtils.getScreenWidth()

fun getScreenHeight(): Int = LiveDataUtils.getScreenHeight()

fun Context?.getActivity(): Activity? = LiveDataUtils.getActivity(this)

val gson: com.google.gson.Gson get() = JsonUtils.gson
