// Access to a transition's running animators (Transition.mCurrentAnimators, package-private in
// androidx.transition): the list the transition adds each animator to when it starts and removes it
// from when it ends.
package androidx.transition;

import android.animation.Animator;
import java.util.ArrayList;

public final class TransitionAnimators {
    private TransitionAnimators() {
    }

    public static ArrayList<Animator> currentAnimators(Transition transition) {
        return transition.mCurrentAnimators;
    }
}
