// Alias: EventBus.getDefault under the names the code calls.
package eventbus;

import org.greenrobot.eventbus.EventBus;

public final class EventCenter {
    private EventCenter() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
