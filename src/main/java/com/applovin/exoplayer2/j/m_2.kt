/*
 * Bundles many small callbacks into one class, where the constructor integer mode picks which
 * behaviour each interface method runs, so one instance can serve as a Sentry scope callback, a
 * Facebook SDK feature-check callback, a bundle factory, an SQLite event-store function or a
 * package-info lookup. Each method switches on mode on its own, so one number can mean different
 * things in different methods: mode 4 clears the Sentry scope in run(IScope) but starts three more
 * feature checks in e. Those checks create instances with modes 21, 22 and 23, and their results
 * come back into e, which sends them to the crash handler setup, the error report upload and the
 * ANR handler. Apart from mode the class keeps no fields; all state it changes lives in static
 * fields of other classes.
 */
package com.applovin.exoplayer2.j

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import com.applovin.impl.sdk.A_2
import com.bumptech.glide.load.resource.bitmap.I_2
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.UserSettingsManager
import com.facebook.appevents.AppEventsManager
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.sylabex.ofo.util.LiveDataUtils

import app.web.K_2
import app.web.M_2
import app.web.r_2
import app.web.z_2

import io.flutter.util.ViewUtils
import io.sentry.B1_2
import io.sentry.G2_2
import io.sentry.PropagationContext
import io.sentry.IScope
import io.sentry.android.core.L_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.p1_2
import io.sentry.protocol.SentryId
import io.sentry.Sentry
import io.sentry.ScopeCallback
import io.sentry.SentryOptions

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import com.facebook.internal.Logger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData

/**
 * mode is fixed at construction, so an instance acts the same on every call, and a mode that a
 * method does not list falls into that method's else branch: m_2(23).e(true) starts the ANR
 * handler, and m_2(2).fromBundle uses o_2.
 */
