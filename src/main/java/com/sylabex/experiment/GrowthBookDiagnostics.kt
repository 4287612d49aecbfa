package com.sylabex.experiment

import com.sylabex.DeviceInfo
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.EnvironmentUtils
import com.sdk.growthbook.GrowthBookSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.thread.ThreadUtil
import tracker.ActivityTracker

/**
 * Process-wide singleton: sdk, initialized and pendingCallbacks are shared by every caller and
 * thread.
 */
object GrowthBookDiagnostics {

    // region internal
    @Volatile
    var sdk: GrowthBookSDK? = null

    /** Whether initialization has completed */
    @Volatile
    var initialized = false

    /**
     * Work launched here runs on Dispatchers.Default, off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Default + ActivityTracker.createJob())

    /** Queued callbacks, run on the main thread when flushed */
    val pendingCallbacks = ArrayList<() -> Unit>()
    /**
     * Guards pendingCallbacks, since ArrayList is not thread-safe.
     */
    val lock = Any()
    // endregion

    // region implementation
    fun getAttributes(): Map<String, Any?> = mapOf(
        "id" to LoginModel.currentUser.user_id.ifEmpty { "" },
        "user_id" to LoginModel.currentUser.user_id.ifEmpty { "" },
        "deviceId" to (DeviceInfo.action ?: ""),
        "loggedIn" to LoginModel.isLoggedIn()
    )

    /** Diagnostic info string, containing API_HOST, CLIENT_KEY, and user attributes */
    fun getDiagnostics(): String = buildString {
        appendLine("=== GrowthBook Diagnostics ===")
        // Reports whether sdk is non-null, not the initialized flag.
        appendLine("SDK initialized: ${sdk != null}")
        appendLine("API_HOST: ${if (!EnvironmentUtils.isFormalEnv()) 
            "http://growthbook-api-test.company.example/" else "https://growthbook-api.company.example"}")
        appendLine("CLIENT_KEY: ${if (!EnvironmentUtils.isFormalEnv()) 
            "sdk-TEST_CLIENT_KEY_PLACEHOLDER" else "sdk-CLIENT_KEY_PLACEHOLDER"}")
        // Attributes are read when this is called, so they show the current login state.
        val attrs = getAttributes()
        appendLine("Attributes:")
        attrs.forEach { (k, v) -> appendLine("  $k: $v") }
        appendLine("=== End Diagnostics ===")
    }


    /** Execute previously queued callbacks */
    fun flushPendingCallbacks() {
        val list: List<() -> Unit>
        synchronized(lock) {
            // Snapshot and clear under the lock, then run outside it. A callback that queues
            // another one cannot change the list being iterated, and the new one waits for the
            // next flush.
            list = pendingCallbacks.toList()
            pendingCallbacks.clear()
        }
        for (runAction in list) {
            // Each callback is posted as its own task. An empty queue posts nothing.
            ThreadUtil.runOnMainThread(Runnable { runAction() })
        }
    }
    // endregion

    // region public
    /** Launches initialization on the background scope */
    fun launchInit() {
        // Returns at once, before initialization has finished.
        scope.launch { initSdk() }
    }

    /** Creates the client with the current user attributes, then runs the callbacks queued meanwhile. */
    fun initSdk() {
        if (sdk == null) {
            sdk = GrowthBookSDK().apply { setAttributes(getAttributes()) }
        }
        initialized = true
        flushPendingCallbacks()
    }
    // endregion

}
