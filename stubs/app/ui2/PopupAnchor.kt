// Replacement for BubbleView's RelativePos under the name app.ui2.PopupAnchor that the code uses: where a bubble
// popup sits relative to its anchor view.
package app.ui2

/**
 * horizontal: 0 centred on the anchor, 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges aligned.
 * vertical: 0 centred on the anchor, 1 below it, 2 above it, 3 top edges aligned, 4 bottom edges aligned.
 */
class PopupAnchor(val horizontal: Int, val vertical: Int)
