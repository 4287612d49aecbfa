// Access to a piece of androidx.transition's Transition that the library keeps package-private:
// the animators of the transition now running (started and not yet ended).
package androidx.transition;

import android.animation.Animator;

import java.util.ArrayList;

public final class TransitionAccess {
    private TransitionAccess() {
    }

    public static ArrayList<Animator> currentAnimators(Transition transition) {
        return transition.mCurrentAnimators;
    }
}
