// Alias: EventBus.getDefault under the names the code calls.
package eventbus;

import org.greenrobot.eventbus.EventBus;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
