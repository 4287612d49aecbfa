package kotlin.reflect.jvm.internal.impl.util;

import java.util.HashMap;

/**
 * Stand-in for a piece of kotlin-reflect's internals that androidx.work.n_2 reads as a property
 * delegate: an owner of values kept by index; each accessor reads the value under its own index.
 */
public abstract class d_2<V> {
    public final Values c = new Values();

    public static final class Values {
        private final HashMap<Integer, Object> values = new HashMap<>();

        public Object get(int index) {
            return values.get(index);
        }

        public void set(int index, Object value) {
            values.put(index, value);
        }
    }
}
