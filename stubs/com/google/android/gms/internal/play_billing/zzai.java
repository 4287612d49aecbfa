// Stand-in for Play Billing's internal immutable list zzai; zzk() is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class zzai<E> extends AbstractList<E> {
    private static final zzai<Object> EMPTY = new zzai<Object>() {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }

        @Override
        public int size() {
            return 0;
        }
    };

    @SuppressWarnings("unchecked")
    public static <E> zzai<E> zzk() {
        return (zzai<E>) EMPTY;
    }
}
