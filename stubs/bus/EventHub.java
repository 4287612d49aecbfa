// Alias: EventBus.getDefault under the names the code calls.
package bus;

import org.greenrobot.eventbus.EventBus;

public final class EventHub {
    private EventHub() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus instance() {
        return EventBus.getDefault();
    }
}
