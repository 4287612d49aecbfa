// Alias: androidx.core's bundleOf and asOutcomeReceiver under the short name the code calls.
package androidx.core.os;

import android.os.Bundle;
import android.os.OutcomeReceiver;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class q_2 {
    private q_2() {
    }

    /** A bundle of the pairs (bundleOf). */
    @SafeVarargs
    public static Bundle b(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** A receiver that resumes the continuation with the result or the error (asOutcomeReceiver). */
    public static <R, E extends Throwable> OutcomeReceiver<R, E> a(Continuation<? super R> continuation) {
        return new OutcomeReceiver<R, E>() {
            @Override
            public void onResult(R result) {
                continuation.resumeWith(result);
            }

            @Override
            public void onError(E error) {
                continuation.resumeWith(ResultKt.createFailure(error));
            }
        };
    }
}
