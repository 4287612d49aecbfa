package app.thread

import com.sylabex.ofo.network.RequestHelper
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Request
import java.util.Date

/**
 * Measures [TimeUtils.timeOffset]: asks the backend (HEAD on the API base URL) and compares the
 * Date header of its answer with the device clock, taking the middle of the round trip. The result
 * is kept under "time_offset" for the next start. A failed request leaves the offset as it was.
 */
class TimeOffsetTask : Runnable {

    @Volatile
    var isFinished: Boolean = false
        private set

    fun execute() {
        SchedulerHolder.executor.execute(this)
    }

    override fun run() {
        try {
            val retrofit = RequestHelper.api
            val request = Request.Builder().url(retrofit.baseUrl()).head().build()
            val sent = System.currentTimeMillis()
            (retrofit.callFactory() as Call.Factory).newCall(request).execute().use { response ->
                val received = System.currentTimeMillis()
                val serverDate: Date = response.headers.getDate("Date") ?: return
                val offset = serverDate.time - (sent + received) / 2
                TimeUtils.timeOffset = offset
                MMKV.defaultMMKV().putLong("time_offset", offset)
            }
        } catch (e: Exception) {
            // No answer (or no client yet): keep the offset loaded from storage.
            e.printStackTrace()
        } finally {
            isFinished = true
        }
    }
}
