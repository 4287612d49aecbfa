package androidx.cardview.widget

/** CardView's package-private shadow padding, for the app's own card delegate step. */
object CardViewAccess {
    /**
     * Stores the shadow bounds and pads the card by them plus its content padding (the card's
     * delegate does this; the delegate field itself is private).
     */
    @JvmStatic
    fun setShadowPadding(cardView: CardView, left: Int, top: Int, right: Int, bottom: Int) {
        val field = CardView::class.java.getDeclaredField("mCardViewDelegate")
        field.isAccessible = true
        (field.get(cardView) as CardViewDelegate).setShadowPadding(left, top, right, bottom)
    }
}
