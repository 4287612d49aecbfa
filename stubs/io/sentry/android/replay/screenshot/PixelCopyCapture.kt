// Stand-in for the capture state of Sentry replay's PixelCopy screenshot strategy (an internal class
// of the library with private fields), as the merged dispatchers read it: b the options (logger, replay
// settings), a the callback that takes each masked screenshot, e the executor masking runs on, g the
// bitmap a copy lands in, h the matrix scaling the view tree onto it, j the mask painter, d the overlay
// showing the masked areas, l "closed", i "last capture succeeded", k "content changed since".
package io.sentry.android.replay.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import io.sentry.SentryOptions
import io.sentry.android.replay.ScreenshotRecorderCallback
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class PixelCopyCapture(
    @JvmField val b: SentryOptions,
    @JvmField val a: ScreenshotRecorderCallback?,
    @JvmField val e: ScheduledExecutorService,
    @JvmField val g: Bitmap
) {
    @JvmField val l = AtomicBoolean(false)
    @JvmField val i = AtomicBoolean(false)
    @JvmField val k = AtomicBoolean(false)
    @JvmField val h: Lazy<Matrix> = lazy { Matrix() }
    @JvmField val j = MaskPainter()
    @JvmField val d = MaskOverlay()

    /**
     * A node of a captured view tree as the painter reads it: whether it must be masked, its area
     * on screen and its children. The replay's view-tree nodes implement it.
     */
    interface MaskNode {
        val shouldMask: Boolean
        val visibleRect: Rect?
        val children: List<MaskNode>?
    }

    /** Paints every node of a view tree that must be masked as a filled box on the screenshot. */
    class MaskPainter {
        private val paint = Paint().apply { color = Color.BLACK }

        /**
         * Paints the masks of [node]'s tree (a MaskNode; any other node has nothing to paint) onto
         * [bitmap] through [matrix]; the painted areas.
         */
        fun c(bitmap: Bitmap, node: Any?, matrix: Matrix): List<Rect> {
            val masked = ArrayList<Rect>()
            if (node !is MaskNode) return masked
            val canvas = Canvas(bitmap)
            canvas.setMatrix(matrix)
            val pending = ArrayDeque<MaskNode>()
            pending.add(node)
            while (pending.isNotEmpty()) {
                val current = pending.removeFirst()
                val rect = current.visibleRect
                if (current.shouldMask && rect != null) {
                    canvas.drawRect(rect, paint)
                    masked.add(rect)
                } else {
                    current.children?.let { pending.addAll(it) }
                }
            }
            return masked
        }
    }

    /** Outlines the masked areas (c, a list of Rects) over the window. */
    class MaskOverlay : Drawable() {
        @JvmField var c: List<*>? = null
        private val paint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 4f
        }

        override fun draw(canvas: Canvas) {
            c?.forEach { if (it is Rect) canvas.drawRect(it, paint) }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Drawable")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
