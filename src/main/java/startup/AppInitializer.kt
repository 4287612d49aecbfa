package startup

import android.app.Application
import com.sylabex.ofo.business.chat.RongCloudManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The start-up work the main screen needs before it connects: the IM client is set up once per
 * process, ahead of the first RongCloudManager.connect.
 */
object AppInitializer {
    private val done = AtomicBoolean(false)

    @JvmStatic
    fun init(app: Application) {
        if (!done.compareAndSet(false, true)) return
        RongCloudManager.init(app)
    }
}
