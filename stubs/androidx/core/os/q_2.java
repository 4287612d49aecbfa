// Alias: androidx.core's bundleOf under the short name the code calls.
package androidx.core.os;

import android.os.Bundle;
import kotlin.Pair;

public final class q_2 {
    private q_2() {
    }

    /** A bundle of the pairs (bundleOf). */
    @SafeVarargs
    public static Bundle b(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
