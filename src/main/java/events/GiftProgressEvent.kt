package events

import com.sylabex.party.entity.Gift

/** [count] of [gift] were sent; the gift lists update their progress. */
class GiftProgressEvent(val count: Int, val gift: Gift) {
    /** The count sent, read by the gift lists as progress. */
    val progress: Int get() = count
}
