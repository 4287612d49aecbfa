/*
 * Handles the confirm and cancel buttons of a dialog that asks for permissions. Either button may
 * log a click event tagged with the current party id and then report to resultListener. Confirm
 * opens RequestPermissionDialog for the permissions on the tracked current activity and passes its
 * result code on. Cancel reports 1 straight away without asking. The constructor sets all state
 * and nothing changes it afterwards.
 */
package com.sylabex.ofo.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.entity.PartyRoom;

import analytics.Analytics;
import tracker.ActivityTracker;

public final class LocalMusicAuthorityCheck implements DialogCallback {
    /**
     * Stored as a HintSource but cast back to io.sentry.hints.i_2 in both button handlers. The
     * cast holds because the constructor accepts only that type.
     */
    public final HintSource hintSource;
    public final String[] permissions;
    public final Context context;
    public final String message;
    /**
     * Optional; when it is null, the result is dropped.
     */
    public final PermissionCancelListener resultListener;


    public LocalMusicAuthorityCheck(@NonNull Context context,
                                    @Nullable PermissionCancelListener resultListener,
                                    @Nullable io.sentry.hints.i_2 hintSource,
                                    @NonNull String message,
                                    @NonNull String[] permissions) {
        this.hintSource = hintSource;
        this.permissions = permissions;
        this.context = context;
        this.message = message;
        this.resultListener = resultListener;
    }

    @Override
    public final void onConfirm() {
        GAEvent event;
        // No event is logged when hintSource is null or its c value is 0, 1 or 2; any other value
        // logs a confirm click.
        if (hintSource != null) {
            switch (((io.sentry.hints.i_2) hintSource).c) {
                case 0:
                case 1:
                case 2:
                    break;
                default:
                    event = Analytics.event("click", "page_name", "local_music_authority_check", "campaign", "party");
                    event.putString("page_element", "confirm");
                    // party_id is the current session's room id, or an empty string when there is
                    // no session, no room or no id.
                    PartySession ps = PartyModel.getInstance().currentSession;
                    PartyRoom room;
                    String id;
                    if(ps != null && (room = ps.room) != null){
                        id = room.getId();
                    }else{
                        id = null;
                    }
                    event.putString("party_id", id==null?"":id);
                    event.track();
                    break;
            }
        }

        // Permissions are requested through the tracked current activity, not through context.
        // The permission dialog's result (0 granted, 1 denied, 2 denied at once) goes on to resultListener.
        RequestPermissionDialog.show2(ActivityTracker.getCurrentActivity(), permissions, result -> {
            if (resultListener != null) {
                resultListener.onResult(result);
            }
        });
    }

    @Override
    public final void onCancel() {
        GAEvent event;
        // Uses the same logging rule as onConfirm, with page_element set to cancel.
        if (hintSource != null) {
            switch (((io.sentry.hints.i_2) hintSource).c) {
                case 0:
                case 1:
                case 2:
                    break;
                default:
                    event = Analytics.event("click", "page_name", "local_music_authority_check", "campaign", "party");
                    event.putString("page_element", "cancel");
                    PartySession ps = PartyModel.getInstance().currentSession;
                    PartyRoom room;
                    String id;
                    if(ps != null && (room = ps.room) != null){
                        id = room.getId();
                    }else{
                        id = null;
                    }
                    event.putString("party_id", id==null?"":id);
                    event.track();
                    break;
            }
        }

        // A cancel is reported with the same code 1 that the permission dialog uses for a denial,
        // so the listener cannot tell the two apart.
        if (resultListener != null) {
            resultListener.onResult(1);
        }
    }
}
