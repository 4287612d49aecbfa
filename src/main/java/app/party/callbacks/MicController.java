/*
 * Sends seat requests for a party room. Each method builds a string parameter map keyed by the
 * room id and hands it to a server call, along with success and failure adapters that forward to
 * the given callback. partyRoom, and for some calls partyManager, must be set on the holder first.
 */
package app.party.callbacks;

import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.ResultCallback2;
import com.sylabex.party.actions.InviteMicCallback;
import com.sylabex.party.entity.MicStatus;
import com.sylabex.party.net.ApiCompatKt;

import java.util.HashMap;

public final class MicController extends PartyRoomHolder {
    public final void setMicLock(int pos, boolean isLock, ResultCallback2 callback) {
        MicStatus userInfo = (MicStatus) partyManager.chatManager.micStatuses.get(pos);
        // Nobody on this seat: nothing to send, report success straight away
        if ((userInfo == null ? null : userInfo.userInfo) == null) {
            callback.onSuccess2();
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("party_id", partyRoom.getId());
        hashMap.put("target_pos", String.valueOf(pos));
        hashMap.put("is_lock", isLock ? "1" : "0");
        // Locking goes through forceLeaveMicAction, with is_lock sent as "1" or "0".
        ApiCompatKt.forceLeaveMicAction(hashMap, new SuccessCallback(callback, 1), new ErrorCallback(callback, 2));
    }

    public final void requestMicAction(int targetPos, int pickAction, int currentPos, boolean isForce, ResultCallback2 callback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("party_id", partyRoom.getId());
        hashMap.put("target_pos", String.valueOf(targetPos));
        hashMap.put("action_type", String.valueOf(pickAction));
        // A negative currentPos, such as -1, leaves current_pos out of the request.
        if (currentPos >= 0) {
            hashMap.put("current_pos", String.valueOf(currentPos));
        }
        hashMap.put("is_force", isForce ? "1" : "0");
        ApiCompatKt.chatMicAction(hashMap, new SuccessCallback(callback, 0), new ErrorCallback(callback, 1));
    }

    /**
     * Accepts the mic invitation of the room's host or an admin: the server seats the user, who then
     * speaks and tells the room she joined (ForceMicOffAction).
     */
    public final void acceptToMic(InviteMicCallback callback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("party_id", partyRoom.getId());
        ApiCompatKt.acceptToMicNew(hashMap, new ForceMicOffAction(this, callback), new ErrorCallback(callback, 0));
    }

    public final void kickFromMic(int pos, ResultCallback2 cb) {
        // Kicking is action 2, with the target seat also passed as the current seat, and is never
        // forced.
        requestMicAction(pos, 2, pos, false, cb);
    }

    public final void forceMicOffByVirtualUid(int pos, boolean isForce, ResultCallback2 callback) {
        PartySession partySession = partyManager;
        String uid = LoginModel.currentUser.getVirtual_uid();
        // Action 1, with current_pos taken from the seat holding the logged-in user's virtual uid;
        // if findMicIndex gives a negative index, current_pos is omitted.
        requestMicAction(pos, 1, partySession.findMicIndex(uid), isForce, callback);
    }
}
