package billing

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import app.billing.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzs
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/*
 * Stand-in for the Play Billing client state that PaymentManager drives (billing is not rebuilt):
 * it keeps the connection state, the call log and the purchases listener, and runs calls on a
 * worker with a timeout. It never talks to the Play Store's billing service, so every feature
 * flag stays false and a bound service is reported as unavailable: purchases always answer unpaid.
 */

/** Receives purchase updates (PaymentManager). */
interface PurchaseListener {
    fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?)
}

typealias PurchasesListener = PurchaseListener

/** Whether pending purchases are enabled for one-time products and for subscriptions. */
class PendingParams(@JvmField val oneTimeEnabled: Boolean, @JvmField val subscriptionsEnabled: Boolean)

/** Holds the listener purchase updates are delivered to. */
class PurchaseBroadcast(@JvmField val purchasesListener: PurchaseListener?) {
    val listener: PurchaseListener? get() = purchasesListener
}

class BillingClientCore(
    @JvmField val pendingPurchasesParams: PendingParams,
    context: Context,
    listener: PurchaseListener?,
) {
    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField val broadcastManager: PurchaseBroadcast = PurchaseBroadcast(listener)
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField val libraryVersion: String = "stand-in"

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    @JvmField var clientState: Int = 0
    lateinit var serviceConnection: ServiceConnection

    @JvmField var subscriptionsSupported = false
    @JvmField var buyIntentExtraParamsSupported = false
    @JvmField var multiItemSupported = false
    @JvmField var productDetailsSupported = false
    @JvmField var pendingPurchasesSupported = false
    @JvmField var pendingSubscriptionsSupported = false
    @JvmField var apiVersion15Supported = false
    @JvmField var offerTokenSupported = false
    @JvmField var alternativeBillingEnabled = false
    /** Whether the service takes the extra-params form of its calls (the SKU details query's). */
    @JvmField var extendedApiSupported = false
    /** The version of the billing service's API the calls speak. */
    @JvmField var apiVersion: Int = 3

    /** The Play Store's billing service the calls go to; none is bound, so it answers billing unavailable. */
    @JvmField val service: zzs = UnboundBillingService

    private val log = ArrayList<BillingLog>()
    private var executor: ExecutorService? = null

    /** No billing service is ever attached, so the client is never ready. */
    fun isReady(): Boolean = false

    fun logEvent(entry: BillingLog) {
        synchronized(log) { log.add(entry) }
    }

    fun logFailure(entry: BillingLog) {
        logEvent(entry)
        Log.w("BillingClient", entry.toString())
    }

    /** The entries logged so far, oldest first. */
    fun loggedEvents(): List<BillingLog> = synchronized(log) { ArrayList(log) }

    /** The outcome a call gets while the client is not connected: disconnected or closed. */
    fun connectionStatus(): BillingResult =
        if (clientState == 0 || clientState == 3) BillingStatuses.serviceDisconnected else BillingStatuses.DEFAULT_ERROR

    /** The handler answers are posted on: the caller's looper, else the main thread. */
    fun currentHandler(): Handler = Looper.myLooper()?.let { Handler(it) } ?: mainHandler

    /** Hands a finished call's outcome to the purchases listener on the main thread. */
    fun notifyResult(status: BillingResult) {
        val target = broadcastManager.purchasesListener ?: return
        mainHandler.post { target.onPurchasesUpdated(status, null) }
    }

    /**
     * Runs [call] on the worker; if it hasn't finished after [timeoutMs], it is cancelled and
     * [onTimeout] runs on [handler]. Null when the worker can't take it.
     */
    fun submit(call: Callable<*>, timeoutMs: Long, onTimeout: Runnable?, handler: Handler): Future<*>? {
        val worker = synchronized(this) {
            executor ?: Executors.newFixedThreadPool(1).also { executor = it }
        }
        return try {
            val future = worker.submit(call)
            handler.postDelayed({
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    onTimeout?.run()
                }
            }, (timeoutMs * 0.95).toLong())
            future
        } catch (e: Exception) {
            Log.w("BillingClient", "billing call not run", e)
            null
        }
    }

    fun endConnection() {
        clientState = 3
        synchronized(this) { executor?.shutdownNow(); executor = null }
    }
}

/**
 * The connection PaymentManager binds to the Play Store's billing service with. The stand-in can't
 * speak the service's protocol, so a bound service is unbound again and the setup ends as billing
 * unavailable; a lost service marks the client disconnected.
 */
class BillingServiceConnection(private val client: BillingClientCore, private val stateListener: Any?) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        client.clientState = 0
        client.logFailure(BillingLogs.failure(42, 6, BillingStatuses.billingUnavailable))
        runCatching { client.context.unbindService(this) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.clientState = 0
        client.logFailure(BillingLogs.failure(43, 6, BillingStatuses.serviceDisconnected))
    }
}
