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
    }
    val mainHandler = Handler(Looper.getMainLooper())
    val launcherAction = SplashLauncherAction(this, 1)
    var adConfig: AppOpenAdManager? = null
    var done = false
    var retryCount = 0
    var counter = 0
}
