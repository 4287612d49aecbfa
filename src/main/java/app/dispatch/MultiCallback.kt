/*
 * Lets one class stand in for many single-method callbacks used by Firebase, Sentry, Play services
 * tasks, the media player and billing code, with the constructor's kind choosing the branch taken
 * by each method that switches on it. The same kind number means different things in different
 * methods, so an instance only makes sense for the interface it is handed to; for example, kind 3
 * makes a random hex id in evaluate() but picks a bundle decoder in fromBundle(). Methods without
 * a when ignore kind and behave the same for every instance. The cursor branches of apply() read
 * from the cursor's current position and advance it. The companion holds static helpers for
 * network logging and for handling a purchase query, which clears the payment manager's pending
 * consumes before consuming purchases.
 */
package app.dispatch

import app.callback.JsonResultCallback
import com.google.protobuf.MessageLite
import io.sentry.clientreport.ClientReportKeys
import io.sentry.util.LazyEvaluator
import io.sentry.util.SentryRandom

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar
import com.google.firebase.platforminfo.LibraryVersion
import androidx.core.app.FrameMetricsAggregator

import billing.PurchaseQueryResult
import com.alibaba.sdk.android.httpdns.CacheTtlChanger
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.e.i.ac
import com.applovin.exoplayer2.e.i.w_2
import com.applovin.exoplayer2.i.a_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.inmobi.media.v0_2
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.analyse.AnalyseEvent
import com.sylabex.ofo.business.more.ChangeActivity
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.PendingQueue
import com.sylabex.ofo.util.StateListener

import events.PayloadTransformer as Converter
import defaults.DefaultFactory
import appcontext.AppContextHolder as ContextHolder
import hooks.Hook
import io.sentry.DataCategory
import io.sentry.SentryAutoDateProvider
import io.sentry.android.core.L_2
import io.sentry.clientreport.DiscardReason
import io.sentry.SentryOptions

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong


import org.json.JSONObject
import payload.EventPayload
import platform.PlatformHook
import com.google.firebase.components.ComponentRegistrarProcessor
import app.threads.NamedTimer
import transport.DeliveryContext
import persistence.DatabaseFunction

/**
 * Shared implementation of many single-method callbacks; [kind] selects the behaviour
 * of each interface method.
 */
