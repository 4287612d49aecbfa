package app.ad

import android.os.Handler
import android.os.Looper
import com.sylabex.ofo.business.SplashActivity

class SplashLauncher(val activity: SplashActivity) {
    companion object {
        /**
         * Lives in the companion, so one flag is shared by all instances for the life of the
         * process.
         */
        var sLaunched = false

        /** The splash ad load of this process has started ([sLaunched]). */
        var isAdLoadStarted: Boolean
            get() = sLaunched
            set(value) {
                sLaunched = value
            }
    }
    val mainHandler = Handler(Looper.getMainLooper())
    val launcherAction = AdLoadListener(this, 1)
    var adConfig: AppOpenAdManager? = null
    var done = false
    var retryCount = 0
    var counter = 0

    /** Seconds the splash waits for its ad, and the least seconds between two splash ads. */
    var coldStartAdTime = 0
    var coldStartAdRate = 0

    /** True while a splash ad is on screen; the timeout then leaves the navigation to the ad. */
    var waitingForAd = false

    val isWaitingForAd: Boolean
        get() = waitingForAd

    val handler: Handler
        get() = mainHandler

    /** The listener SplashActivity registers on [adManager] ([launcherAction]). */
    val adListener: AdLoadListener
        get() = launcherAction

    /** The app-open ad manager of this splash ([adConfig]). */
    var adManager: AppOpenAdManager?
        get() = adConfig
        set(value) {
            adConfig = value
        }
}
