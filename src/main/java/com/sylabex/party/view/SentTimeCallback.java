/*
 * Bridges the IM client's asynchronous result callback to a suspended Kotlin coroutine by resuming
 * the held Continuation with a Long. Each callback resumes it once, and a Continuation cannot be
 * resumed twice, so one request must end in a single callback.
 */
package com.sylabex.party.view;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Resumes the coroutine with the sent time of the first message, or 0 when there is none or on error.
public final class SentTimeCallback extends RongIMClient.ResultCallback {
    public final Continuation continuation;

    public SentTimeCallback(Continuation continuationImpl) {
        this.continuation = continuationImpl;
    }

    @Override // io.rong.imlib.RongIMClient.ResultCallback
    public final void onError(RongIMClient.ErrorCode errorCode) {
        kotlin.Result.Companion companion = kotlin.Result.Companion;
        Object result = 0L; // a success value passes unboxed through Result
        this.continuation.resumeWith(result);
    }

    @Override // io.rong.imlib.RongIMClient.ResultCallback
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        Continuation continuation = this.continuation;
        Message message;
        Unit unit;
        // Only the first element of the list is read, whatever order the client returned the
        // messages in.
        if (list != null && (message = (Message) kotlin.collections.CollectionsKt.firstOrNull(list)) != null) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            continuation.resumeWith((Object) message.getSentTime());
            unit = Unit.INSTANCE;
        } else {
            // unit stays null on a null or empty list, which selects the 0 fallback below.
            unit = null;
        }
        if (unit == null) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            continuation.resumeWith((Object) 0L);
        }
    }
}
