/*
 * Exchanger that never blocks: exchange ignores its argument, returns the stored value and clears
 * it, so a stored value is handed out only once.
 */
package app.util;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public final class ResultExchanger extends Exchanger {
    public Object value;

    @Override // java.util.concurrent.Exchanger
    public final Object exchange(Object o) {
        try {
            return this.value;
        } finally {
            this.value = null;
        }
    }

    @Override // java.util.concurrent.Exchanger
    public final Object exchange(Object o, long timeout, TimeUnit timeUnit) {
        // The timeout is ignored, and the call returns just as the untimed one does.
        return exchange(this.value);
    }
}
