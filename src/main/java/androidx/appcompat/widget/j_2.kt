/*
 * Packs many unrelated deferred jobs into one Runnable, so that a single class can be posted to
 * handlers, executors or views and still carry the right work. The constructor fixes kind, target
 * and payload, and run() picks a branch by kind and casts target and payload to whatever that
 * branch expects. A mismatched pair fails with a ClassCastException only when run() executes, not
 * when the object is built. Kinds 0 to 28 have their own branches, and every other kind falls
 * through to the category-screen branch at the end.
 */
package androidx.appcompat.widget

import alerts.AlertHelper
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import loader.ModernAsyncTask
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.d
import androidx.work.impl.workers.e
import androidx.work.impl.workers.f
import androidx.work.impl.utils.futures.i
import androidx.work.impl.utils.futures.k
import androidx.work.ListenableWorker
import androidx.work.n_2
import ban.BanInfo
import billing.BillingClientCore
import billing.BillingEvents
import billing.BillingOutcome
import billing.BillingOutcomes
import billing.PurchasesListener
import adapter.SkuResponseAdapter
import history.HistoryCallback
import cn.thinkingdata.android.utils.TDLog
import cn.thinkingdata.android.utils.f_2
import cn.thinkingdata.android.utils.g_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.common.util.concurrent.ListenableFuture
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.chat.DelayedViewCallback
import com.sylabex.ofo.business.home.HomeFragment
import com.sylabex.ofo.business.home.HomeCardStackListener
import com.sylabex.ofo.business.home.category.CategoryFilterFragment
import com.sylabex.ofo.business.home.category.CategoryCardStackListener
import com.sylabex.ofo.business.home.tipsdialog.TipsDialog
import constraints.ConstraintWatcher
import customtabs.CallbackHolder
import dialogs.DialogPresenter
import executor.TaskQueue
import loader.LoaderTask
import menu.MenuModel
import menu.PopupHelper
import model.WorkItem
import queue.Request
import queue.RequestDispatcher
import scheduling.DelayedWorkScheduler
import strings.StringConcat
import textfield.DelegateHolder
import textfield.DropdownDelegate
import textfield.EditTextDelegate
import textfield.EditTextToggleDelegate
import textfield.PopupStateListener
import threads.PriorityThreadFactory
import trackers.StateTracker
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.Future

/**
 * Instances are immutable, so the same object can be posted again, as kind 13 does with itself.
 */
class j_2 : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) : super() {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Always builds kind 12 with a fresh g_2(0) as payload, which run() then fills in.
     */
    constructor(target: f_2) : super() {
        this.kind = 12
        this.target = target
        this.payload = g_2(0)
    }

