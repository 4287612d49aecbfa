// Replacement for SwipeBackLayout's swipe listener under the name callback.ActionCallback that the code uses.
package callback;

public interface ActionCallback {
    /** The page was swiped away; the activity finishes right after. */
    void onRoomAction();

    /** A swipe was let go before the threshold; the page slid back. */
    void onIgnore();
}
