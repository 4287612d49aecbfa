// Alias: EventBus.getDefault under the names the code calls.
package eventbus;

import org.greenrobot.eventbus.EventBus;

public final class EventHub {
    private EventHub() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
