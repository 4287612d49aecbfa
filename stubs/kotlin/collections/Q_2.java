// Alias: kotlin-stdlib's one-pair mapOf under the short name the code calls.
package kotlin.collections;

import java.util.Map;
import kotlin.Pair;

public final class Q_2 {
    private Q_2() {
    }

    public static <K, V> Map<K, V> b(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
