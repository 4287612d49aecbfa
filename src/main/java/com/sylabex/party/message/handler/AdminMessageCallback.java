package com.sylabex.party.message.handler;

import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.ofo.network.RequestHelper;
import com.sylabex.party.PartySession;

import kotlinx.coroutines.b0_2;

// type 0 and any other value pick the two callbacks of AdminMessageHandler.handle
public final class AdminMessageCallback implements DialogCallback {
    public final int type;
    public final PartySession session;

    public AdminMessageCallback(PartySession session, int type) {
        this.type = type;
        this.session = session;
    }

    @Override
    public final void onCancel() {
        // Type 0 sends the handle$1 cancel request and every other value sends the handle$2 one;
        // cancelling always sends a request.
        switch (this.type) {
            case 0:
                RequestHelper.request(b0_2.c, new AdminMessageHandler$handle$1$onCancel$1(this.session, null), AdminMessageHandler$handle$1$onCancel$2.INSTANCE, AdminMessageHandler$handle$1$onCancel$3.INSTANCE);
                return;
            default:
                RequestHelper.request(b0_2.c, new AdminMessageHandler$handle$2$onCancel$1(this.session, null), AdminMessageHandler$handle$2$onCancel$2.INSTANCE, AdminMessageHandler$handle$2$onCancel$3.INSTANCE);
                return;
        }
    }

    @Override
    public final void onSure() {
        switch (this.type) {
            case 0:
                // For type 0, confirming sends a request only while the room is not in a group;
                // otherwise it does nothing.
                if (!this.session.room.in_group) {
                    RequestHelper.request(b0_2.c, new AdminMessageHandler$handle$1$onSure$1(this.session, null), AdminMessageHandler$handle$1$onSure$2.INSTANCE, AdminMessageHandler$handle$1$onSure$3.INSTANCE);
                    return;
                }
                return;
            default:
                // For other types the request goes out only when the own user is not an admin, and
                // its success callback receives the session.
                if (!this.session.isSelfAdmin()) {
                    RequestHelper.request(b0_2.c, new AdminMessageHandler$handle$2$onSure$1(this.session, null), new AdminMessageHandler$handle$2$onSure$2(this.session), AdminMessageHandler$handle$2$onSure$3.INSTANCE);
                    return;
                }
                return;
        }
    }
}
