// Access to pieces of androidx.transition's Transition that the library keeps package-private or
// protected: the animators of the transition now running (started and not yet ended), and end().
package androidx.transition;

import android.animation.Animator;

import java.util.ArrayList;

public final class TransitionAccess {
    private TransitionAccess() {
    }

    public static ArrayList<Animator> currentAnimators(Transition transition) {
        return transition.mCurrentAnimators;
    }

    /** Ends the transition (Transition.end()). */
    public static void end(Transition transition) {
        transition.end();
    }
}
