/*
 * Relays the integer result of a Rong core call to OfoConversationActivity.trackEnter for the
 * given activity, so trackEnter runs once whichever way the call ends.
 */
package com.sylabex.ofo.business.chat;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;

public final class ConversationActivityCallback extends IRongCoreCallback.ResultCallback<Integer> {

    public final OfoConversationActivity activity;

    public ConversationActivityCallback(OfoConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(IRongCoreEnum.CoreErrorCode code) {
        // The error code is dropped, so a failure is reported exactly like a successful result of
        // 0.
        Integer result = 0;
        OfoConversationActivity.trackEnter(activity, result);
    }

    @Override
    public void onSuccess(Integer result) {
        OfoConversationActivity.trackEnter(activity, result);
    }
}
