package app.thread

import android.os.SystemClock
import androidx.profileinstaller.f_2
import app.context.AppHelper

/**
 * The clock the app shows and compares against: the device clock corrected by [timeOffset], the
 * difference between the backend's clock and the device's that [TimeOffsetTask] measures and keeps
 * under "time_offset". Names that end in seconds give whole seconds (the unit of the backend's
 * timestamps such as deadline or create_time); the others give milliseconds.
 */
object TimeUtils {

    /** Backend clock minus device clock, in ms. */
    @JvmField
    @Volatile
    var timeOffset: Long = 0L

    /** The one offset measurement of this process; set when it starts. */
    @JvmField
    @Volatile
    var offsetTask: TimeOffsetTask? = null

    /** Set by [markStart]: the elapsed-realtime at which a timed load began. */
    @JvmField
    @Volatile
    var startMark: Long = 0L

    /** Loads the stored offset and starts the measurement once, off the main thread. */
    @JvmStatic
    fun init() {
        SchedulerHolder.executor.execute(f_2(AppHelper.getApplication(), 2))
    }

    /** Measures the offset again, replacing the stored one, unless a measurement is running. */
    @JvmStatic
    fun update() {
        val running = offsetTask
        if (running == null || running.isFinished) {
            TimeOffsetTask().also { offsetTask = it }.execute()
        }
    }

    @JvmStatic
    fun markStart() {
        startMark = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + timeOffset

    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun currentMillis(): Long = now()

    @JvmStatic
    fun getCurrentTimeMillis(): Long = now()

    @JvmStatic
    fun nowSeconds(): Long = now() / 1000L

    @JvmStatic
    fun currentSeconds(): Long = nowSeconds()

    @JvmStatic
    fun currentTimeSeconds(): Long = nowSeconds()

    @JvmStatic
    fun serverTime(): Long = nowSeconds()

    @JvmStatic
    fun getNow(): Long = nowSeconds()

    @JvmStatic
    val secondNow: Long
        get() = nowSeconds()
}
