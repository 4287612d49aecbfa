package app.ui

import android.view.View

/**
 * The laid-out size of [view], kept as its layout changes (LayoutChangeListener type 0);
 * [onSizeChanged] hears each new size, and every update when it is forced.
 */
open class SizeHolder(@JvmField val view: View) {
    var width = 0
        private set
    var height = 0
        private set
    var onSizeChanged: ((width: Int, height: Int) -> Unit)? = null

    fun updateSize(width: Int, height: Int, force: Boolean) {
        if (!force && width == this.width && height == this.height) return
        this.width = width
        this.height = height
        onSizeChanged?.invoke(width, height)
    }
}
