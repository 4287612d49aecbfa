/*
 * Starts a new coroutine or resumes an existing continuation by dispatching a Unit value in
 * cancellable mode. If anything throws during that step, the completion is resumed with a failure
 * result, and the caller still sees the same throwable.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter {
    public static final void resumeSafely(Continuation continuation, Continuation completion) {
        try {
            // Intercepting first lets the continuation's dispatcher decide where it runs, instead
            // of resuming it directly on the current thread.
            Continuation field = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(field, Unit.INSTANCE, null);
        } catch (Throwable e) {
            // Report the failure to the completion before rethrowing it
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }

    /**
     * Creates the coroutine from receiver, with obj as its argument and completion as its
     * completion, then starts it the same way resumeSafely resumes a continuation.
     */
    public static void startCoroutineSafely(Function2 receiver, Object obj, Continuation completion) {
        try {
            Continuation field = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(receiver, obj,
                    completion));
            Result.Companion companion = Result.Companion;
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(field, Unit.INSTANCE, null);
        } catch (Throwable e) {
            // Report the failure to the completion before rethrowing it
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }
}
