/*
 * Binds one string key to four callback interfaces, and every callback uses it. The ban result
 * hook forwards it with the flag, the Sentry scope hook sets it as the screen, the permission
 * listener tags location traces with it, and the task continuation builds a v_2 operation from it.
 * The permission path also sends an authority_check event while d_2.j reports is_first_open, then
 * calls d_2.E with false for that key.
 */
package app.callback

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.AppHelper
import app.location.LocationHelper
import app.web.FeatureCallback
import com.blankj.utilcode.util.PermissionUtils
import com.facebook.FacebookException
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.v_2
import com.google.firebase.messaging.y_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.PermissionResultListener
import io.sentry.IScope
import io.sentry.ScopeCallback

class PageAuthCallback(val key: String) :
    FeatureCallback, SuccessContinuation<Any?, Any?>, PermissionResultListener, ScopeCallback {
    override fun onCompleted(bannedUser: Boolean) = FacebookException.a(key, bannedUser)

    /**
     * Events captured in this Sentry scope are tagged with the key as their screen.
     */
    override fun run(scope: IScope) { scope.setScreen(key) }

    /**
     * 0 starts location updates and traces "accept". 2 calls PermissionUtils.launchAppDetailsSettings unless the key is "home". Any
     * other value is traced as "refuse".
     */
    override fun onResult(result: Int) {
        when (result) {
            0 -> { // granted
                LocationHelper.startLocationUpdate()
                LocationHelper.homePermTrace(key, "accept")
            }
            // For result 2 on the home key nothing happens at all, not even a refuse trace.
            2 -> { if (key != "home") PermissionUtils.launchAppDetailsSettings() }
            else -> LocationHelper.homePermTrace(key, "refuse") // denied
        }
        // Result 2 never reaches this check. The reported status is the real permission state,
        // true when fine or coarse location is granted, whatever the result value said.
        if (result != 2 && d_2.j("is_first_open", true)) {
            val granted = ContextCompat.checkSelfPermission(AppHelper.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(AppHelper.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            GAEvent("authority_check").apply {
                putString("action", "lbs_check")
                putBoolean("status", granted)
                track()
            }
            // This is written only after the event is tracked, so later results skip the check.
            d_2.E("is_first_open", false)
        }
    }

    // Queues a topic operation for [key] on the received subscriber and returns its completion task
    override fun then(input: Any?): Task<Any?> {
        val subscriber = input as y_2
        val operation = v_2("S", key)
        val store = subscriber.h
        // Locking on the store orders this write with any other code that synchronizes on the same
        // store.
        synchronized(store) {
            store.b.p(operation.c)
        }
        val source = TaskCompletionSource<Any?>()
        subscriber.a(operation, source)
        val task = source.task
        // The returned task completes through the source handed to subscriber.a, not in this
        // method.
        subscriber.h()
        return task
    }
}
