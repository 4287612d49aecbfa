// Alias: kotlin-stdlib's MapsKt mapOf/hashMapOf under the short name the code calls.
package kotlin.collections;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class S_2 {
    private S_2() {
    }

    /** A read-only map of the pairs, in order (mapOf). */
    @SafeVarargs
    public static <K, V> Map<K, V> g(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** A hash map of the pairs (hashMapOf). */
    @SafeVarargs
    public static <K, V> HashMap<K, V> h(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    /** A mutable copy of the map, in its order (toMutableMap). */
    public static <K, V> LinkedHashMap<K, V> m(Map<? extends K, ? extends V> map) {
        return new LinkedHashMap<>(map);
    }
}
