/*
 * Builds a holder with two flags and an object slot. Variant 1 sets both flags false and fills c
 * with an empty HashSet; any other variant leaves the defaults of false, false and null.
 */
package io.sentry.util.network;

import java.util.HashSet;

public final class b_2 {
    public boolean a;
    public boolean b;
    public Object c;

    public b_2(int variant) {
        switch (variant) {
            case 1:
                this.a = false;
                this.b = false;
                this.c = new HashSet<>();
                return;
            default:
                return;
        }
    }
}
