/*
 * Turns the callback-based platform MeasurementManager into suspend functions. Each working method
 * opens a suspendCancellableCoroutine, wraps the continuation with asOutcomeReceiver and passes
 * it, with an executor, to the platform call. The caller stays suspended until the platform
 * reports success, which resumes it, or an error, which is thrown at the call site. Because the
 * class extends ToastAndJsonUtils, it must also override barcode, future, work-waiter and DNS
 * members. Of these, encode forwards to its five-argument overload with a null last argument, and
 * the others listed throw UnsupportedOperationException naming the member.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresPermission
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.e_2
import app.executor.ProfileInstallResult
import app.util.ToastAndJsonUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import dnscache.CachedDnsResult
import dnscache.DnsResult
import measurement.MeasurementQuery
import measurement.MeasurementRequest
import measurement.MeasurementResponse
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementManagerImpl(context: Context) : ToastAndJsonUtils() {
    /**
     * getSystemService returns null where the measurement service is absent. The non-null declared
     * type then makes construction fail with an exception, so no later call ever sees a null
     * manager.
     */
    val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * Resumes with the Int status that the platform passes to the receiver. The annotation lets
     * lint flag callers that lack the attribution permission.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun fetchMeasurementState(): Int {
        return suspendCancellableCoroutine<Int> { continuation ->
            val executor: Executor = ProfileInstallResult(8)
            // asOutcomeReceiver resumes the continuation with the value on onResult and with the
            // exception on onError. Nothing here cancels the platform request when the coroutine
            // is cancelled.
            val receiver = continuation.asOutcomeReceiver<Int, Exception>()
            measurementManager.getMeasurementApiStatus(executor, receiver)
        }
    }

    /**
     * registerSource takes a null event for a source that is not tied to an input event. The Any
     * result is ignored, so the function only returns or throws.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun registerUriWithEvent(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            val executor: Executor = ProfileInstallResult(5)
            val receiver = continuation.asOutcomeReceiver<Any, Exception>()
            measurementManager.registerSource(uri, event, executor, receiver)
        }
    }

    /**
     * Registers uri through registerTrigger, unlike registerUriWithEvent, which registers a
     * source. It waits for the outcome in the same way.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun registerUri(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            val executor: Executor = ProfileInstallResult(9)
            val receiver = continuation.asOutcomeReceiver<Any, Exception>()
            measurementManager.registerTrigger(uri, executor, receiver)
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun submitMeasurementRequest(request: MeasurementRequest) {
        return suspendCancellableCoroutine<Unit> {
            e_2.r()
            throw NullPointerException()
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun submitMeasurementResponse(response: MeasurementResponse) {
        return suspendCancellableCoroutine<Unit> {
            e_2.s()
            throw NullPointerException()
        }
    }

    override suspend fun runMeasurementQuery(query: MeasurementQuery) {
        return suspendCancellableCoroutine<Unit> {
            e_2.k()
            throw NullPointerException()
        }
    }

    // The base class's other kinds (barcode writer, future and work waiters, DNS cache) are not
    // this measurement manager's: their members refuse.
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix =
        encode(contents, format, width, height, null)

    override fun encodeModules(contents: String): BooleanArray = throw UnsupportedOperationException("encodeModules")

    override fun setWorkWaiterNext(waiter: androidx.work.impl.utils.futures.g_2?, next: androidx.work.impl.utils.futures.g_2?) =
        throw UnsupportedOperationException("setWorkWaiterNext")

    override fun putDnsResult(query: org.minidns.dnsmessage.c_2?, result: DnsResult?) =
        throw UnsupportedOperationException("putDnsResult")

    override fun setFutureWaiterThread(waiter: androidx.concurrent.futures.g_2?, thread: Thread?) =
        throw UnsupportedOperationException("setFutureWaiterThread")

    override fun setWorkWaiterThread(waiter: androidx.work.impl.utils.futures.g_2?, thread: Thread?) =
        throw UnsupportedOperationException("setWorkWaiterThread")

    override fun compareAndSetFutureListener(
        future: androidx.concurrent.futures.h_2?,
        expect: androidx.concurrent.futures.c_2?,
        update: androidx.concurrent.futures.c_2?
    ): Boolean = throw UnsupportedOperationException("compareAndSetFutureListener")

    override fun compareAndSetWorkListener(
        future: androidx.work.impl.utils.futures.h_2?,
        expect: androidx.work.impl.utils.futures.c_2?,
        update: androidx.work.impl.utils.futures.c_2?
    ): Boolean = throw UnsupportedOperationException("compareAndSetWorkListener")

    override fun compareAndSetFutureValue(future: androidx.concurrent.futures.h_2?, expect: Any?, update: Any?): Boolean =
        throw UnsupportedOperationException("compareAndSetFutureValue")

    override fun compareAndSetWorkValue(future: androidx.work.impl.utils.futures.h_2?, expect: Any?, update: Any?): Boolean =
        throw UnsupportedOperationException("compareAndSetWorkValue")

    override fun compareAndSetFutureWaiter(
        future: androidx.concurrent.futures.h_2?,
        expect: androidx.concurrent.futures.g_2?,
        update: androidx.concurrent.futures.g_2?
    ): Boolean = throw UnsupportedOperationException("compareAndSetFutureWaiter")

    override fun compareAndSetWorkWaiter(
        future: androidx.work.impl.utils.futures.h_2?,
        expect: androidx.work.impl.utils.futures.g_2?,
        update: androidx.work.impl.utils.futures.g_2?
    ): Boolean = throw UnsupportedOperationException("compareAndSetWorkWaiter")

    override fun lookupDnsResult(query: org.minidns.dnsmessage.c_2?): CachedDnsResult? =
        throw UnsupportedOperationException("lookupDnsResult")

    override fun getCount(): Int = throw UnsupportedOperationException("getCount")

    override fun isEnabled(): Boolean = throw UnsupportedOperationException("isEnabled")

    override fun setFutureWaiterNext(waiter: androidx.concurrent.futures.g_2?, next: androidx.concurrent.futures.g_2?) =
        throw UnsupportedOperationException("setFutureWaiterNext")
}
