/*
 * RtmChannelMember whose values are fixed by the type given to the constructor, not by any channel
 * state. getChannelId returns an empty string for types 0 and 1 and null for every other type.
 * getUserId makes the same a.j call with identical arguments in every branch, so the user id does
 * not vary with the type.
 */
package com.sylabex.party;

import android.app.Application;

import com.sylabex.OfoApp;

import io.agora.rtm.RtmChannelMember;

public final class PartyRtmMember extends RtmChannelMember {
    public final int type;

    public PartyRtmMember(int i) {
        this.type = i;
    }

    @Override
    public final String getChannelId() {
        // Callers must handle null: types other than 0 and 1, such as 2, get null here.
        switch (this.type) {
            case 0:
            case 1:
                return "";
            default:
                return null;
        }
    }

    @Override
    public final String getUserId() {
        switch (this.type) {
            case 0: {
                Application application = OfoApp.instance;
                return com.google.android.gms.measurement.internal.a.j(2131886168, "getString(...)");
            }
            case 1: {
                Application application2 = OfoApp.instance;
                return com.google.android.gms.measurement.internal.a.j(2131886168, "getString(...)");
            }
            case 2: {
                Application application3 = OfoApp.instance;
                return com.google.android.gms.measurement.internal.a.j(2131886168, "getString(...)");
            }
            default: {
                Application application4 = OfoApp.instance;
                return com.google.android.gms.measurement.internal.a.j(2131886168, "getString(...)");
            }
        }
    }
}
