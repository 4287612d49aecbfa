// Alias: EventBus.getDefault under the name the code calls.
package bus;

import org.greenrobot.eventbus.EventBus;

public final class MessageBus {
    private MessageBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
