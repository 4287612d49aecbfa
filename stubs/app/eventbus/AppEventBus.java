// Alias: EventBus.getDefault under the names the code calls.
package app.eventbus;

import org.greenrobot.eventbus.EventBus;

public final class AppEventBus {
    private AppEventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
