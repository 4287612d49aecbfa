/*
 * Runs one of many unrelated actions, chosen by the code c and applied to the target d. run()
 * branches on c, casts d to the type that branch expects, and then either acts on it inline or
 * hands it to a helper. Codes 0 to 28 each have their own branch, and any other code falls to the
 * last one. Several branches go through CrashGuard: they do nothing while the class is flagged as
 * crashing, and they pass any Throwable to handleThrowable so it never leaves run(). Both fields
 * are set once, so running an instance again repeats the same action on the same target.
 */
package androidx.appcompat.widget

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import androidx.core.app.ActivityCompat
import appevents.AppEventTask
import appevents.EventFlusher
import binder.ClickBinder
import com.didi.drouter.router.b
import com.facebook.appevents.FlushReason
import com.facebook.login.DeviceAuthDialog
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Constants.TraceNames
import com.google.firebase.perf.v1.ApplicationProcessState
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.be
import com.inmobi.media.dd
import com.inmobi.media.gb
import crashguard.CrashGuard
import deferred.DeferredCall
import app.dispatch.MultiDispatchCallback
import features.ApplyClickListener
import features.FeatureGate
import features.FeatureRequest
import features.FeatureState
import features.GateKeeperCache
import app.callback.FacebookGraphRequest
import handles.CallTarget
import perfmetrics.TraceRecord
import prefs.PreferenceQueue
import privacy.SensitiveViews
import suggest.ClickTracker
import suggest.ViewScanner
import suggest.ViewTraversal
import tracking.TrackingTask
import ui.RootViews
import java.util.ArrayDeque
import java.util.ArrayList

/**
 * The code in c selects the branch of run(), and d must have the type that branch casts it to: a
 * wrong type throws ClassCastException, and a null d throws NullPointerException, before the
 * branch does anything.
 */
