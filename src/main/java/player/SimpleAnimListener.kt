package player

import android.app.Application
import android.util.Log
import com.tencent.qgame.animplayer.inter.IAnimListener

/** A play listener for animations that need no follow-up: it only logs a failed play. */
class SimpleAnimListener : IAnimListener {
    override fun onVideoStart() {}

    override fun onVideoComplete() {}

    override fun onVideoDestroy() {}

    override fun onFailed(errorType: Int, errorMsg: String?) {
        Log.w("SimpleAnimListener", "animation failed: $errorType $errorMsg")
    }

    companion object {
        @JvmStatic
        fun getAppContext(): Application = app.context.AppHelper.getApplication()
    }
}
