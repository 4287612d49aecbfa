/*
 * Adapts a Rong list query to a Kotlin Function1. Success passes the list and failure passes null,
 * so the callback cannot tell an error from a null result.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imlib.RongIMClient;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListResultCallback extends RongIMClient.ResultCallback<List> {
    public final Function1 callback;

    public ListResultCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        callback.invoke(null);
    }

    @Override
    public void onSuccess(List list) {
        callback.invoke(list);
    }
}
