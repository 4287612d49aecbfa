// Replacement for the card stack's swipe direction (the card stack library is not served): the four ways a card
// can leave the stack, and the sets of them a stack may allow.
package com.sylabex.ui.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Direction {
    Left, Right, Top, Bottom;

    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
    public static final List<Direction> VERTICAL = Collections.unmodifiableList(Arrays.asList(Top, Bottom));
    public static final List<Direction> FREEDOM = Collections.unmodifiableList(Arrays.asList(Left, Right, Top, Bottom));
}
