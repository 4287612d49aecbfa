/*
 * Iterates chars from start toward last by step, keeping the position as an Int code. init clears
 * hasMore when the step points away from last. The element equal to last clears hasMore instead of
 * advancing, so last must be reachable from start in whole steps.
 */
package ranges

import kotlin.collections.CharIterator
import java.util.NoSuchElementException

class CharRangeIterator(start: Char, last: Char, @JvmField val step: Int) : CharIterator() {
    @JvmField
    val last: Int

    @JvmField
    var hasMore: Boolean

    @JvmField
    var current: Int

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun nextChar(): Char {
        val current = current
        // For 'a' to 'e' with step 2, this yields a, c and e.
        if (current == last) {
            if (hasMore) {
                hasMore = false
            } else {
                throw NoSuchElementException()
            }
        } else {
            this.current = current + this.step
        }

        return current.toChar()
    }

    init {
        this.last = last.code
        this.hasMore =
            if (this.step > 0) start.compareTo(last) <= 0 else start.compareTo(last) >= 0
        this.current = if (this.hasMore) start.code else last.code
    }
}