    /**
     * Takes the same three values as the first constructor in a different order, so callers must
     * match the argument order to the constructor they pick.
     */
    constructor(payload: Any?, target: Any?, kind: Int) : super() {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> {
                val presenter = target as l_2
                // A null e skips the update callback, but the popup and w handling below still
                // run.
                val menuModel: MenuModel? = presenter.e
                if (menuModel != null) {
                    val callback = menuModel.callback
                    callback?.onMenuUpdated(menuModel)
                }
                val menuView = presenter.j as View?
                if (menuView != null && menuView.windowToken != null) {
                    val popup: PopupHelper = payload as h_2
                    // A hidden popup is shown and stored in u only when it has an anchor view; one
                    // already showing is stored as it is.
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false)
                            presenter.u = payload as h_2
                        }
                    } else {
                        presenter.u = payload as h_2
                    }
                }
                presenter.w = null
                return
            }
            1 -> {
                // Centres the tab inside the container, for example left 400, container 300 and
                // tab 100 give 400 - (300 - 100) / 2 = 300.
                val left = (payload as View).left
                val container = target as ScrollingTabContainerView
                container.smoothScrollTo(
                    left - (container.width - (payload as View).width) / 2, 0)
                container.mTabSelector = null
                return
            }
            2 -> {
                (target as CallbackHolder).callback.onMessageChannelReady(payload as Bundle)
                return
            }
            3 -> {
                (payload as androidx.core.app.l_2).c = target
                return
            }
            4 -> {
                (payload as Application).unregisterActivityLifecycleCallbacks(
                    target as androidx.core.app.l_2)
                return
            }
            5 -> {
                try {
                    // Uses the cached method d when it is present and otherwise falls back to e,
                    // which is called without the reason string.
                    val performStopMethod = androidx.core.app.m_2.d
                    if (performStopMethod != null) {
                        performStopMethod.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        androidx.core.app.m_2.e.invoke(payload, target, false)
                    }
                } catch (ex: RuntimeException) {
                    // Only a plain RuntimeException reporting "Unable to stop" is passed on
                    val message = ex.message
                    // The class must match exactly, so subclasses of RuntimeException and other
                    // messages are swallowed here instead of being rethrown.
                    if (ex.javaClass == RuntimeException::class.java && message != null
                        && message.startsWith("Unable to stop")) {
                        throw ex
                    }
                } catch (ex: Throwable) {
                    // Any non-runtime Throwable is only logged, so a failed stop never reaches the
                    // caller.
                    io.sentry.android.core.L_2.f(
                        "ActivityRecreator", "Exception while invoking performStopActivity", ex)
                }
                return
            }
            6 -> {
                (payload as androidx.lifecycle.Lifecycle).removeObserver(
                    target as androidx.lifecycle.LifecycleObserver)
                return
            }
            7 -> {
                val task = target as LoaderTask
                val data = payload
                // Exactly one of the two dispatch calls runs, and the status becomes FINISHED in
                // both cases.
                if (task.cancelled.get()) {
                    task.loader.dispatchOnCancelled(task, data)
                } else {
                    task.loader.dispatchOnLoadComplete(task, data)
                }
                task.status = ModernAsyncTask.Status.FINISHED
                return
            }
            8 -> {
                // When n_2.l() returns null only the log line is skipped, and the work is still
                // scheduled.
                n_2.l()?.i(DelayedWorkScheduler.TAG,
                    StringConcat.concat("Scheduling work ", (payload as WorkItem).id))
                (target as DelayedWorkScheduler).scheduler.schedule(payload as WorkItem)
                return
            }
            9 -> {
                for (item in payload as List<*>) {
                    val watcher = item as ConstraintWatcher
                    // Reads the state again for each watcher and stores it before notifying, so
                    // currentValue already holds the delivered state.
                    val state = (target as StateTracker).currentState
                    watcher.currentValue = state
                    watcher.notifyCallback(watcher.callback, state)
                }
                return
            }
            10 -> {
                try {
                    (target as Runnable).run()
                } finally {
                    (payload as TaskQueue).scheduleNext()
                }
                return
            }
            11 -> {
                val worker = target as ConstraintTrackingWorker
                // Holds worker.d while reading e and setting f, so both happen as one step with
                // respect to other code locking d.
                synchronized(worker.d) {
                    if (worker.e) {
                        worker.f.i(ListenableWorker.Result.Retry())
                    } else {
                        worker.f.k(payload as ListenableFuture<Nothing>)
                    }
                }
                return
            }
            12 -> {
                val syncTask = target as f_2
                // Query each NTP server in turn until one answers
                for (host in syncTask.c as Array<String>) {
                    val clock = payload as g_2
                    val socket: DatagramSocket
                    try {
                        // If a socket can't be opened, that host is skipped without logging.
                        socket = DatagramSocket()
                    } catch (ex: Exception) {
                        continue
                    }
                    try {
                        // Bounds the receive below to 3000 ms; a timeout is an Exception, so the
                        // loop moves on to the next host.
                        socket.soTimeout = 3000
                        val address = InetAddress.getByName(host)
                        val buffer = ByteArray(48)
                        val request = DatagramPacket(buffer, 48, address, 123)
                        buffer[0] = 27
                        val requestTime = System.currentTimeMillis()
                        g_2.b(buffer, requestTime)
                        // Measures the round trip with elapsedRealtime rather than the wall clock,
                        // so a clock change during the request does not distort responseTime.
                        val requestTicks = SystemClock.elapsedRealtime()
                        socket.send(request)
                        socket.receive(DatagramPacket(buffer, 48))
                        val responseTime = requestTime + (SystemClock.elapsedRealtime() - requestTicks)
                        val originateTime = g_2.c(buffer, 24)
                        val receiveTime = g_2.c(buffer, 32)
                        // For example, originate 1000, receive 1100, the value at offset 40 of
                        // 1110 and responseTime 1020 give (1110 - 1020 + 100) / 2 = 95.
                        clock.a = (g_2.c(buffer, 40) - responseTime + (receiveTime - originateTime)) / 2L
                    } catch (ex: Exception) {
                        // An ordinary failure closes the socket and tries the next host, while any
                        // other Throwable closes it and is rethrown.
                        socket.close()
                        continue
                    } catch (ex: Throwable) {
                        socket.close()
                        throw ex
                    }
                    socket.close()
                    TDLog.i("ThinkingAnalytics.NTP",
                        "NTP offset from " + host + " is: " + (payload as g_2).a)
                    // Stores the corrected wall time together with the elapsedRealtime taken at
                    // the same moment, and returns after the first host that answers; if no host
                    // answers, neither field changes.
                    syncTask.a_4 = System.currentTimeMillis() + (payload as g_2).a
                    syncTask.b = SystemClock.elapsedRealtime()
                    return
                }
                return
            }
            13 -> {
                (payload as Handler).postDelayed(this, 500L)
                Choreographer.getInstance().postFrameCallback(target as Choreographer.FrameCallback)
                return
            }
            14 -> {
                val client = payload as BillingClientCore
                val callback = target as SkuResponseAdapter
                val outcome = BillingOutcomes.DEFAULT_ERROR
                // Branches 14, 15 and 16 each log an event and then report DEFAULT_ERROR to their
                // own receiver.
                client.logEvent(BillingEvents.create(24, 8, outcome))
                callback.onResult(outcome, null)
                return
            }
            15 -> {
                val client = payload as BillingClientCore
                val outcome = BillingOutcomes.DEFAULT_ERROR
                client.logEvent(BillingEvents.create(24, 9, outcome))
                // Passes an empty history list rather than null together with the error.
                val emptyPurchases = zzai.zzk<com.android.billingclient.api.PurchaseHistoryRecord>()
                HistoryCallback.deliver(outcome, emptyPurchases)
                return
            }
            16 -> {
                val client = payload as BillingClientCore
                val outcome = BillingOutcomes.DEFAULT_ERROR
                client.logEvent(BillingEvents.create(24, 11, outcome))
                PaymentManager.onPurchasesUpdated(outcome, null)
                return
            }
            17 -> {
                val client = payload as BillingClientCore
                val outcome = target as BillingOutcome
                // Passes on the outcome carried in target; with no listener, the outcome is only
                // logged.
                val listener = client.broadcastManager.listener as PurchasesListener?
                if (listener != null) {
                    listener.onPurchasesUpdated(outcome, null)
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager")
                }
                return
            }
            18 -> {
                val future = payload as Future<*>
                // Acts only on a future that is still running: it cancels it with interruption and
                // then runs the optional timeout action.
                if (!future.isDone && !future.isCancelled) {
                    val onTimeout = target as Runnable?
                    future.cancel(true)
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!")
                    onTimeout?.run()
                }
                return
            }
            19 -> {
                try {
                    (target as RequestDispatcher).queue.put(payload as Request)
                } catch (ex: InterruptedException) {
                    // Restores the interrupt flag so code further up the thread can see it; the
                    // request itself is not queued.
                    Thread.currentThread().interrupt()
                }
                return
            }
            20 -> {
                // Lowers the thread priority before running the payload; 10 is
                // Process.THREAD_PRIORITY_BACKGROUND.
                android.os.Process.setThreadPriority(10)
                (payload as Runnable).run()
                return
            }
            21 -> {
                val factory = target as PriorityThreadFactory
                if (factory.preventNetworkOperations) {
                    // With this policy in place, a network call made from the payload on this
                    // thread kills the process.
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                }
                try {
                    (payload as Runnable).run()
                } catch (ex: Throwable) {
                    // Throwables from the task go to the factory's handler instead of ending the
                    // thread.
                    factory.errorHandler.handle(ex)
                }
                return
            }
            22 -> {
                (payload as EditText).removeTextChangedListener(
                    ((target as DelegateHolder).delegate as EditTextDelegate).textWatcher)
                return
            }
            23 -> {
                val isShowing = (payload as AutoCompleteTextView).isPopupShowing
                val listener = target as PopupStateListener
                (listener.delegate as DropdownDelegate).onPopupStateChanged(isShowing)
                (listener.delegate as DropdownDelegate).wasPopupShowing = isShowing
                return
            }
            24 -> {
                (payload as AutoCompleteTextView).removeTextChangedListener(
                    ((target as DelegateHolder).delegate as DropdownDelegate).textWatcher)
                return
            }
            25 -> {
                (payload as EditText).removeTextChangedListener(
                    ((target as DelegateHolder).delegate as EditTextToggleDelegate).textWatcher)
                return
            }
            26 -> {
                val activity = payload as SplashActivity
                val message = (target as BanInfo).message
                AlertHelper.show(activity,
                    if (message == null || message.length == 0)
                        "This account has been banned.If you have any problems, please email us at support@mail.example."
                    else message)
                return
            }
            27 -> {
                val toggle = target as DelayedViewCallback
                val hiddenView = toggle.firstTarget.get()
                if (hiddenView != null) {
                    // 8 and 0 are View.GONE and View.VISIBLE, and a view whose reference has been
                    // cleared is skipped.
                    hiddenView.visibility = 8
                }
                val shownView = toggle.secondTarget.get()
                if (shownView != null) {
                    shownView.visibility = 0
                }
                return
            }
            28 -> {
                // The refused swipe's card comes back before the tips dialog opens.
                (payload as HomeCardStackListener).scrollBack()
                val dialog = TipsDialog()
                val context: Context = (target as HomeFragment).requireContext()
                DialogPresenter.show(context, dialog)
                return
            }
            else -> {
                (payload as CategoryCardStackListener).scrollBack()
                val dialog = TipsDialog()
                val context: Context = (target as CategoryFilterFragment).requireContext()
                DialogPresenter.show(context, dialog)
                return
            }
        }
    }
}
