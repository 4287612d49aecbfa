// Alias: kotlin-stdlib's CollectionsKt functions under the short name the code calls.
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class H_2 {
    private H_2() {
    }

    /** The first element, or null for an empty list (firstOrNull). */
    public static <T> T J(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The last element; throws for an empty list (last). */
    public static <T> T Q(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** The elements in reverse order (reversed). */
    public static <T> List<T> X(Iterable<? extends T> items) {
        return CollectionsKt.reversed(items);
    }

    /** A new mutable list of the elements (toMutableList). */
    public static <T> ArrayList<T> k0(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
