package billing

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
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
 * worker with a timeout. It speaks no protocol with the Play Store's billing service: once that
 * service is bound (only on a device that has the Play Store) the client counts as connected, and
 * the calls are answered by the stand-ins in BillingCalls.kt. A purchase goes through the purchase
 * sheet (ProxyBillingActivity), which answers unpaid; the sheet's result comes back through the Play
 * result broadcast to the purchases listener.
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

    /** Hears the purchase sheet's result (the Play result broadcast) and hands it to the purchases listener. */
    private val purchasesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val status = BillingStatuses.of(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringExtra("DEBUG_MESSAGE"))
            val data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST")
            val signatures = intent.getStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST")
            val purchases = data?.mapIndexed { i, json -> Purchase(json, signatures?.getOrNull(i) ?: "") }
            broadcastManager.purchasesListener?.onPurchasesUpdated(status, purchases)
        }
    }

    init {
        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        if (Build.VERSION.SDK_INT >= 33) this.context.registerReceiver(purchasesReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else this.context.registerReceiver(purchasesReceiver, filter)
    }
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

    /** The Play Store's billing service the calls go to: PlayBillingService once bound, else one that answers billing unavailable. */
    @JvmField var service: zzs = UnboundBillingService

    private val log = ArrayList<BillingLog>()
    private var executor: ExecutorService? = null

    /** Ready once the Play Store's billing service is bound (clientState 2). */
    fun isReady(): Boolean = clientState == 2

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
        runCatching { context.unregisterReceiver(purchasesReceiver) }
        synchronized(this) { executor?.shutdownNow(); executor = null }
    }
}

/**
 * The connection PaymentManager binds to the Play Store's billing service with. A bound service
 * connects the client (with the buy-intent extra parameters a current Play Store takes) and ends the
 * setup as ok through [stateListener] (PaymentManager's setup-finished callback); a lost service marks
 * the client disconnected.
 */
class BillingServiceConnection(private val client: BillingClientCore, private val stateListener: Any?) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        client.clientState = 2
        client.service = PlayBillingService
        client.buyIntentExtraParamsSupported = true
        client.logEvent(BillingLogs.success(6))
        @Suppress("UNCHECKED_CAST")
        (stateListener as? (BillingResult) -> Unit)?.invoke(BillingStatuses.ok)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.clientState = 0
        client.service = UnboundBillingService
        client.logFailure(BillingLogs.failure(43, 6, BillingStatuses.serviceDisconnected))
    }
}
