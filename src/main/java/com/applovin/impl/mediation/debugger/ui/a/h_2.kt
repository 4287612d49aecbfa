/*
 * Packs a receiver and three arguments into four untyped slots, and each interface method casts
 * them and forwards them to one target: a cache-directory pass that sends unprocessed files, a
 * messaging-client call picked by the kind code, a raw SQL query, debugger click and activity
 * hooks, a permission result, or a remote-config fetch continuation. Each caller must fill the
 * slots with the types that the triggered method expects, because a mismatch throws
 * ClassCastException, or NullPointerException where a non-null cast meets null. Only action reads
 * the kind code c.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import builder.ResultBuilder
import callbacks.ResultContinuation
import com.applovin.exoplayer2.a.m_2
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import config.FetchHandler
import hints.HintFactory
import installations.InstallationToken
import io.rong.imlib.IExamineCallback
import io.rong.imlib.IOperationCallback
import io.rong.imlib.IOperationCallbackEx
import io.rong.imlib.IProgressResultCallback
import io.rong.imlib.NativeClient
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.QuitGroupConfig
import io.rong.imlib.thread.IAction
import io.sentry.DataCategory
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.t_2
import io.sentry.u_2
import io.sentry.v_2
import io.sentry.k
import io.sentry.transport.e
import java.io.File
import java.util.Date
import model.QueryResult
import persistence.DatabaseFunction
import persistence.EventStore

class h_2 : com.applovin.impl.sdk.utils.b_2.a,
    com.applovin.impl.mediation.debugger.ui.d.d_2.a, DatabaseFunction,
    Continuation<Any?, Any?>, ActivityResultCallback<Any?>, IAction {

    /**
     * Kind code that picks the NativeClient call in action; no other method reads it.
     */
    @JvmField
    val c: Int
    /**
     * Receiver slot: logger, NativeClient, EventStore, FetchHandler, owner or grant callback,
     * depending on the method.
     */
    @JvmField
    val g: Any?
    @JvmField
    val d: Any?
    @JvmField
    val e: Any?
    @JvmField
    val f: Any?

    constructor(
        owner: a?,
        sdk: o_2?,
        adUnit: com.applovin.impl.mediation.debugger.b.a.a?,
        network: com.applovin.impl.mediation.debugger.b.a.b_2?
    ) : super() {
        // This constructor stores the sdk in d, not in e as the five-argument constructor would;
        // onClick reads the slots in exactly this layout.
        this.c = 1
        this.g = owner
        this.d = sdk
        this.e = adUnit
        this.f = network
    }

    /**
     * Slot order is receiver to g, firstArg to e, secondArg to f, thirdArg to d.
     */
    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int) : super() {
        this.c = kind
        this.g = receiver
        this.e = firstArg
        this.f = secondArg
        this.d = thirdArg
    }

    // Sends every cached file of the directory that has not been processed yet.
    fun a() {
        val logger = this.g as ILogger
        val cachePath = this.e as String
        val processor = this.f as v_2
        val cacheDir = this.d as File
        val level = SentryLevel.DEBUG
        logger.log(level, "Started processing cached files from %s", cachePath)
        val processorLogger = processor.b
        try {
            processorLogger.log(level, "Processing dir. %s", cacheDir.getAbsolutePath())
            // listFiles returns null when cacheDir is not a directory or cannot be read, which
            // leads to the error log below instead of the loop.
            val listFiles = cacheDir.listFiles(t_2(processor, 0))

            if (listFiles != null) {
                processorLogger.log(
                    level,
                    "Processing %d items from cache dir %s",
                    listFiles.size,
                    cacheDir.getAbsolutePath()
                )
                for (file in listFiles) {
                    if (!file.isFile()) {
                        processorLogger.log(
                            SentryLevel.DEBUG,
                            "File %s is not a File.",
                            file.getAbsolutePath()
                        )
                    } else {
                        val absolutePath = file.getAbsolutePath()
                        val processed = processor.d
                        // Paths already in the processor's set d are skipped, so a file is sent at
                        // most once per set.
                        if (processed.contains(absolutePath)) {
                            processorLogger.log(
                                SentryLevel.DEBUG,
                                "File '%s' has already been processed so it will not be processed again.",
                                absolutePath
                            )
                        } else {
                            val rateLimiter = processor.a_4.k()
                            // An active limit on DataCategory.All ends the whole loop with break,
                            // so the files after this one are left unsent in this pass.
                            if (rateLimiter != null && rateLimiter.e(DataCategory.All)) {
                                processorLogger.log(
                                    SentryLevel.INFO,
                                    "DirectoryProcessor, rate limiting active."
                                )
                                break
                            }
                            processorLogger.log(SentryLevel.DEBUG, "Processing file: %s", absolutePath)
                            processor.c(
                                file,
                                HintFactory.create(u_2(processor.c, processor.b, absolutePath, processed))
                            )
                            // Pauses 100 ms after each file sent, so sending 50 files takes at
                            // least 5 seconds.
                            Thread.sleep(100L)
                        }
                    }
                }
            } else {
                processorLogger.log(
                    SentryLevel.ERROR,
                    "Cache dir %s is null or is not a directory.",
                    cacheDir.getAbsolutePath()
                )
            }
        } catch (error: Throwable) {
            // Any Throwable, including an InterruptedException from the sleep, ends the pass here;
            // the closing log line below still runs.
            processorLogger.log(SentryLevel.ERROR, error, "Failed processing '%s'", cacheDir.getAbsolutePath())
        }

        logger.log(SentryLevel.DEBUG, "Finished processing cached files from %s", cachePath)
    }

    override fun action() {
        val kind = this.c
        val callback = this.d
        val secondArg = this.f
        val firstArg = this.e
        val nativeClient = this.g as NativeClient?
        if (kind == 5) {
            NativeClient.g0(
                nativeClient,
                firstArg as String?,
                secondArg as QuitGroupConfig?,
                callback as IOperationCallback?
            )
            return
        } else if (kind == 6) {
            NativeClient.m(
                nativeClient,
                firstArg as List<*>?,
                secondArg as ConversationIdentifier?,
                callback as IProgressResultCallback?
            )
            return
        } else if (kind == 7) {
            NativeClient.f(
                nativeClient,
                firstArg as String?,
                secondArg as List<*>?,
                callback as IOperationCallbackEx?
            )
            return
        } else if (kind == 8) {
            NativeClient.v(
                nativeClient,
                firstArg as List<*>?,
                secondArg as ConversationIdentifier?,
                callback as IOperationCallback?
            )
            return
        } else if (kind != 9) {
            NativeClient.g(nativeClient, firstArg as String?, secondArg as String?, callback as IOperationCallback?)
            return
        } else {
            NativeClient.j(
                nativeClient,
                firstArg as GroupInfo?,
                secondArg as List<*>?,
                callback as IExamineCallback?
            )
            return
        }
    }

    override fun apply(obj: Any?): Any? {
        val store = this.g as EventStore?
        val sql = this.e as String?
        val values = this.f as Map<*, *>?
        val resultBuilder = this.d as ResultBuilder?
        val database = obj as SQLiteDatabase
        // Runs the SQL with no bind arguments and gives the cursor to EventStore.useCursor, whose
        // row handler is built from the store, the values map and the builder; the result is cast
        // to QueryResult.
        return EventStore.useCursor(
            database.rawQuery(sql, arrayOf<String>()),
            m_2(store, 7, values, resultBuilder)
        ) as QueryResult?
    }

    /**
     * Reads g as a c_2 and d as an o_2, so it needs the slot layout of the five-argument
     * constructor.
     */
    override fun onActivityCreated(activity: Activity?) {
        a.d(
            this.g as com.applovin.impl.mediation.debugger.ui.d.c_2?,
            this.e as com.applovin.impl.mediation.debugger.b.a.a?,
            this.f as com.applovin.impl.mediation.debugger.b.a.b_2?,
            this.d as o_2?,
            activity as MaxDebuggerAdUnitDetailActivity?
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // The onGranted and onDenied callbacks are optional; a null one is skipped.
        val onGranted = this.g as Function1<String, Any?>?
        val permissionName = this.e as String
        val fragment = this.f as Fragment
        val onDenied = this.d as Function2<String, Boolean, Any?>?
        val granted = result as Boolean

        // The permission contract delivers a Boolean, and a null result fails the non-null cast
        // before this check.
        if (granted) {
            onGranted?.invoke(permissionName)
        } else {
            // 权限未开启
            Log.d("测试test", "$permissionName 没被允许")
            // An empty permission name skips the denial callback. A false rationale right after a
            // denial usually means the user chose not to be asked again.
            if (permissionName.length > 0) {
                val showRationale = fragment.shouldShowRequestPermissionRationale(permissionName)
                onDenied?.invoke(permissionName, showRationale)
            }
        }
    }

    override fun onClick(
        item: com.applovin.impl.mediation.debugger.ui.d.a?,
        cell: com.applovin.impl.mediation.debugger.ui.d.c_2?
    ) {
        a.a(
            this.g as a?,
            this.d as o_2?,
            this.e as com.applovin.impl.mediation.debugger.b.a.a?,
            this.f as com.applovin.impl.mediation.debugger.b.a.b_2?,
            item,
            cell
        )
    }

    /**
     * Continuation of the installation tasks: it only reads the two tasks in e and f, so they must
     * already be complete when this runs.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = this.g as FetchHandler
        val installationIdTask = this.e as Task<*>
        val tokenTask = this.f as Task<*>
        val date = this.d as Date?
        var result: Task<*>
        // The installation ID is checked before the token, so when both failed only the ID failure
        // is reported.
        if (!installationIdTask.isSuccessful) {
            result = Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()
                )
            )
        } else if (!tokenTask.isSuccessful) {
            result =
                Tasks.forException<Any?>(
                    FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation auth token for fetch.",
                        tokenTask.getException()
                    )
                )
        } else {
            val installationId = installationIdTask.getResult() as String?
            val token = (tokenTask.getResult() as InstallationToken).token
            // fetch runs on the calling thread, and only a FirebaseRemoteConfigException is turned
            // into a failed task; any other exception leaves then and fails the continuation's
            // task.
            try {
                val response = fetchHandler.fetch(installationId, token, date)
                // A nonzero status is returned as it is, without touching the cache.
                if (response.status != 0) {
                    result = Tasks.forResult(response)
                } else {
                    val cache = fetchHandler.cache
                    val fetchedConfig = response.fetchedConfig
                    val putCall = com.airbnb.lottie.BackgroundCall(5, cache, fetchedConfig)
                    val executor = cache.executor
                    // Three steps are chained with onSuccessTask, the first two on the cache's
                    // executor and the last on the handler's executor, and each runs only if the
                    // one before succeeded.
                    result = Tasks.call(executor, putCall)
                        .onSuccessTask(executor, com.google.firebase.messaging.InMemoryConfigUpdate(cache, fetchedConfig))
                        .onSuccessTask(fetchHandler.executor, ResultContinuation(response, 20))
                }
            } catch (exception: FirebaseRemoteConfigException) {
                result = Tasks.forException<Any?>(exception)
            }
        }

        return result
    }
}
