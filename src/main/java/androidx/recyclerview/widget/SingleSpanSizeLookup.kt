package androidx.recyclerview.widget

/**
 * The span-size lookup the grids set: every cell takes one span, so a grid of n spans shows n
 * cells a row (the gift price options in one row, the search results two a row). kind is kept as
 * the callers give it.
 */
class SingleSpanSizeLookup(@JvmField val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
