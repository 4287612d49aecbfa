// Alias: kotlin-stdlib's CollectionsKt listOf/arrayListOf under the short name the code calls.
package kotlin.collections;

import java.util.ArrayList;
import java.util.List;

public final class z_2 {
    private z_2() {
    }

    /** A read-only list of the array's elements (listOf). */
    public static <T> List<T> i(T[] items) {
        return ArraysKt.asList(items);
    }

    /** A new list of the elements (arrayListOf). */
    @SafeVarargs
    public static <T> ArrayList<T> k(T... items) {
        return CollectionsKt.arrayListOf(items);
    }
}
