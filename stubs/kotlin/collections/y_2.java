// Alias: kotlin-stdlib's one-element listOf under the short name the code calls.
package kotlin.collections;

import java.util.List;

public final class y_2 {
    private y_2() {
    }

    public static <T> List<T> c(T element) {
        return CollectionsKt.listOf(element);
    }
}
