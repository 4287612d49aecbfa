/*
 * Opens the user-information screen for a friend request taken from a push message. The text
 * passed on falls back from the leave message to the copywriting, and then to the value from a.j
 * when both are missing. The intent carries the applicant id and superlike flag from the message,
 * fixed source, action and tab extras, and the new-task flag. It is started from App.getContext().
 */
package com.sylabex.ofo.business.push;

import android.app.Application;
import android.content.Intent;

import com.sylabex.OfoApp;
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean;
import com.sylabex.ofo.business.user.UserInformationActivity;
import com.sylabex.ofo.util.ActionCallback;

import app.App;
import app.helper.AppHelper;

public final class FriendRequestAction implements ActionCallback {

    public final FirebaseMsgBean message;

    public FriendRequestAction(FirebaseMsgBean firebaseMsgBean) {
        this.message = firebaseMsgBean;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent();
        String leave_message = this.message.getLeave_message();
        // A null string and an empty string both count as missing, so an empty leave message falls
        // through to the copywriting.
        if (leave_message == null || leave_message.length() == 0) {
            leave_message = this.message.getCopywriting();
        }
        if (leave_message == null || leave_message.length() == 0) {
            Application application = OfoApp.instance;
            leave_message = com.google.android.gms.measurement.internal.a.j(2131886937, "getString(...)");
        }
        intent.putExtra("id", this.message.getApplicant_user_id());
        intent.putExtra("source", "friend_request_outside");
        intent.putExtra("request", true);
        intent.putExtra("action", "click_avatar");
        intent.putExtra("is_superlike", this.message.is_superlike());
        intent.putExtra("leave_message", leave_message);
        intent.putExtra("tab_type", "outside_true");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = UserInformationActivity.userInfoFlagsDefault;
        Application appInstance = OfoApp.instance;
        AppHelper.startUserInformation(App.getContext(), intent);
    }
}
