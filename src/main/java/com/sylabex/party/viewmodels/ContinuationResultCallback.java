/*
 * Adapts a RongIMClient integer result callback to a Kotlin coroutine by holding the suspended
 * caller's continuation and resuming it once with a count.
 */
package com.sylabex.party.viewmodels;

import io.rong.imlib.RongIMClient;

import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;

// Resumes the waiting continuation with the reported count, or 0 when the call fails.
public final class ContinuationResultCallback extends RongIMClient.ResultCallback<Integer> {
    public final CancellableContinuation<Integer> continuation;

    public ContinuationResultCallback(CancellableContinuation<Integer> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        CancellableContinuation<Integer> target = this.continuation;
        Result.Companion object = Result.Companion;
        // The error code is dropped, and the caller resumes normally with 0 rather than with an
        // exception.
        target.resumeWith((Object) Integer.valueOf(0));
    }

    @Override
    public final void onSuccess(Integer integer) {
        CancellableContinuation<Integer> target = this.continuation;
        Result.Companion object = Result.Companion;
        // A null count also becomes 0.
        target.resumeWith((Object) Integer.valueOf(integer == null ? 0 : integer.intValue()));
    }
}
