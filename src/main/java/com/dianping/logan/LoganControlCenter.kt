// Stand-in for the Logan log store's controller: the task queue (a), the log path (b; empty when
// none is set), the most tasks it queues (c), the writer thread (d) and the day parser of sends (e).
package com.dianping.logan

import logstore.LogStoreConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

class LoganControlCenter(config: LogStoreConfig) {
    @JvmField val a = ConcurrentLinkedQueue<LoganModel>()
    @JvmField var b: String = config.logPath ?: ""
    @JvmField var c: Int = 500
    @JvmField var d: LoganThread? = LoganThread(a, config).also { it.start() }
    @JvmField val e = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    companion object {
        /** The one controller, set up by the app's log init. */
        @JvmField
        var f: LoganControlCenter? = null
    }
}
