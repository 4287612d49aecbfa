package app.state;

import app.chat.ChatItemModel;
import app.router.safety.RouteFilter;

import java.util.HashSet;

/**
 * Created once at class load. The final fields fix which sets are used, but their contents stay
 * mutable, and a HashSet is not synchronized.
 */
public abstract class GlobalState {
    // Schemes and hosts the router trusts, and the routes its interceptors have seen.
    public static final HashSet<String> trustSchemas;
    public static final HashSet<String> trustHosts;
    public static final HashSet<String> routeHistory;

    public static RouteFilter userRef;
    public static RouteFilter roomRef;
    public static ActivityResolver listener;
    public static ChatItemModel partyRoomRef;

    static {
        trustSchemas = new HashSet<>();
        trustHosts = new HashSet<>();
        routeHistory = new HashSet<>();
    }
}
