/*
 * Shared singleton CoroutineScope backed by Dispatchers.Default. getCoroutineContext returns the
 * wrapped scope's context, so coroutines launched on the instance run on the default dispatcher.
 */
package com.sylabex.party;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class PartyCoroutineScope implements CoroutineScope {
    public static final PartyCoroutineScope instance = new PartyCoroutineScope();
    public final CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
