/*
 * Login callback. On success it starts the VirtualChannelSyncError sync, but only when
 * PartyChannelListener.joined is false. On failure it logs under the tag "VirtualChannel" without
 * using errorInfo.
 */
package com.sylabex.party;

import android.util.Log;

import com.sylabex.ofo.network.RequestHelper;

import io.agora.rtm.ErrorInfo;

public final class PartyRtmLoginListener implements VoiceLoginCallback {
    @Override
    public final void onResult(boolean success, ErrorInfo errorInfo) {
        String pageName = PartyHomeFragment.referPageName;
        if (success) {
            if (!PartyChannelListener.joined) {
                VirtualChannelSyncError.INSTANCE.startSync();
                return;
            }
            return;
        }
        Log.d("VirtualChannel", "login failed! ");
    }
}
