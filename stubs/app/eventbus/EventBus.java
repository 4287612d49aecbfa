// Alias: the default EventBus under the name the code calls; every call hands on to org.greenrobot's default bus.
package app.eventbus;

public final class EventBus {
    private static final EventBus DEFAULT = new EventBus(org.greenrobot.eventbus.EventBus.getDefault());

    private final org.greenrobot.eventbus.EventBus bus;

    private EventBus(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public static EventBus instance() {
        return DEFAULT;
    }

    public static EventBus shared() {
        return DEFAULT;
    }

    public static EventBus b() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    /** Delivers one queued post: the post is the event, handed to the bus's subscribers. */
    public void invokeSubscriber(Object pendingPost) {
        bus.post(pendingPost);
    }

    public void e(Object event) {
        bus.post(event);
    }

    public void i(Object subscriber) {
        bus.register(subscriber);
    }

    public void k(Object subscriber) {
        bus.unregister(subscriber);
    }
}
