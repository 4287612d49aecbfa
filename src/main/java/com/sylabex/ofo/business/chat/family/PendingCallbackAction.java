/*
 * Dialog callback that defers a take-mic request: it keeps the session, context, party session and
 * result callback, and starts the process only on confirm.
 */
package com.sylabex.ofo.business.chat.family;

import android.content.Context;
import android.content.ContextWrapper;

import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.party.PartySession;
import com.sylabex.party.ResultCallback2;

public final class PendingCallbackAction implements DialogCallback {

    public final FamilyVoiceSession owner;
    public final Context context;
    public final PartySession params;
    public final ResultCallback2 callback;

    public PendingCallbackAction(FamilyVoiceSession familyVoiceSession, ContextWrapper context, PartySession params, ResultCallback2 callback) {
        this.owner = familyVoiceSession;
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        // Each confirm starts the process again with the same stored arguments, while cancel drops
        // the request without notifying the callback.
        this.owner.startTakeMicProcess(this.context, this.params, this.callback);
    }

    @Override
    public final void onCancel() {
    }
}
