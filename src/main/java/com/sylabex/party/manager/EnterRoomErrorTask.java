/*
 * TaskResultCallback posts this to the main thread after a room-entry failure. It logs and tracks
 * the error, then either starts a fresh voice-engine login or reports through the
 * PartyNetCallbackWrapper. The retry counter it reads and raises lives in the shared
 * PartyRoomState, so the count carries across attempts.
 */
package com.sylabex.party.manager;

import app.router.hub.CompositeDelegate;

import com.sylabex.config.AppConfigManager;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.PartyNetCallbackWrapper;
import com.sylabex.party.PartySession;
import com.sylabex.party.VoiceEngineHolder;
import com.sylabex.party.entity.PartyRoom;

import io.agora.rtm.ErrorInfo;

/** Reports a failed room entry; retries once on error code 9, otherwise passes the error on. */
public final class EnterRoomErrorTask implements Runnable {

    public final ErrorInfo errorInfo;

    /**
     * Its owner must be a CompositeDelegate whose extra, target, config and items are a
     * PartyRoomState, PartyRoom, PartySession and PartyNetCallbackWrapper, or the casts below
     * throw.
     */
    public final TaskResultCallback callback;

    public EnterRoomErrorTask(TaskResultCallback taskResultCallback, ErrorInfo errorInfo) {
        this.callback = taskResultCallback;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        ErrorInfo errorInfo = this.errorInfo;
        LogUtils.logObject("enter room error:" + errorInfo.getErrorDescription(), "ChatManager");
        GAEvent gaEvent = new GAEvent("party_room");
        gaEvent.putString("action", "enter_party_fail");
        gaEvent.putString("type", "error_agora");
        gaEvent.putString("errorInfo", errorInfo.toString());
        TaskResultCallback taskResultCallback = this.callback;
        // micCapacity doubles as the error-9 retry counter and is logged before any increment.
        // For example, a first failure logs 0.
        gaEvent.putInt(((PartyRoomState) ((CompositeDelegate) taskResultCallback.owner).extra).micCapacity, "errorNineRetryTime");
        gaEvent.track();
        // All three conditions are needed. Anything else, including a second code-9 failure, skips
        // this block and reaches dispatchResult with the SDK code and description. Example: the
        // first code-9 failure sees 0 and retries; the next sees 1 and is reported.
        if (errorInfo.getErrorCode() == 9
                && ((PartyRoomState) ((CompositeDelegate) taskResultCallback.owner).extra).micCapacity < 1
                && AppConfigManager.getAppConfig().getEnable_error_nice_retry()
        ) {
            LogUtils.logObject("enter room error retry", "ChatManager");
            // The release comes before the counter rises and login restarts. The new delegate
            // reuses the same four objects, so a later failure reads the raised counter.
            VoiceEngineHolder.getInstance().release();
            CompositeDelegate compositeDelegate = (CompositeDelegate) taskResultCallback.owner;
            ((PartyRoomState) compositeDelegate.extra).micCapacity++;
            PartyRoomState chatManager = (PartyRoomState) compositeDelegate.extra;
            PartyRoom partyRoom = (PartyRoom) compositeDelegate.target;
            PartySession partySession = (PartySession) compositeDelegate.config;
            PartyNetCallbackWrapper partyNetCallbackWrapper = (PartyNetCallbackWrapper) compositeDelegate.items;
            chatManager.getClass();
            VoiceEngineHolder.getInstance().login(new CompositeDelegate(chatManager, partyRoom, partySession, partyNetCallbackWrapper));
            return;
        }
        ((PartyNetCallbackWrapper) ((CompositeDelegate) taskResultCallback.owner).items).dispatchResult(errorInfo.getErrorCode(), errorInfo.getErrorDescription());
    }
}
