package app.thread

import android.os.SystemClock

/**
 * The clock the app shows and compares against: the device clock corrected by [timeOffset], the
 * difference between the backend's clock and the device's, which the offset task ([offsetTask])
 * measures and keeps under "time_offset". Names that end in seconds give whole seconds (the unit of the backend's
 * timestamps such as deadline or create_time); the others give milliseconds.
 */
object TimeUtils {

    /** Backend clock minus device clock, in ms. */
    @JvmField
    @Volatile
    var timeOffset: Long = 0L

    /** The offset measurement of this process; set when it first starts. */
    @JvmField
    @Volatile
    var offsetTask: Runnable? = null

    /** Set by [markStart]: the elapsed-realtime at which a timed load began. */
    @JvmField
    @Volatile
    var startMark: Long = 0L

    /** Loads the kept offset and starts its measurement, once per process (the startup runnable's kind 2). */
    @JvmStatic
    fun init() {
        androidx.profileinstaller.ContextTask(app.context.AppHelper.getApplication(), 2).run()
    }

    /** Runs the offset measurement again, off the main thread, when one has been set up. */
    @JvmStatic
    fun update() {
        offsetTask?.let { SchedulerHolder.executor.execute(it) }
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
    fun nowMillis(): Long = now()

    @JvmStatic
    fun getTime(): Long = now()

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
