/*
 * Handles a failed party room join: onJoinError ends the current session, shows the message, logs
 * the code and message, and runs onFailure.
 */
package com.sylabex.party.net;

import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.PartyModel;
import com.sylabex.party.entity.PartyRoom;
import com.sylabex.party.ranking.ToastUtils;

import kotlin.jvm.functions.Function0;

public final class ChatCallback {
    public final int joinType;
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final PartyRoom room;

    public ChatCallback(PartyRoom room, Function0 onSuccess, Function0 onFailure) {
        this.joinType = 0;
        this.room = room;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void onJoinError(int code, String message) {
        // The session is ended before the failure callback runs, with 4 passed as the second
        // argument.
        PartyModel.getInstance().endSession(PartyModel.getInstance().currentSession, 4);
        // A null message skips the toast but is still logged, as the text null.
        if (message != null) {
            ToastUtils.showToast(message, 0, 3);
        }
        LogUtils.logError("PartyChatInterceptor", "joinPartyRoom ==> code: " + code + " , msg: " + message);
        this.onFailure.invoke();
    }
}
