/*
 * Coroutine exception handler tied to one UserInfoCache and one key. When a coroutine that carries
 * it in its context fails, it moves the failure onto the main dispatcher and runs a
 * RealInfoManagerLoadUserInfoFailure for that cache and key.
 */
package com.sylabex.party.manager;

import com.sylabex.party.PartyCoroutineScope;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PartyExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CoroutineScope scope;
    public final UserInfoCache request;
    public final String key;

    public PartyExceptionHandler(PartyCoroutineScope partyCoroutineScope, UserInfoCache request, String key) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
        // find this element in the context when a child fails.
        super(CoroutineExceptionHandler.Key);
        this.scope = partyCoroutineScope;
        this.request = request;
        this.key = key;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable exception) {
        // Reports the failure back on the main dispatcher
        // (RealInfoManagerLoadUserInfoFailure: the callbacks waiting on the key are taken and run).
        final UserInfoCache cache = this.request;
        // The fields are copied into locals so the lambda captures plain values, and the failure
        // object is built only when the main dispatcher runs the task.
        final String id = this.key;
        Dispatchers.getMain().dispatch(coroutineContext,
                () -> new RealInfoManagerLoadUserInfoFailure(exception, cache, id).invoke());
    }
}
