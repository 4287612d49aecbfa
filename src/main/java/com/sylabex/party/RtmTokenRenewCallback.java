/*
 * Kotlin function that renews the RTM client's token when a TokenBean arrives. classId selects how
 * the VoiceEngineHolder is reached from target. With 0, target is cast to
 * cn.thinkingdata.android.D_2 and its b field to the holder; any other value casts target itself
 * to the holder.
 */
package com.sylabex.party;

import com.litatom.libguard.LibGuard;
import com.sylabex.party.entity.TokenBean;

import io.agora.rtm.RtmClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RtmTokenRenewCallback implements Function1 {
    public final int classId;
    public final Object target;

    public RtmTokenRenewCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                renewRtmToken((TokenBean) obj);
                return null;
            default:
                renewRtmToken((TokenBean) obj);
                return null;
        }
    }

    public final Unit renewRtmToken(TokenBean tokenBean) {
        switch (this.classId) {
            case 0:
                RtmClient rtmClient = ((VoiceEngineHolder) ((cn.thinkingdata.android.D_2) this.target).b).rtmClient;
                // Nothing is renewed while the client is null or the token is null; the method
                // still returns null.
                if (rtmClient != null && tokenBean != null) {
                    // This branch passes mode 1 to MultiModeResultCallback and the default branch
                    // passes mode 2. The two branches differ only in that number and in how the
                    // holder is found.
                    rtmClient.renewToken(LibGuard.b().a(tokenBean.rtm_token), new MultiModeResultCallback(this, 1));
                    break;
                }
                break;
            default:
                RtmClient rtmClient2 = ((VoiceEngineHolder) this.target).rtmClient;
                if (rtmClient2 != null && tokenBean != null) {
                    rtmClient2.renewToken(LibGuard.b().a(tokenBean.rtm_token), new MultiModeResultCallback(this, 2));
                    break;
                }
                break;
        }
        return null;
    }
}
