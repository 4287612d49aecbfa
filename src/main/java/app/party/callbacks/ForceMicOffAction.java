/*
 * Runs once a mic invitation is accepted: sets the session's audio role to 1, broadcasts the
 * current user's join status as true, then reports success.
 */
package app.party.callbacks;

import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.party.ResultCallback2;
import com.sylabex.party.actions.InviteMicCallback;
import com.sylabex.party.manager.PartyMessageSender;

import kotlin.jvm.functions.Function0;

public final class ForceMicOffAction implements Function0 {
    public ForceMicOffAction(MicController owner, InviteMicCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final MicController owner;
    public final ResultCallback2 callback;

    @Override
    public final Object invoke() {
        // Needs owner.partyManager set beforehand; a throw here skips both the broadcast and
        // onSuccess2.
        owner.partyManager.getAudioManager().setRole(1);
        PartyMessageSender.sendJoinStatus(LoginModel.currentUser, true);
        callback.onSuccess2();
        return null;
    }
}
