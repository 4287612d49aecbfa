package app.util

import com.sylabex.config.SecondaryNameCache
import java.io.File

/**
 * Work put off after a failure. Kind 2 asks for the secondary names again from the cursor in
 * [arg]; kind 7 deletes what a failed preload left at the local path in [arg], so the next preload
 * starts clean.
 */
class DelayedAction(private val arg: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> SecondaryNameCache.fetchSecondaryNames(arg)
            else -> File(arg).delete()
        }
    }
}
