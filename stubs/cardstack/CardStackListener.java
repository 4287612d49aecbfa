// Replacement for the card stack's listener: what the layout manager reports as the top card is dragged, leaves,
// comes back or shows.
package cardstack;

import android.view.View;

import com.sylabex.ui.cardstackview.Direction;

public interface CardStackListener {
    /** The top card is dragged toward direction; ratio is 0..1 of the swipe threshold distance. */
    void onCardDragging(Direction direction, float ratio);

    /** The top card left the stack toward direction; the stack's top position has already moved on. */
    void onCardSwiped(Direction direction, View view);

    /** A swiped card came back on top. */
    void onCardRewound();

    /** The card at position is on top and shown. */
    void onCardAppeared(int position, View view);

    /** The card at position is leaving the top. */
    void onCardDisappeared(int position, View view);

    /** Every card has been swiped. */
    default void onStackEmpty() {
    }
}
