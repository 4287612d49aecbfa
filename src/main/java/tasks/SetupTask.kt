package tasks

import com.sylabex.third.floatingview.FloatingView

/**
 * Setup work posted by a constructor; kind picks the job. Kind 1: the shared FloatingView starts
 * following the activities, so its view shows in whichever activity is resumed.
 */
class SetupTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as FloatingView).startFollowingActivities()
        }
    }
}
