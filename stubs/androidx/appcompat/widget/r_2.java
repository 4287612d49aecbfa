// Stand-in for a shrinker-merged class that, among other roles, is VAP's animation resource (an image or text slot
// handed to IFetchResource): field d holds the slot's tag. Other roles add their own members here.
package androidx.appcompat.widget;

public class r_2 {
    /** The slot's tag, as written in the animation's config. */
    public Object d;

    public r_2() {
    }
}
