// Replacement for the card stack's animation lengths, in milliseconds.
package com.sylabex.ui.cardstackview;

public enum Duration {
    Fast(100), Normal(200), Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
