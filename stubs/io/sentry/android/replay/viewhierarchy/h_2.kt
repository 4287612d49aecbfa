// Stand-in for a node of the view tree Sentry replay captures for masking (the library's own node
// class is internal): whether the view must be masked, its visible area on screen and its child
// nodes, as PixelCopyCapture's mask painter reads them.
package io.sentry.android.replay.viewhierarchy

import android.graphics.Rect
import io.sentry.android.replay.screenshot.PixelCopyCapture

class h_2(
    override val shouldMask: Boolean,
    override val visibleRect: Rect?,
    override val children: List<PixelCopyCapture.MaskNode>? = null
) : PixelCopyCapture.MaskNode
