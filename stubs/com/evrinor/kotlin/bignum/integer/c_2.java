// Stand-in for the big-number library's number base: the radix a number is written in.
package com.evrinor.kotlin.bignum.integer;

public final class c_2 {
    public final int radix;

    public c_2(int radix) {
        this.radix = radix;
    }
}
