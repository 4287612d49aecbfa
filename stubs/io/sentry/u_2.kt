// The hint Sentry's directory processor sends a cached file with, under the short name the code
// builds: the transport reports the outcome (setResult) and whether the file is kept for a retry;
// a file not kept for a retry is remembered in processed, so it is not sent again. waitFlush waits
// up to the flush timeout for the outcome.
package io.sentry

import io.sentry.hints.Cached
import io.sentry.hints.Flushable
import io.sentry.hints.Retryable
import io.sentry.hints.SubmissionResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class u_2(
    private val flushTimeoutMillis: Long,
    private val logger: ILogger,
    private val filePath: String,
    private val processed: MutableSet<String>,
) : Cached, Retryable, SubmissionResult, Flushable {
    private val latch = CountDownLatch(1)

    @Volatile
    private var retry = false

    @Volatile
    private var success = false

    override fun isRetry(): Boolean = retry

    override fun setRetry(retry: Boolean) {
        this.retry = retry
    }

    override fun setResult(success: Boolean) {
        this.success = success
        if (!retry) {
            processed.add(filePath)
        }
        latch.countDown()
    }

    override fun isSuccess(): Boolean = success

    override fun waitFlush(): Boolean {
        return try {
            latch.await(flushTimeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            logger.log(SentryLevel.ERROR, "Exception while awaiting on lock.", e)
            false
        }
    }
}
