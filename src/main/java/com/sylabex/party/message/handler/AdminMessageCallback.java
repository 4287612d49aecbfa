/*
 * Answers the two buttons of an admin message dialog by starting one network call through
 * RequestHelper on GlobalScope, with the session as the call's input. The type field picks the
 * pair of calls: join-group calls for 0 and admin calls for anything else. Confirm first checks
 * the session's current state, while cancel does not.
 */
package com.sylabex.party.message.handler;

import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.ofo.network.RequestHelper;
import com.sylabex.party.PartySession;

import kotlinx.coroutines.GlobalScope;

// type 0 and any other value pick the two callbacks of AdminMessageHandler.handle
public final class AdminMessageCallback implements DialogCallback {
    /**
     * Only 0 is tested; every other value, negative ones included, takes the admin branch.
     */
    public final int type;
    public final PartySession session;

    public AdminMessageCallback(PartySession session, int type) {
        this.type = type;
        this.session = session;
    }

    @Override
    public final void onCancel() {
        // Type 0 (a join-group invite) rejects the invite and every other value (an admin invite)
        // declines the admin role; cancelling always sends a request.
        switch (this.type) {
            case 0:
                RequestHelper.INSTANCE.request(GlobalScope.INSTANCE, continuation -> RejectJoinGroupCallKt.rejectJoinGroupCall(this.session, continuation), IgnoreResult.INSTANCE, ShowCancelError.INSTANCE);
                return;
            default:
                RequestHelper.INSTANCE.request(GlobalScope.INSTANCE, continuation -> RejectToBeAdminCallKt.rejectToBeAdminCall(this.session, continuation), IgnoreResultTwo.INSTANCE, ShowCancelErrorTwo.INSTANCE);
                return;
        }
    }

    @Override
    public final void onConfirm() {
        switch (this.type) {
            case 0:
                // If the room is already in the group, nothing is sent, so a second confirm after
                // joining does nothing.
                if (!this.session.room.in_group) {
                    RequestHelper.INSTANCE.request(GlobalScope.INSTANCE, continuation -> AcceptJoinGroupCallKt.acceptJoinGroupCall(this.session, continuation), OpenMemberGroupTasks.INSTANCE, ShowSureError.INSTANCE);
                    return;
                }
                return;
            default:
                if (!this.session.isSelfAdmin()) {
                    // Unlike the other calls, the success handler here is a new object built with
                    // the session rather than a shared instance; if the session already reports
                    // self as admin, nothing is sent.
                    RequestHelper.INSTANCE.request(GlobalScope.INSTANCE, continuation -> AssignAdminCallKt.assignAdminCall(this.session, continuation), new AddAdminToList(this.session), ShowSureErrorTwo.INSTANCE);
                    return;
                }
                return;
        }
    }
}
