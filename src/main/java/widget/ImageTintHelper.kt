package widget

/** ImageViewCompat (image tint) under the name these callers import. */
typealias ImageTintHelper = androidx.core.widget.ImageViewCompat
