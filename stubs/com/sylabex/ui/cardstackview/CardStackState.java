// Replacement for the card stack's state: which item is on top and how far the top card is dragged.
package com.sylabex.ui.cardstackview;

public class CardStackState {
    /** Adapter position of the card on top; the cards before it have been swiped away. */
    public int topPosition;
    /** Offset of the top card from its resting place, in pixels. */
    public float dx;
    public float dy;
    /** True while the top card is being animated out or back, so touches don't move it. */
    public boolean animating;
    /** Last position reported to onCardAppeared, so each top card is announced once. */
    int appearedPosition = -1;
}
