// Alias: EventBus.getDefault under the names the code calls.
package dispatch;

import org.greenrobot.eventbus.EventBus;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
