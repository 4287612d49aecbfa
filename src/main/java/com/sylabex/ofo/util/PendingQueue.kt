package com.sylabex.ofo.util

import android.content.Context

/**
 * Work that waits for a ready state: each task is kept until [flush] runs it with the app's
 * context, once, in the order it was added.
 */
object PendingQueue {
    private val tasks = ArrayList<(Context) -> Unit>()

    @JvmStatic
    fun add(task: (Context) -> Unit) {
        synchronized(tasks) { tasks.add(task) }
    }

    /** Runs every waiting task with [context] and empties the queue; a task added meanwhile waits. */
    @JvmStatic
    fun flush(context: Context) {
        val ready: List<(Context) -> Unit>
        synchronized(tasks) {
            ready = ArrayList(tasks)
            tasks.clear()
        }
        ready.forEach { it(context) }
    }
}
