// kotlin-reflect's small set under the short name the code uses: keeps each element once, in the
// order added; c is its size.
package kotlin.reflect.jvm.internal.impl.utils;

import java.util.ArrayList;
import java.util.Collection;

public final class e_2<T> extends ArrayList<T> {
    public int c;

    @Override
    public boolean add(T element) {
        if (contains(element)) {
            return false;
        }
        super.add(element);
        c = size();
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> elements) {
        boolean changed = false;
        for (T element : elements) {
            changed |= add(element);
        }
        return changed;
    }
}