class R0_2(@JvmField val d: Any?, @JvmField val c: Int) : Runnable {
    /**
     * Used only by code 2. Under the lock held in m it sets g to false, calls i.d() and closes h
     * when h is non-null, so code that locks the same m never sees one of these steps without the
     * others.
     */
    private fun a() {
        val invalidationTracker = d as androidx.room.p_2
        synchronized(invalidationTracker.m) {
            invalidationTracker.g = false
            invalidationTracker.i.d()
            val supportDb = invalidationTracker.h
            if (supportDb != null) {
                supportDb.close()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun b() {
        val task = d as com.airbnb.lottie.B_2<Any?>
        val result = task.d
        if (result != null) {
            val value = result.a
            if (value != null) {
                synchronized(task) {
                    // Listeners are called on a copy of a, so a listener that adds or removes
                    // listeners while being called does not disturb this loop; all of them run
                    // while the task's lock is held.
                    val listeners = ArrayList(task.a)
                    for (listener in listeners) {
                        listener.onResult(value)
                    }
                }
            } else {
                task.c(result.b)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (c) {
            0 -> {
                (d as Toolbar).invalidateMenu()
            }

            1 -> {
                ActivityCompat.recreate(d as Activity)
            }

            2 -> {
                a()
            }

            3 -> {
                b()
            }

            4 -> {
                com.applovin.exoplayer2.a.a.x(d as com.applovin.exoplayer2.a.a)
            }

            5 -> {
                com.applovin.exoplayer2.m.a.i_2.a(d as com.applovin.exoplayer2.m.a.i_2)
            }

            6 -> {
                com.applovin.exoplayer2.ui.d_2.b(d as com.applovin.exoplayer2.ui.d_2)
            }

            7 -> {
                val request = d as com.didi.drouter.router.i_2
                val routerCache = com.didi.drouter.router.j_2.e
                val router = request.d
                router.c.f.b(router.d)
            }

            8 -> {
                val reason = d as FlushReason
                val store = EventFlusher.store
                // The flush is attempted only while CrashGuard does not flag EventFlusher, and any
                // Throwable it raises goes to handleThrowable, so run() returns normally. Codes 10
                // and 16 follow the same pattern for their own classes.
                if (!CrashGuard.isCrashing(EventFlusher::class.java)) {
                    try {
                        EventFlusher.flush(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(EventFlusher::class.java, e)
                    }
                }
            }

            9 -> {
                com.facebook.appevents.cloudbridge.m_2.a(d as FacebookGraphRequest)
            }

            10 -> {
                val task = d as TrackingTask
                if (!CrashGuard.isCrashing(TrackingTask::class.java)) {
                    try {
                        task.process()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(TrackingTask::class.java, e)
                    }
                }
            }

            11 -> {
                val scanner = d as ViewScanner
                val registry = ViewScanner.registry
                if (!CrashGuard.isCrashing(ViewScanner::class.java)) {
                    try {
                        // There are two catch layers: an Exception from the scan is dropped here
                        // without any report, so only Throwables that are not Exceptions, such as
                        // Errors, reach CrashGuard.
                        try {
                            val rootView = RootViews.getRootView(scanner.activityRef.get() as Activity?)
                            // The scan needs both the root view and the activity; if either is
                            // null, nothing is bound.
                            val activity = scanner.activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (androidView in ViewTraversal.clickableViews(rootView) as ArrayList<View>) {
                                    if (SensitiveViews.isSensitive(androidView)) {
                                        continue
                                    }
                                    val text: String = ViewTraversal.textOf(androidView)
                                    // Only text of 1 to 300 characters is bound: a view with empty
                                    // text or with 301 characters is skipped, while one with
                                    // exactly 300 is bound with the root view and the activity's
                                    // local class name.
                                    if (text.length > 0 && text.length <= 300) {
                                        val trackedViews = ClickTracker.trackedViews
                                        val localClassName = activity.localClassName
                                        ClickBinder.attach(androidView, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewScanner::class.java, e)
                    }
                }
            }

            12 -> {
                ApplyClickListener.runPending(d as ApplyClickListener)
            }

            13 -> {
                val request = d as FeatureRequest
                val initialized = FeatureState.initialized
                val gate = FeatureGate.INSTANCE
                // The gate's answer for request.feature goes straight to the request's callback,
                // on the thread running this Runnable.
                val enabled = FeatureGate.isEnabled(request.feature)
                request.callback.onCompleted(enabled)
            }

            14 -> {
                val task = d as AppEventTask
                val cache = GateKeeperCache.INSTANCE
            }

            15 -> {
                val dialog = d as DeviceAuthDialog
                val dialogConstant = DeviceAuthDialog.o
                dialog.w()
            }

            16 -> {
                val helper = d as com.facebook.login.widget.ToolTipPopup
                if (!CrashGuard.isCrashing(com.facebook.login.widget.ToolTipPopup::class.java)) {
                    try {
                        helper.dismiss()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.login.widget.ToolTipPopup::class.java, e)
                    }
                }
            }

            17 -> {
                val call = d as DeferredCall
                // The call is wrapped in a MultiDispatchCallback with code 12, and the wrapper,
                // not the call itself, is what gets enqueued on the call's target.
                val callback = MultiDispatchCallback(call, 12)
                (call.target as CallTarget).enqueue(callback)
            }

            18 -> {
                val installations = d as com.google.firebase.installations.FirebaseInstallations
                val lock = com.google.firebase.installations.FirebaseInstallations.lockGenerateFid
                installations.doRegistrationOrRefresh(false)
            }

            19 -> {
                val prefsQueue = d as PreferenceQueue
                // The deque stays locked through both the join and the write, so code that locks
                // the same deque cannot change it midway.
                synchronized(prefsQueue.queue as ArrayDeque<*>) {
                    val edit = (prefsQueue.preferences as SharedPreferences).edit()
                    val key = prefsQueue.key as String
                    val builder = StringBuilder()
                    val it = prefsQueue.queue
                    // Each entry is followed by the separator, the last one too: entries "a" and
                    // "b" with separator "," are stored as "a,b,".
                    for (str in it as ArrayDeque<String>) {
                        builder.append(str)
                        builder.append(prefsQueue.separator as String)
                    }
                    // commit() writes synchronously on this thread while the lock is still held,
                    // and its boolean result is ignored.
                    edit.putString(key, builder.toString()).commit()
                }
            }

            20 -> {
                val request = d as com.google.firebase.messaging.D_2
                io.sentry.android.core.L_2.r("FirebaseMessaging", "Service took too long to process intent: " + request.a.action + " finishing.")
                request.b.trySetResult(null)
            }

            21 -> {
                val startTrace = d as AppStartTrace
                val instance = AppStartTrace.o
                // The root trace runs from h to k, and the three subtraces chain h to i, i to j
                // and j to k, so each starts where the one before ends and together they span the
                // root. Each start time is the first field's c, and each duration is that field's
                // d applied to the next field.
                val b = TraceRecord.newBuilder()
                b.setName(TraceNames.APP_START_TRACE_NAME.toString())
                b.setClientStartTimeUs(startTrace.h.c)
                b.setDurationUs(startTrace.h.d(startTrace.k))
                val builder = ArrayList<TraceRecord>(3)
                val b2 = TraceRecord.newBuilder()
                b2.setName(TraceNames.ON_CREATE_TRACE_NAME.toString())
                val timer3 = startTrace.h
                b2.setClientStartTimeUs(timer3.c)
                val a4 = startTrace.i
                b2.setDurationUs(timer3.d(a4))
                builder.add(b2.build() as TraceRecord)
                val b3 = TraceRecord.newBuilder()
                b3.setName(TraceNames.ON_START_TRACE_NAME.toString())
                val timer4 = startTrace.i
                b3.setClientStartTimeUs(timer4.c)
                val a5 = startTrace.j
                b3.setDurationUs(timer4.d(a5))
                builder.add(b3.build() as TraceRecord)
                val b4 = TraceRecord.newBuilder()
                b4.setName(TraceNames.ON_RESUME_TRACE_NAME.toString())
                val timer5 = startTrace.j
                b4.setClientStartTimeUs(timer5.c)
                val a6 = startTrace.k
                b4.setDurationUs(timer5.d(a6))
                builder.add(b4.build() as TraceRecord)
                b.addAllSubtraces(builder)
                // Session data from l.c() is attached to the root trace only, not to the
                // subtraces.
                b.addPerfSessions(startTrace.l.c())
                val build = b.build() as TraceRecord
                val state = ApplicationProcessState.FOREGROUND_BACKGROUND
                val transport = startTrace.d
                // The trace is not sent here: it is queued on the transport's executor as a
                // QueuedJob with code 15 and FOREGROUND_BACKGROUND state.
                transport.executor.execute(androidx.emoji2.text.QueuedJob(transport, 15, build, state))
            }

            22 -> {
                // Codes 22 to 28 hand d to a static method; code 25 casts d to g_2 but calls a1_2,
                // and code 28 passes d as a Map.
                InMobiAudio.a(d as InMobiAudio)
            }

            23 -> {
                com.inmobi.ads.controllers.b_2.a(d as com.inmobi.ads.controllers.b_2)
            }

            24 -> {
                com.inmobi.media.a.b(d as com.inmobi.media.a)
            }

            25 -> {
                com.inmobi.media.a1_2.b(d as com.inmobi.media.g_2)
            }

            26 -> {
                com.inmobi.media.b0_2.a(d as com.inmobi.media.b0_2)
            }

            27 -> {
                be.a(d as be)
            }

            28 -> {
                dd.a(d as Map<*, *>)
            }

            else -> {
                // Every code outside 0 to 28, negative codes included, lands here.
                gb.a(d as gb)
            }
        }
    }
}
