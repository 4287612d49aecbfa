/*
 * Kotlin function that receives a fetched TokenBean and starts the RTM login with it. A null token
 * reports false through the VoiceLoginCallback, when one was given, without touching the client.
 * Otherwise the rtm_token passed through LibGuard.b().a and the user's virtual uid go to the
 * engine's RTM client login. A RtmLoginCallback wrapping this handler receives the result.
 */
package com.sylabex.party;

import com.litatom.libguard.LibGuard;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.TokenBean;

import kotlin.jvm.functions.Function1;

public final class RtmLoginTokenHandler implements Function1 {
    public final VoiceEngineHolder engine;
    public final VoiceLoginCallback callback;
    public final UserInfo userInfo;

    public RtmLoginTokenHandler(VoiceEngineHolder voiceEngineHolder, VoiceLoginCallback voiceLoginCallback, UserInfo userInfo) {
        this.engine = voiceEngineHolder;
        this.callback = voiceLoginCallback;
        this.userInfo = userInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        VoiceEngineHolder voiceEngineHolder = this.engine;
        VoiceLoginCallback voiceLoginCallback = this.callback;
        UserInfo userInfo = this.userInfo;
        TokenBean tokenBean = (TokenBean) obj;
        if (tokenBean == null) {
            if (voiceLoginCallback != null) {
                voiceLoginCallback.onResult(false, null);
            }
        } else {
            voiceEngineHolder.getRtmClient().login(LibGuard.b().a(tokenBean.rtm_token), userInfo.getVirtual_uid(), new RtmLoginCallback(this));
        }
        return null;
    }
}
