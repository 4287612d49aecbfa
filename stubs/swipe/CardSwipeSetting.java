// Replacement for the card stack's swipe animation setting: where the top card goes when swiped by code, how
// long it takes and with which interpolator.
package swipe;

import android.view.animation.Interpolator;

import com.sylabex.ui.cardstackview.Direction;

public class CardSwipeSetting {
    public final Direction direction;
    public final int duration;
    public final Interpolator interpolator;

    public CardSwipeSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