class m_2(@JvmField val mode: Int) :
    com.applovin.exoplayer2.g_2.a, r_2, androidx.activity.result.ActivityResultCallback<Any?>, SQLiteEventStore.Function<Any?, Any?>, ViewUtils.ViewVisitor,
    Sentry.OptionsConfiguration<SentryOptions>, io.sentry.util.b_2<Any?>, ScopeCallback, p1_2, io.sentry.transport.ICurrentDateProvider,
    io.sentry.android.core.util.a, B1_2, io.sentry.android.core.cache.a {
    /**
     * Uptime keeps rising while the process runs even if the wall clock is changed, but it does
     * not count deep sleep, so these values measure intervals and are not dates.
     */
    override fun getCurrentTimeMillis(): Long {
        return SystemClock.uptimeMillis()
    }

    override fun run(scope: IScope) {
        // Modes 3 and 4 both clear the scope; any other mode that is not 17 starts a new trace on it.
        when (mode) {
            3 -> scope.clear()
            4 -> scope.clear()
            // Mode 17 keeps everything else in the scope and only resets the last event id to
            // SentryId.EMPTY_ID.
            17 -> scope.setLastEventId(SentryId.EMPTY_ID)
            else -> scope.withPropagationContext { scope.setPropagationContext(PropagationContext()) }
        }
    }

    /**
     * Called with the result of a feature or settings check. Mode 20 is the only mode that acts on
     * false, by clearing its flag; every other branch does nothing unless enabled is true. Most
     * branches first ask CrashShieldHandler.isObjectCrashing about the component they touch and
     * pass any Throwable to CrashShieldHandler.handleThrowable, so the error does not reach the
     * caller.
     */
    override fun e(enabled: Boolean) {
        when (mode) {
            // Runs only when auto-logging of app events is allowed. The three callbacks reuse this
            // class with modes 21, 22 and 23, so each feature result comes back into e and reaches
            // enableCrashShield, the error-report upload or the default ANR branch.
            4 -> if (enabled && UserSettingsManager.getAutoLogAppEventsEnabled()) {
                FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, m_2(21))
                FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, m_2(22))
                FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, m_2(23))
            }
            // A Throwable from building or registering the callback is reported against
            // AppEventsManager, not against the callback's own class.
            5 -> if (enabled && !CrashShieldHandler.isObjectCrashing(AppEventsManager::class.java)) {
                try {
                    val callback = R1.j_2()
                    z_2.e.add(callback)
                    z_2.d()
                } catch (error: Throwable) {
                    CrashShieldHandler.handleThrowable(error, AppEventsManager::class.java)
                }
            }
            // Modes 6 to 8 only ever set their FacebookSdk flag to true; a false result leaves
            // whatever value was there before.
            6 -> if (enabled) {
                FacebookSdk.hasCustomTabsPrefetching = true
            }
            7 -> if (enabled) {
                FacebookSdk.ignoreAppSwitchToLoggedOut = true
            }
            8 -> if (enabled) {
                FacebookSdk.bypassAppSwitch = true
            }
            9 -> if (enabled && !CrashShieldHandler.isObjectCrashing(MetadataIndexer::class.java)) {
                try {
                    // The inner catch takes only Exception, so an Error thrown by execute still
                    // reaches the outer catch and CrashShieldHandler.
                    try {
                        FacebookSdk.getExecutor().execute(A_2(6))
                    } catch (exception: Exception) {
                        // the executor may reject the task; it is skipped then
                    }
                } catch (error: Throwable) {
                    CrashShieldHandler.handleThrowable(error, MetadataIndexer::class.java)
                }
            }
            10 -> if (enabled) {
                // Only JSONException is caught, so any other exception from building or sending
                // this request leaves e and reaches its caller.
                try {
                    val settingsManagerRequestCallback = com.facebook.appevents.cloudbridge.c_2(0)
                    // No access token and no parameters are passed, and the response goes to
                    // c_2(0). The application id is appended straight onto the path with
                    // stringPlus, which turns a null id into the text null.
                    val request = GraphRequest(
                        null,
                        Intrinsics.stringPlus("/cloudbridge_settings", FacebookSdk.getApplicationId()),
                        null,
                        HttpMethod.GET,
                        settingsManagerRequestCallback
                    )
                    Logger.log(
                        LoggingBehavior.APP_EVENTS,
                        "com.facebook.appevents.cloudbridge.d",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request
                    )
                    // executeAsync returns at once; c_2(0) receives the response later, on another
                    // thread.
                    request.executeAsync()
                } catch (exception: JSONException) {
                    Logger.log(
                        LoggingBehavior.APP_EVENTS,
                        "com.facebook.appevents.cloudbridge.d",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        exception.stackTraceToString()
                    )
                }
            }
            11 -> if (enabled) {
                // Modes 11, 13 and 15 set the static flag b to true before calling a_4, so the
                // flag stays true even if that call throws.
                if (!CrashShieldHandler.isObjectCrashing(a2.b_2::class.java)) {
                    try {
                        a2.b_2.b = true
                        a2.b_2.a_4.b()
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, a2.b_2::class.java)
                    }
                }
            }
            12 -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        // Mode 12 only hands an A_2(12) runnable to M_2.O; it sets no flag of its
                        // own.
                        val eventBindingExecutor: Runnable = A_2(12)
                        M_2.O(eventBindingExecutor)
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, ModelManager::class.java)
                    }
                }
            }
            13 -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(V1.b_2::class.java)) {
                    try {
                        V1.b_2.b = true
                        V1.b_2.a_4.a()
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, V1.b_2::class.java)
                    }
                }
            }
            14 -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseManager::class.java)) {
                    try {
                        // The enabled flag is set before startTracking, so it is already true when
                        // tracking starts or if startTracking throws.
                        InAppPurchaseManager.enabled.set(true)
                        InAppPurchaseManager.startTracking()
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, InAppPurchaseManager::class.java)
                    }
                }
            }
            15 -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.d_2::class.java)) {
                    try {
                        com.facebook.appevents.integrity.d_2.b = true
                        com.facebook.appevents.integrity.d_2.a_4.a()
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, com.facebook.appevents.integrity.d_2::class.java)
                    }
                }
            }
            // Two guard levels: one on the c_2 class and one on its a_4 instance. A failure while
            // reading settings is reported against the instance and does not stop the c_2.c check
            // below.
            16 -> if (enabled && !CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.c_2::class.java)) {
                try {
                    val instance = com.facebook.appevents.integrity.c_2.a_4
                    if (!CrashShieldHandler.isObjectCrashing(instance)) {
                        try {
                            // z_2.h may return null; then c_2.c keeps its earlier value, and b can
                            // still become true from a value stored by an earlier call.
                            val settings = z_2.h(FacebookSdk.getApplicationId(), false)
                            if (settings != null) {
                                com.facebook.appevents.integrity.c_2.c = settings.q
                            }
                        } catch (error: Throwable) {
                            CrashShieldHandler.handleThrowable(error, instance)
                        }
                    }
                    if (com.facebook.appevents.integrity.c_2.c != null) {
                        com.facebook.appevents.integrity.c_2.b = true
                    }
                } catch (error: Throwable) {
                    CrashShieldHandler.handleThrowable(error, com.facebook.appevents.integrity.c_2::class.java)
                }
            }
            17 -> if (enabled) {
                // Mode 17 follows the same pattern as mode 16, but the flag needs a non-empty set.
                // A null result from M_2.g keeps the previous set, and an empty set leaves b
                // unchanged, never false.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.a::class.java)) {
                    try {
                        val instance = com.facebook.appevents.integrity.a.a
                        if (!CrashShieldHandler.isObjectCrashing(instance)) {
                            try {
                                val settings = z_2.h(FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    val parsedSet = M_2.g(settings.s)
                                    if (parsedSet != null) {
                                        com.facebook.appevents.integrity.a.c = parsedSet
                                    }
                                }
                            } catch (error: Throwable) {
                                CrashShieldHandler.handleThrowable(error, instance)
                            }
                        }
                        val configuredSet = com.facebook.appevents.integrity.a.c
                        if (configuredSet != null && !configuredSet.isEmpty()) {
                            com.facebook.appevents.integrity.a.b = true
                        }
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, com.facebook.appevents.integrity.a::class.java)
                    }
                }
            }
            18 -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.e_2::class.java)) {
                    try {
                        // a_4.a() runs first so that c_2's set c is filled before its size is
                        // checked; this branch only ever sets b to true.
                        com.facebook.appevents.integrity.e_2.a_4.a()
                        if (!com.facebook.appevents.integrity.e_2.c.isEmpty()) {
                            com.facebook.appevents.integrity.e_2.b = true
                        }
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, com.facebook.appevents.integrity.e_2::class.java)
                    }
                }
            }
            // b becomes true when either the set c or the map d has an entry, and false only when
            // both are null or empty. For example, an empty c with one entry in d gives true. The
            // return leaves e, which has nothing after this when.
            19 -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.f_2::class.java)) {
                    try {
                        com.facebook.appevents.integrity.f_2.a_4.a()
                        val configuredSet = com.facebook.appevents.integrity.f_2.c
                        if (configuredSet == null || configuredSet.isEmpty()) {
                            val configuredMap = com.facebook.appevents.integrity.f_2.d
                            if (configuredMap == null || configuredMap.isEmpty()) {
                                com.facebook.appevents.integrity.f_2.b = false
                                return
                            }
                        }
                        com.facebook.appevents.integrity.f_2.b = true
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, com.facebook.appevents.integrity.f_2::class.java)
                    }
                }
            }
            // The only mode whose false result also changes state: the same atomic flag is set to
            // match enabled.
            20 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(T1.e_2::class.java)) {
                        try {
                            T1.e_2.f.set(true)
                        } catch (error: Throwable) {
                            CrashShieldHandler.handleThrowable(error, T1.e_2::class.java)
                        }
                    }
                } else {
                    if (!CrashShieldHandler.isObjectCrashing(T1.e_2::class.java)) {
                        try {
                            T1.e_2.f.set(false)
                        } catch (error: Throwable) {
                            CrashShieldHandler.handleThrowable(error, T1.e_2::class.java)
                        }
                    }
                }
            }
            // The lock and all the crash handler work live in the companion function.
            21 -> enableCrashShield(enabled)
            // Mode 22 uploads saved error reports, but only when auto-logging is allowed and
            // M_2.A() is false. A missing directory, or a null from listFiles, gives an empty
            // array, so nothing is read.
            22 -> if (enabled) {
                if (UserSettingsManager.getAutoLogAppEventsEnabled() && !M_2.A()) {
                    val reportDir = LiveDataUtils.x()
                    val files: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        reportDir.listFiles(K_2(4)) ?: arrayOf()
                    }
                    val reports = ArrayList<ErrorReportData>()
                    for (file in files) {
                        val report = ErrorReportData()
                        val name = file.name
                        report.filename = name
                        val reportJson = LiveDataUtils.T(name)
                        if (reportJson != null) {
                            report.timestamp = reportJson.optLong("timestamp", 0L)
                            report.errorMessage = reportJson.optString("error_message", null)
                        }
                        // timestamp comes from optLong with a default of 0, so in practice a file is kept
                        // only when its JSON loads and carries an error_message.
                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    // After sorting with the I.b_2(9) comparator only the first 1000 reports go
                    // into the array, while Q1.d_2 receives the whole list. With 1500 reports,
                    // 1000 are sent and the callback holds all 1500.
                    reports.sortWith(I.b_2(9))
                    val reportArray = JSONArray()
                    var i = 0
                    while (i < reports.size && i < 1000) {
                        reportArray.put(reports[i])
                        i++
                    }
                    // The array is sent under the key error_reports, and the Q1.d_2 callback built
                    // from the reports handles the response.
                    LiveDataUtils.X("error_reports", reportArray, Q1.d_2(reports, 4))
                }
            }
            else -> if (enabled) {
                // Mode 23 and every other unlisted mode end here. The class lock plus
                // getAndSet(true) make sure only the first enabling call sends stored ANR reports
                // and schedules the detector; later calls find the flag already set and do
                // nothing.
                synchronized(ANRHandler::class.java) {
                    if (!CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) {
                        try {
                            if (!ANRHandler.enabled.getAndSet(true)) {
                                if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                    ANRHandler.sendANRReports()
                                }
                                if (!CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
                                    try {
                                        // The detector runs at once and then again 500 ms after
                                        // each run ends, because scheduleWithFixedDelay measures
                                        // the delay from the end of the previous run.
                                        ANRDetector.scheduledExecutorService.scheduleWithFixedDelay(
                                            ANRDetector.anrDetectorRunnable,
                                            0L,
                                            500L,
                                            TimeUnit.MILLISECONDS
                                        )
                                    } catch (error: Throwable) {
                                        CrashShieldHandler.handleThrowable(error, ANRDetector::class.java)
                                    }
                                }
                            }
                        } catch (error: Throwable) {
                            CrashShieldHandler.handleThrowable(error, ANRHandler::class.java)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 0 builds through i_2.b and mode 1 through m.b_2.b; every other mode uses m.o_2.b.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return when (mode) {
            0 -> {
                i_2.b(bundle)
            }
            1 -> {
                com.applovin.exoplayer2.m.b_2.b(bundle)
            }
            else -> {
                com.applovin.exoplayer2.m.o_2.b(bundle)
            }
        }
    }

    /**
     * Hands the decision for each visited view straight to ViewUtils.a.
     */
    override fun run(view: View): Boolean = ViewUtils.a(view)

    override fun a(item: G2_2) {}
    override fun d(): Any? {
        return null
    }

    override fun configure(options: SentryOptions) {
        val androidOptions = options as SentryAndroidOptions
    }

    /**
     * Turns off retry for this hint in every mode; a value that is not Retryable makes the cast
     * throw ClassCastException.
     */
    override fun accept(value: Any?) {
        val hintWithType = value as io.sentry.hints.Retryable
        hintWithType.setRetry(false)
    }

    override fun onActivityResult(result: Any?) {
        val loginResult = result as CallbackManager.ActivityResultParameters
    }

    /**
     * Modes 27 and 28 never return: they wrap the given Throwable in a SynchronizationException
     * with their own message and throw it. Any other mode expects an SQLiteDatabase.
     */
    override fun apply(value: Any?): Any? {
        return when (mode) {
            27 -> {
                val cause = value as Throwable
                throw SynchronizationException("Timed out while trying to acquire the lock.", cause)
            }
            28 -> {
                val cause = value as Throwable
                throw SynchronizationException("Timed out while trying to open db.", cause)
            }
            else -> {
                val sQLiteDatabase = value as SQLiteDatabase
                // The join keeps only transport contexts that have at least one event, and
                // distinct lists each such context once: a context with three events gives one
                // row. R2.f_2(1) turns the cursor into the returned list.
                SQLiteEventStore.tryWithCursor(
                    sQLiteDatabase.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    R2.f_2(1)
                ) as List<*>
            }
        }
    }

    /**
     * Returns a different type per mode, so the caller must cast the result to match the mode it
     * built. Any Throwable from the package manager or resources gives null.
     */
    fun queryPackageInfo(context: Context): Any? {
        return when (mode) {
            // Mode 9 returns PackageInfo with the flags from H6.b_2.f(); mode 10 returns
            // PackageInfo with no extra flags.
            9 -> try {
                context.packageManager.getPackageInfo(
                    context.packageName, H6.b_2.f()
                )
            } catch (t: Throwable) {
                null
            }
            10 -> try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (t: Throwable) {
                null
            }
            // Mode 11 returns the app label as a String. With no label resource (labelRes 0) it
            // uses nonLocalizedLabel, or the package manager's label when that is null; otherwise
            // it loads the resource string.
            11 -> try {
                val info = context.applicationInfo
                val labelRes = info.labelRes
                if (labelRes == 0) {
                    val nonLocalizedLabel = info.nonLocalizedLabel
                    if (nonLocalizedLabel != null)
                        nonLocalizedLabel.toString()
                    else
                        context.packageManager.getApplicationLabel(info).toString()
                } else {
                    context.getString(labelRes)
                }
            } catch (t: Throwable) {
                null
            }
            // Mode 12 returns ApplicationInfo with the flags from H6.b_2.d(); every other mode
            // asks for GET_META_DATA, so metaData is filled.
            12 -> try {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    H6.b_2.d()
                )
            } catch (t: Throwable) {
                null
            }
            else -> try {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            } catch (t: Throwable) {
                null
            }
        }
    }

    companion object {
        /**
         * Does nothing when enabled is false. When it is true, it installs the crash handler under
         * the lock and then, outside the lock, sends stored crash-shield reports if that feature
         * is on.
         */
        private fun enableCrashShield(enabled: Boolean) {
            if (enabled) {
                // The lock on CrashHandler.lock makes checking and setting CrashHandler.instance a single step across
                // threads.
                synchronized(CrashHandler.lock) {
                    // I_2.w() runs inside the lock, before the handler check, and only when
                    // auto-logging is allowed.
                    if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                        I_2.w()
                    }
                    // A second call finds the handler already in place, logs Already enabled!
                    // through L_2.r and keeps the existing handler, so the default handler is
                    // replaced only once.
                    if (CrashHandler.instance != null) {
                        L_2.r(
                            "i2.a",
                            "Already enabled!"
                        )
                    } else {
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The current default handler is passed to CrashHandler before the new
                        // handler replaces it as the default.
                        val handler = CrashHandler(defaultUncaughtExceptionHandler)
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                // Only when the CrashShield feature is enabled: glide.f_2.b is set, and reports
                // are read from the directory filtered by K_2(3).
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    com.bumptech.glide.f_2.b = true
                    if (UserSettingsManager.getAutoLogAppEventsEnabled() && !M_2.A()) {
                        val reportDir = LiveDataUtils.x()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(K_2(3)) ?: arrayOf()
                        }
                        val requests = ArrayList<GraphRequest>()
                        for (file in files) {
                            val report = com.facebook.appevents.cloudbridge.d_2.z(file)
                            // Only reports whose a() returns true get a request. Each is posted as
                            // the crash_shield field to the application's instruments path, with a
                            // Q1.d_2 callback tied to that report.
                            if (report.a()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", report.toString())
                                    val path = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                    val callback = Q1.d_2(report, 3)
                                    requests.add(GraphRequest.newPostRequest(null, path, payload, callback))
                                } catch (exception: JSONException) {
                                    // a report that cannot be serialized is skipped
                                }
                            }
                        }
                        // All requests go out together as one batch on the FacebookSdk.getExecutor() executor, and
                        // an empty list sends nothing.
                        if (!requests.isEmpty()) {
                            val batch = GraphRequestBatch(requests)
                            // M_2.I is called with the batch before it is executed.
                            M_2.I(batch)
                            GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                        }
                    }
                    // This is set whenever the CrashShield feature check passes, even if UserSettingsManager.getAutoLogAppEventsEnabled()
                    // is false and no reports were sent.
                    CrashShieldHandler.enable()
                }
                FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
            }
        }
    }
}
