package com.sylabex.ofo.business.analyse

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Builds GAEvent's worker threads: daemon threads named "GAEvent-<n>", so tracking never holds the app open. */
class GAEventThreadFactory : ThreadFactory {
    private val count = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "GAEvent-" + count.getAndIncrement()).apply { isDaemon = true }
}
