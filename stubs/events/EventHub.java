// Alias: EventBus.getDefault under the names the code calls.
package events;

import org.greenrobot.eventbus.EventBus;

public final class EventHub {
    private EventHub() {
    }

    public static EventBus instance() {
        return EventBus.getDefault();
    }
}
