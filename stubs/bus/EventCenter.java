// Alias: EventBus.getDefault under the names the code calls.
package bus;

import org.greenrobot.eventbus.EventBus;

public final class EventCenter {
    private EventCenter() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
