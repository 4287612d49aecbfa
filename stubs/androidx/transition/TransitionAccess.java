// Hands on to androidx.transition's Transition: its end() is protected, which Java opens to this
// package, so code outside it that ends a transition from its animator listener calls end() here.
package androidx.transition;

public final class TransitionAccess {
    private TransitionAccess() {
    }

    /** Ends the transition (Transition.end()). */
    public static void end(Transition transition) {
        transition.end();
    }
}
