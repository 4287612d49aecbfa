/*
 * Adapts party and family-voice state to Agora's RtmChannelMember, deriving the channel and user
 * id from kind and source on each call rather than storing them. kind 0 has no channel and takes
 * its user id from a string resource; kind 1 reads the channel from source as a PartyRoomState;
 * any other kind prefers the active family-voice session, then the current party session.
 */
package com.sylabex.party.entity;

import android.app.Application;

import app.context.AppHelper;
import com.sylabex.OfoApp;
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper;
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.manager.PartyRoomState;

import io.agora.rtm.RtmChannelMember;

public final class PartyRtmChannelMember extends RtmChannelMember {
    public final int kind;
    public final Object source;

    public PartyRtmChannelMember(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final String getChannelId() {
        int type = this.kind;
        if (type == 0) {
            return null;
        }
        // For kinds other than 0 and 1, a family-voice session wins over a party session, and with
        // neither active the channel id is an empty string rather than null.
        if (type != 1) {
            FamilyVoiceHelper instance = FamilyVoiceHelper.Companion.getInstance();
            FamilyVoiceSession familyVoiceSession = instance.getSession();
            if (familyVoiceSession != null) {
                return familyVoiceSession.getRoom().getChannel();
            }
            PartySession partySession = PartyModel.getInstance().currentSession;
            if (partySession != null) {
                return partySession.room.getId();
            }
            return "";
        }
        // When kind is 1, source must be a PartyRoomState, or this cast throws ClassCastException.
        PartyRoomState partyRoomState = (PartyRoomState) this.source;
        return partyRoomState.getRtmChannel().getId();
    }

    @Override
    public final String getUserId() {
        int type = this.kind;
        if (type == 0) {
            Application application = OfoApp.instance;
            return AppHelper.getApplication().getString(2131886168);
        } else if (type != 1) {
            // For every kind except 0, the user id is the current user's virtual uid, so
            // LoginModel.currentUser must be set before this is called.
            return LoginModel.currentUser.getVirtual_uid();
        } else {
            return LoginModel.currentUser.getVirtual_uid();
        }
    }
}