class MultiCallback(@JvmField val kind: Int) :
    DatabaseFunction,
    PlatformHook,
    ComponentFactory<Any?>,
    Continuation<Any?, Any?>,
    Converter,
    SuccessContinuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    StateListener,
    JsonResultCallback,
    androidx.activity.result.ActivityResultCallback<Any?>,
    CacheTtlChanger,
    Hook,
    p_2.b_2,
    com.applovin.exoplayer2.g_2.a,
    com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.d.h_2.a,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g.e.g_2.a,
    LazyEvaluator.Evaluator<Any>,
    ComponentRegistrarProcessor {

    override fun onActivityResult(result: Any?) {
        // A null result is allowed and takes the failure branch; any non-Uri result fails the
        // cast.
        val uri: Uri? = result as Uri?
        if (uri != null) {
            Log.d(ChangeActivity::class.simpleName, uri.toString())
        } else {
            L_2.e(ChangeActivity::class.simpleName, "选择照片失败，结果为空")
        }
    }

    override fun onStateChanged(state: Int) {
        // Only state 0 flushes the pending queue, using the held application context; every other
        // state is ignored.
        if (state == 0) {
            PendingQueue.flush(ContextHolder.get())
        }
    }

    override fun onJsonResult(json: JSONObject?) {
        // A null object or a missing "name" both give an empty string, so the display name is
        // never null.
        val nickname = json?.optString("name") ?: ""
        LiveDataUtils.displayName = nickname
        LiveDataUtils.loginType = "FB"
        LogUtils.writeLog(3, 2, "FacebookLoginActivity", "get dispaly name : $nickname")
    }

    override fun onSuccess(result: Any?) {
        // The result must be an AppSetIdInfo; null or any other type fails the cast.
        v0_2.a(result as AppSetIdInfo)
    }

    override fun accept(value: Any?) {
        (value as com.applovin.exoplayer2.d.g_2.a).apply {
            // Kind 5 calls c(), kind 4 calls b(), and every other kind, including negative ones,
            // calls a().
            when (kind) {
                5 -> c()
                4 -> b()
                else -> a()
            }
        }
    }

    override fun a(uri: Uri?, httpHeaders: MutableMap<String, MutableList<String>>?): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.B_2.a(this, uri, httpHeaders)
    }

    override fun evaluate(): Any {
        // Kinds 0 and 1 give the same result, and any kind above 7 or below 0 falls to the default
        // factory.
        return when (kind) {
            0 -> SentryOptions.empty()
            1 -> SentryOptions.empty()
            // The options' date provider, made on first use.
            2 -> SentryAutoDateProvider()
            3 -> {
                // 16 hex digits from 8 random bytes, with the version nibble of byte 6 set to 4
                val random = SentryRandom.current()
                val bytes = ByteArray(8)
                random.nextBytes(bytes)
                bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x40).toByte()
                var id = 0L
                for (index in 0 until 8) {
                    // The 0xff mask stops sign extension: byte -1 would otherwise become a long of
                    // all ones and wipe the bits already shifted in. With the mask it adds 255.
                    id = (id shl 8) or (bytes[index].toLong() and 0xff)
                }
                // Written as 16 lower-case hex digits, zero-padded.
                val chars = CharArray(16)
                String.format("%016x", id).toCharArray().copyInto(chars)
                String(chars)
            }
            4 -> FrameMetricsAggregator()
            // For example, a model of "AB 12" gives "AB".
            5 -> try {
                // A model with no space is returned whole. Any exception is turned into an empty
                // name (a lazy value is never null).
                Build.MODEL.split(" ")[0]
            } catch (e: Throwable) {
                ""
            }

            6 -> NamedTimer("\u200bio.sentry.android.core.LifecycleWatcher", true)
            7 -> {
                // Builds one counter for every pairing of discard reason and data category, each
                // starting at 0.
                val counters = ConcurrentHashMap<Any, Any>()
                for (reason in DiscardReason.values()) {
                    for (category in DataCategory.values()) {
                        counters[ClientReportKeys.of(reason.reason, category.category)] = AtomicLong(0L)
                    }
                }
                // The read-only view stops keys being added or removed later, but each AtomicLong
                // can still be incremented in place.
                Collections.unmodifiableMap(counters)
            }
            else -> DefaultFactory.create()
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        // Kinds outside the listed ones, including 13, which is used by the five-int evaluate(),
        // fall to the default extractor set.
        return when (kind) {
            8 -> com.applovin.exoplayer2.e.a.a.e()
            9 -> com.applovin.exoplayer2.e.b.b_2.d()
            10 -> com.applovin.exoplayer2.e.c.b_2.e()
            11 -> com.applovin.exoplayer2.e.e.d_2.i()
            12 -> com.applovin.exoplayer2.e.f.d_2.e()
            14 -> com.applovin.exoplayer2.e.g.e_2.e()
            15 -> com.applovin.exoplayer2.e.g.g_2.g()
            16 -> com.applovin.exoplayer2.e.h.c_2.b()
            17 -> com.applovin.exoplayer2.e.i.a.b()
            18 -> ac.e()
            19 -> com.applovin.exoplayer2.e.i.c_2.b()
            20 -> com.applovin.exoplayer2.e.i.e_2.b()
            21 -> w_2.b()
            22 -> com.applovin.exoplayer2.e.j.a.d()
            else -> com.applovin.exoplayer2.e.B_2.b()
        }
    }

    override fun changeCacheTtl(host: String?, type: RequestIpType?, ttl: Int): Int {
        // One-day TTL for the app's own backend host
        return if (host!!.endsWith("service-host.example")) 86400 else ttl
    }

    override fun release() {
        com.applovin.exoplayer2.d.C_2.a()
    }

    override fun evaluate(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean {
        // Only kind 13 uses the first check; every other kind uses the second.
        return when (kind) {
            13 -> com.applovin.exoplayer2.e.f.d_2.f(p0, p1, p2, p3, p4)
            else -> com.applovin.exoplayer2.g.e.g_2.c(p0, p1, p2, p3, p4)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Only kind 20 reacts, logging whether the task succeeded; every other kind ignores the
        // completed task.
        when(kind) {
            20 -> {
                var msg = "Subscribed"
                if (!task.isSuccessful) {
                    msg = "Subscribe failed"
                }
                Log.d("subscribeToTopic", msg)
            }
        }
    }

    override fun then(result: Any?): Task<Any?> {
        // Ignores both the result and kind and returns an already completed task holding null.
        return Tasks.forResult(null)
    }

    override fun then(task: Task<Any?>): Any? {
        // The task is not inspected; the value depends on kind alone.
        return when(kind) {
            12 -> 403
            else -> -1
        }
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        // Only kinds 3 and 25 to 28 choose a specific decoder; every other kind uses the last one.
        when (kind) {
            3 -> {
                return com.applovin.exoplayer2.b.d_2.b(bundle)
            }
            25 -> {
                return com.applovin.exoplayer2.h.a.a.b(bundle)
            }
            26 -> {
                return com.applovin.exoplayer2.h.a.a.a_2.b(bundle)
            }
            27 -> {
                return a_2.b(bundle)
            }
            28 -> {
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle)
            }
            else ->{
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
            }

        }

    }

    override fun apply(value: Any?): Any? {
        when(kind) {
            0 -> {
                value as Cursor
                // Reads only the first column of the next row. An empty cursor gives 0L, while
                // kind 2 below gives null instead.
                return if (value.moveToNext()) value.getLong(0) else 0L
            }
            2 -> {
                val cursor = value as Cursor
                return if (cursor.moveToNext()) cursor.getLong(0) else null
            }
            3 -> {
                // True when a further row exists. It also advances the cursor, so a later read
                // starts one row on.
                return (value as Cursor).moveToNext()
            }
            4 -> {
                // Uses the row count without moving the cursor, so the cursor's position does not
                // affect the answer.
                return (value as Cursor).count > 0
            }
            5 -> {
                // Concatenates the blobs of all rows
                value as Cursor
                // Takes two passes so the result can be allocated at its exact size. Blobs of 3
                // and 5 bytes give an 8-byte array, with the second blob copied from offset 3. An
                // empty cursor gives an empty array.
                var currentSize = 0
                val cursorContentList =  mutableListOf<ByteArray>()
                while (value.moveToNext()) {
                    val responseDataArray: ByteArray = value.getBlob(0)
                    cursorContentList.add(responseDataArray)
                    currentSize += responseDataArray.size
                }
                val combinedByteArrayResponse = ByteArray(currentSize)
                var destPos = 0
                for (cursorContent in cursorContentList) {
                    System.arraycopy(cursorContent, 0, combinedByteArrayResponse, destPos, cursorContent.size)
                    destPos += cursorContent.size
                }
                return combinedByteArrayResponse
            }
            1 -> {
                value as Cursor
                val result = ArrayList<Any?>()
                while (value.moveToNext()) {
                    // Each row gets a fresh builder, so the values of one row never carry over to
                    // the next.
                    val builder = DeliveryContext.builder()
                    // Uses column 1 as the backend name, column 2 as the priority and column 3 as
                    // Base64 extras. Column 0 is not read.
                    builder.y0(value.getString(1))
                    builder.z0(value.getInt(2))
                    val extrasEncoded: String? = value.getString(3)
                    // A null column leaves the extras null instead of decoding.
                    builder.e = if (extrasEncoded == null) null else Base64.decode(extrasEncoded, Base64.DEFAULT)
                    result.add(builder.R())
                }
                return result
            }
            14 -> {
                val eventPayload = value as EventPayload
                val serializer = com.google.firebase.messaging.o_2.a_4
                val outputStream = ByteArrayOutputStream()
                // If an IOException is thrown, the bytes written up to that point are returned.
                try {
                    serializer.T(eventPayload, outputStream)
                } catch (unused: IOException) {
                }
                return outputStream.toByteArray()
            }
            else -> {
                // Every unlisted kind expects a protobuf message. Any other type throws
                // ClassCastException.
                value as MessageLite
                return value.toByteArray()
            }
        }
    }


    override fun invoke(value: Any?, flags: com.applovin.exoplayer2.l.m_2?) {
        com.applovin.exoplayer2.a.a.s(value as com.applovin.exoplayer2.a.b_2, flags)
    }

    override fun create(container: ComponentContainer): Any? {
        when(kind) {
            1 -> {
                return ExecutorsRegistrar.BG_EXECUTOR.get()
            }
            2 -> {
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get()
            }
            3 -> {
                return ExecutorsRegistrar.LITE_EXECUTOR.get()
            }
            4 -> {
                return UiExecutor.INSTANCE
            }
            8 -> {
                return FirebasePerfRegistrar.a(container)
            }
            0 -> {
                return AbtRegistrar.a(container)
            }
            5 -> {
                return TransportRegistrar.a(container)
            }
            6 -> {
                return FirebaseInstallationsRegistrar.createInstallations(container)
            }
            7 -> {
                return FirebaseMessagingRegistrar.createMessaging(container)
            }
            9 -> {
                // Collects every LibraryVersion registered in the container as a set for the
                // publisher.
                val entries = container.setOf(LibraryVersion::class.java)
                // Lazily created shared registry (double-checked locking in getInstance)
                val registry = GlobalLibraryVersionRegistrar.getInstance()
                return DefaultUserAgentPublisher(entries, registry)
            }
            else -> {
                return RemoteConfigRegistrar.createRemoteConfig(container)
            }
        }

    }

    override fun processRegistrar(registrar: ComponentRegistrar): List<com.google.firebase.components.Component<*>> {
        // Every component of the registrar is used.
        return registrar.components
    }

    companion object {
        @JvmStatic
        fun logOfoNet(msg: String) {
            // An empty message is dropped without writing a log line.
            if (!TextUtils.isEmpty(msg)) {
                LogUtils.writeLog(3, 3, "OFONet", msg)
            }
        }

        @JvmStatic
        fun onPurchasesQueried(billingResult: PurchaseQueryResult, purchases: List<Purchase>) {
            val event = AnalyseEvent("queryPurchasesAsync")
            // The count is recorded with the order list and the state list, in the same order as
            // the purchases.
            event.putInt(purchases.size, "purchasesSize")
            event.putString("purchasesOrders", purchases.map { it.a() }.toString())
            // 4 in the purchase JSON marks a pending purchase
            event.putString("purchasesState", purchases.map { if (it.c.optInt("purchaseState", 1) != 4) 1 else 2 }.toString())
            event.track()
            LogUtils.writeLog(3, 2, "PaymentManager", "queryPurchases: ${purchases.size}")
            // Cleared before the loop below, so only consumes started by this query follow.
            PaymentManager.pendingConsumes.clear()
            com.facebook.appevents.cloudbridge.d_2.G("pay_success_purchase", null)
            purchases.forEach {
                // Uses the same test as the state list above: every purchase not in state 4 is
                // consumed, including purchases with no state field.
                if (it.c.optInt("purchaseState", 1) != 4) PaymentManager.consumePurchase(it)
            }
        }
    }
}
