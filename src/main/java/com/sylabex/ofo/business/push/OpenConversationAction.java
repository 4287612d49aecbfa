/*
 * Opens a private chat with the friend named in a push message, on top of the activity currently
 * in front. It first sets the conversation screen's static pendingSource to a fixed value. When
 * there is no top activity, nothing opens, but pendingSource stays changed.
 */
package com.sylabex.ofo.business.push;

import android.app.Activity;
import android.os.Bundle;

import com.sylabex.ofo.business.chat.OfoConversationActivity;
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean;
import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.ActionCallback;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

public final class OpenConversationAction implements ActionCallback {

    public final FirebaseMsgBean message;

    public OpenConversationAction(FirebaseMsgBean firebaseMsgBean) {
        this.message = firebaseMsgBean;
    }

    @Override
    public final void onAction() {
        String previousSource = OfoConversationActivity.pendingSource;
        OfoConversationActivity.pendingSource = "be_passed";
        Activity activity = LiveDataUtils.getTopActivity();
        if (activity != null) {
            RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE, this.message.getFriend_gened_id(), Bundle.EMPTY);
        }
    }
}
