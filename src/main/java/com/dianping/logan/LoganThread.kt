// Stand-in for the Logan log store's writer thread. Logan writes through a native library; this
// writer keeps the same queue and appends each line as plain text to one file a day under the
// log path, and hands a day's file to its upload for sending.
package com.dianping.logan

import logstore.LogStoreConfig
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

class LoganThread(
    @JvmField val l: ConcurrentLinkedQueue<LoganModel>,
    private val config: LogStoreConfig,
) : Thread("logan-writer") {
    /** The lock the writer waits on; [c] wakes it. */
    @JvmField val d = Object()
    /** 10001 while an upload runs, 10002 when none does. */
    @JvmField var t = 10002
    /** Sends held back while an upload runs. */
    @JvmField val u = ArrayList<LoganModel>()
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    init {
        isDaemon = true
    }

    /** Wakes the writer to take the queued tasks. */
    fun c() {
        synchronized(d) { d.notifyAll() }
    }

    override fun run() {
        while (true) {
            val task = l.poll()
            if (task == null) {
                synchronized(d) {
                    if (l.isEmpty()) d.wait()
                }
                continue
            }
            try {
                when (task.a) {
                    `LoganModel$Action`.WRITE -> task.b?.let { write(it) }
                    `LoganModel$Action`.SEND -> task.c?.let { send(task, it) }
                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun dayFile(time: Long): File = File(config.logPath ?: "", dayFormat.format(Date(time)))

    private fun write(item: WriteAction) {
        val file = dayFile(item.e)
        file.parentFile?.mkdirs()
        FileWriter(file, true).use {
            it.write("${item.e}\t${item.f}\t${item.d}(${item.c})${if (item.b) " main" else ""}\t${item.a}\n")
        }
        trim()
    }

    /** Drops the oldest day files past the keep duration or the storage limit. */
    private fun trim() {
        val files = File(config.logPath ?: return).listFiles()?.sortedBy { it.lastModified() } ?: return
        val now = System.currentTimeMillis()
        var total = files.sumOf { it.length() }
        for (file in files) {
            val tooOld = config.keepDuration > 0 && now - file.lastModified() > config.keepDuration
            val tooBig = config.storageLimit > 0 && total > config.storageLimit
            if (!tooOld && !tooBig) break
            total -= file.length()
            file.delete()
        }
    }

    private fun send(task: LoganModel, item: SendAction) {
        val upload = item.f ?: return
        val day = item.d?.toLongOrNull() ?: return
        synchronized(d) {
            if (t == 10001) {
                u.add(task)
                return
            }
            t = 10001
        }
        val file = dayFile(day)
        item.e = if (file.exists()) file.absolutePath else null
        upload.logInfo = item
        try {
            upload.sendFile()
        } finally {
            synchronized(d) {
                t = 10002
                l.addAll(u)
                u.clear()
            }
        }
    }
}
