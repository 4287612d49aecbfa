/*
 * Receives the result code of an asynchronous PixelCopy request and routes it by mode. Mode 0
 * hands a boolean ref, a request object and the code to ra.a. Mode 1 passes the copied bitmap to a
 * consumer, but only on success. Mode 2 records success and releases a waiting thread through a
 * latch. Any other mode continues a session-replay capture by building a view tree and submitting
 * masking work. The first and second fields hold whatever types their mode casts them to.
 */
package app.listeners

import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.View
import com.inmobi.media.ra
import com.sylabex.ofo.util.DelegatingRunnable
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.RankingUtils
import io.sentry.SentryLevel
import io.sentry.android.replay.screenshot.PixelCopyCapture
import io.sentry.android.replay.util.i_2
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class PixelCopyListener(
    val mode: Int,
    val first: Any,
    val second: Any
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        when (mode) {
            0 -> {
                val responseStatus = first as Ref.BooleanRef
                val requestTicket = second as ra
                ra.a(responseStatus, requestTicket, copyResult)
            }
            1 -> {
                val bitmapConsumer = first as (Bitmap) -> Unit
                val temporalBitmap = second as Bitmap
                // On failure the consumer is not called at all; only the result code is logged.
                if (copyResult == PixelCopy.SUCCESS) {
                    bitmapConsumer(temporalBitmap)
                } else {
                    LogUtils.logError("View.toBitmap", "Error while copying pixels, copy result: $copyResult")
                }
            }
            2 -> {
                val result = first as AtomicBoolean
                val latch = second as CountDownLatch
                // The flag is set before countDown, so a thread returning from latch.await() sees
                // this result once the count reaches zero.
                result.set(copyResult == PixelCopy.SUCCESS)
                latch.countDown()
            }
            else -> {
                val strategy = first as PixelCopyCapture
                val rootView = second as View
                // When l is set, the result is only logged and dropped, and i is left unchanged on
                // that path.
                if (strategy.l.get()) {
                    strategy.b.logger.log(SentryLevel.DEBUG, "PixelCopyStrategy is closed, ignoring capture result")
                    return
                }
                val capturing = strategy.i
                // A failed copy and a set k both clear i and stop. Masking starts only after both
                // checks pass.
                if (copyResult != PixelCopy.SUCCESS) {
                    strategy.b.logger.log(SentryLevel.INFO, "Failed to capture replay recording: %d", copyResult)
                    capturing.set(false)
                    return
                }
                val hierarchyFailed = strategy.k.get()
                if (hierarchyFailed) {
                    strategy.b.logger.log(SentryLevel.INFO, "Failed to determine view hierarchy, not capturing")
                    capturing.set(false)
                    return
                }
                val callback = strategy.b.sessionReplay
                // The root node is built from rootView first. The traversal then fills in its
                // children using the same session-replay options and logger.
                val mainViewRoot = RankingUtils.createViewNode(rootView, null, 0, callback)
                val sessionReplay = strategy.b.sessionReplay
                val logger = strategy.b.logger
                ViewHierarchyWalker.traverseViewHierarchy(rootView, mainViewRoot, sessionReplay, logger)
                // Masking is not done on this callback's thread. It is submitted to strategy.e as
                // a task named screenshot_recorder.mask, through DelegatingRunnable mode 12 with
                // the built tree and the root view.
                val maskTask = i_2(
                    "screenshot_recorder.mask",
                    DelegatingRunnable(strategy, 12, mainViewRoot, rootView)
                )
                strategy.e.submit(maskTask)
            }
        }
    }
}
