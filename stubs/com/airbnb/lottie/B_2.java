// A Lottie loading task under the short name the code uses: its listeners (a) hear the loaded
// value, its failure listeners hear the error (c), and d holds the result once there is one.
package com.airbnb.lottie;

import java.util.LinkedHashSet;
import java.util.Set;

public class B_2<T> {
    public final Set<LottieListener<T>> a = new LinkedHashSet<>();
    public final Set<LottieListener<Throwable>> e = new LinkedHashSet<>();
    public volatile Result<T> d;

    /** A loaded value (a) or the error that stopped the load (b). */
    public static final class Result<V> {
        public final V a;
        public final Throwable b;

        public Result(V value, Throwable error) {
            this.a = value;
            this.b = error;
        }
    }

    /** Tells the failure listeners the error. */
    public synchronized void c(Throwable error) {
        for (LottieListener<Throwable> listener : new LinkedHashSet<>(e)) {
            listener.onResult(error);
        }
    }
}
