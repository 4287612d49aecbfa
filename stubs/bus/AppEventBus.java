// Alias: EventBus.getDefault under the names the code calls.
package bus;

import org.greenrobot.eventbus.EventBus;

public final class AppEventBus {
    private AppEventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
