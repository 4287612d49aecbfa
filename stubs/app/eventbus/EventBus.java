// Alias: EventBus.getDefault under the names the code calls; b() gives the post/register/unregister wrapper e_2.
package app.eventbus;


public final class EventBus {
    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus instance() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus shared() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static e_2 b() {
        return e_2.b();
    }
}
