package app.state;

import app.chat.ChatItemModel;
import app.router.safety.RouteFilter;

import java.util.HashSet;

/**
 * Created once at class load. The final fields fix which sets are used, but their contents stay
 * mutable, and a HashSet is not synchronized.
 */
public abstract class GlobalState {
    public static final HashSet set1;
    public static final HashSet set2;
    public static final HashSet set3;

    public static RouteFilter userRef;
    public static RouteFilter roomRef;
    public static ActivityResolver listener;
    public static ChatItemModel partyRoomRef;

    static {
        set1 = new HashSet();
        set2 = new HashSet();
        set3 = new HashSet();
    }
}
