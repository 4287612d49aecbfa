package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresPermission
import androidx.core.os.q_2
import androidx.privacysandbox.ads.adservices.topics.e_2
import app.executor.ProfileInstallResult
import app.util2.ToastAndJsonUtils
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementManagerImpl(context: Context) : ToastAndJsonUtils() {
    /**
     * getSystemService returns a platform type, so a null result fails here at construction with a
     * NullPointerException rather than later at a call site.
     */
    val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * The app must hold this permission; without it the platform call fails instead of returning a
     * status.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun awaitResult(): Int {
        // Suspends until the receiver resumes the continuation with the measurement API status.
        return suspendCancellableCoroutine { continuation ->
            val executor: Executor = ProfileInstallResult(8)
            val receiver = q_2.a(continuation)
            measurementManager.getMeasurementApiStatus(executor, receiver)
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun handleInputEvent(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            val executor: Executor = ProfileInstallResult(5)
            val receiver = q_2.a(continuation)
            // A null event registers the source as a view; a non-null input event registers it as
            // a click.
            measurementManager.registerSource(uri, event, executor, receiver)
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun loadUri(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            val executor: Executor = ProfileInstallResult(9)
            val receiver = q_2.a(continuation)
            // Suspends until the platform reports the outcome of the trigger registration to the
            // receiver.
            measurementManager.registerTrigger(uri, executor, receiver)
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun handleRequest(request: CertifyGuideDialog) {
        return suspendCancellableCoroutine<Unit> {
            e_2.r()
            throw NullPointerException()
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override suspend fun handleResponse(response: CountdownTimerImpl) {
        return suspendCancellableCoroutine<Unit> {
            e_2.s()
            throw NullPointerException()
        }
    }

    override suspend fun fetchData(resolver: ActivityResolver) {
        return suspendCancellableCoroutine<Unit> {
            e_2.k()
            throw NullPointerException()
        }
    }
}
