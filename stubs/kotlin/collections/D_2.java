// Alias: kotlin-stdlib's CollectionsKt sortWith under the short name the code calls.
package kotlin.collections;

import java.util.Comparator;
import java.util.List;

public final class D_2 {
    private D_2() {
    }

    /** Sorts the list in place by the comparator (sortWith). */
    public static <T> void q(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
