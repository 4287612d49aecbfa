package popup

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * A popup window placed relative to an anchor view. The placement codes are, vertically: 0 centred
 * on the anchor, 1 above it, 2 below it, 3 top edges aligned, 4 bottom edges aligned; and
 * horizontally: 0 centred, 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges
 * aligned.
 */
open class Popup : PopupWindow {
    constructor() : super()
    constructor(context: Context) : super(context)

    /** What the subclass keeps with the popup (its binding, the item it shows...). */
    @JvmField
    var payload: Any? = null

    /**
     * Shows the popup by [anchor]: [xOffset] is the vertical placement code and [yOffset] the
     * horizontal one (see the class), then it is moved by [xMargin] and [yMargin] pixels. With
     * [fitScreen] it is kept within the screen.
     */
    open fun showAt(anchor: View, xOffset: Int, yOffset: Int, xMargin: Int, yMargin: Int, fitScreen: Boolean) {
        val content = contentView ?: return
        if (anchor.windowToken == null) return
        val widthSpec = measureSpec(width)
        val heightSpec = measureSpec(height)
        content.measure(widthSpec, heightSpec)
        val popupWidth = if (width > 0) width else if (width == -1) anchor.rootView.width else content.measuredWidth
        val popupHeight = if (height > 0) height else content.measuredHeight

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val y = when (xOffset) {
            1 -> top - popupHeight
            2 -> top + anchor.height
            3 -> top
            4 -> top + anchor.height - popupHeight
            else -> top + (anchor.height - popupHeight) / 2
        } + yMargin
        var x = when (yOffset) {
            1 -> left - popupWidth
            2 -> left + anchor.width
            3 -> left
            4 -> left + anchor.width - popupWidth
            else -> left + (anchor.width - popupWidth) / 2
        } + xMargin
        var yPos = y
        if (fitScreen) {
            val frame = Rect()
            anchor.getWindowVisibleDisplayFrame(frame)
            x = x.coerceIn(frame.left, maxOf(frame.left, frame.right - popupWidth))
            yPos = yPos.coerceIn(frame.top, maxOf(frame.top, frame.bottom - popupHeight))
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, yPos)
    }

    /** [showAt] under the name some popups override. */
    open fun showAtAnchor(anchor: View, x: Int, y: Int, width: Int, height: Int, alignAnchor: Boolean) =
        showAt(anchor, x, y, width, height, alignAnchor)

    /** [showAtAnchor] under the name other callers use. */
    open fun showAtView(anchor: View, x: Int, y: Int, width: Int, height: Int, alignAnchor: Boolean) =
        showAtAnchor(anchor, x, y, width, height, alignAnchor)

    private fun measureSpec(size: Int): Int =
        if (size > 0) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
}
