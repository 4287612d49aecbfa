package com.sylabex.party;

import android.util.Log;

import com.sylabex.ofo.network.RequestHelper;

import io.agora.rtm.ErrorInfo;

public final class PartyRtmLoginListener implements VoiceLoginCallback {
    @Override
    public final void onResult(boolean success, ErrorInfo errorInfo) {
        String pageName = PartyHomeFragment.referPageName;
        // On success a VirtualChannel sync is requested only if not already joined. Failure only
        // logs, and errorInfo is never read.
        if (success) {
            if (!PartyChannelListener.joined) {
                RequestHelper.request(kotlinx.coroutines.b0_2.c, new VirtualChannel$sync$1(null),
                        VirtualChannel$sync$2.INSTANCE, VirtualChannel$sync$3.INSTANCE);
                return;
            }
            return;
        }
        Log.d("VirtualChannel", "login failed! ");
    }
}
