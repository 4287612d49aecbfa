// Alias: EventBus.getDefault under the names the code calls.
package events;

import org.greenrobot.eventbus.EventBus;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus instance() {
        return EventBus.getDefault();
    }
}
