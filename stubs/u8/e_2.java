// Alias: EventBus.getDefault() under the name the code calls; e/i/k hand on to post/register/unregister.
package u8;

import org.greenrobot.eventbus.EventBus;

public class e_2 {
    private static final e_2 DEFAULT = new e_2(EventBus.getDefault());

    private final EventBus bus;

    private e_2(EventBus bus) {
        this.bus = bus;
    }

    public static e_2 b() {
        return DEFAULT;
    }

    public void e(Object event) {
        bus.post(event);
    }

    public void i(Object subscriber) {
        bus.register(subscriber);
    }

    public void k(Object subscriber) {
        bus.unregister(subscriber);
    }
}
