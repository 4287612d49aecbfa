// Replacement for the card stack's layout option: the side toward which the cards behind the top one are shifted
// (by the translation interval). None keeps them centred behind it.
package com.sylabex.ui.cardstackview;

public enum StackFrom {
    None, Top, Bottom, Left, Right
}
