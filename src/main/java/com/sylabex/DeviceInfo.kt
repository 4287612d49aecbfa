package com.sylabex

import android.os.Build
import com.blankj.utilcode.util.Utils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.DeviceIdProvider
import java.util.Locale

/**
 * The device and build facts the requests, logs and events send: the device id (under uuid,
 * deviceId and action), the app's version name and code, the locale and the device model.
 */
object DeviceInfo {
    /** The id sent for a user who is not logged in. */
    const val DEFAULT_USER_ID = "0"

    /** The stored device id (DeviceIdProvider keeps it across runs). */
    val uuid: String by lazy { DeviceIdProvider(Utils.getApp()).deviceId ?: "" }

    val deviceId: String get() = uuid

    val action: String get() = uuid

    val version: String by lazy {
        Utils.getApp().packageManager.getPackageInfo(Utils.getApp().packageName, 0).versionName ?: ""
    }

    /** version under another name. */
    val versionName: String get() = version

    val appVersion: String get() = version

    @Suppress("DEPRECATION")
    val buildVersion: Int by lazy {
        Utils.getApp().packageManager.getPackageInfo(Utils.getApp().packageName, 0).versionCode
    }

    /** The language tag of the device locale, as web pages take it ("en-US"). */
    val locale: String get() = Locale.getDefault().toLanguageTag()

    val lang: String get() = Locale.getDefault().language

    val loc: String get() = Locale.getDefault().country

    /** Stored data that differs by language is kept under a key with this suffix. */
    val keySuffix: String get() = lang

    val model: String get() = Build.MODEL ?: ""

    val userId: String get() = LoginModel.currentUser.user_id
}
