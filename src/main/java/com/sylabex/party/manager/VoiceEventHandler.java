/*
 * Receives Agora RTC engine callbacks for one VoiceManager. Most callbacks are passed to the main
 * thread as small task objects that carry the arguments, with an int selecting which event a
 * shared task class handles. Errors, warnings and local audio changes are only logged. Token
 * requests and coming expiry fetch a fresh token for the room's party id. Network quality reports
 * for the local user drive the manager's poorNetworkToastTimes counter.
 */
package com.sylabex.party.manager;


import app.common.DispatchTask;
import app.thread.ThreadUtil;

import com.sylabex.ofo.business.home.report.ReportActionFunction;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.net.ApiCompatKt;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

import java.util.HashMap;

public final class VoiceEventHandler extends IRtcEngineEventHandler {
    public final VoiceManager voiceManager;
    public boolean audioMuted = false;

    public VoiceEventHandler(VoiceManager voiceManager) {
        this.voiceManager = voiceManager;
    }

    @Override
    public final void onActiveSpeaker(int uid) {
        super.onActiveSpeaker(uid);
    }

    @Override
    public final void onAudioEffectFinished(int soundId) {
        super.onAudioEffectFinished(soundId);
    }

    @Override
    public final void onAudioMixingStateChanged(int state, int reason) {
        super.onAudioMixingStateChanged(state, reason);
        // The last argument picks the event for the shared VoiceEventTask: 4 here, 1 for role
        // change, 0 for connection state, 3 for user joined and 2 for user offline.
        ThreadUtil.runOnMainThread(new VoiceEventTask(this, state, reason, 4));
    }

    @Override
    public final void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
        ThreadUtil.runOnMainThread(new VolumeIndicationTask(this, speakers, totalVolume));
    }

    @Override
    public final void onClientRoleChanged(int oldRole, int newRole) {
        super.onClientRoleChanged(oldRole, newRole);
        ThreadUtil.runOnMainThread(new VoiceEventTask(this, oldRole, newRole, 1));
    }

    @Override
    public final void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        ThreadUtil.runOnMainThread(new VoiceEventTask(this, state, reason, 0));
    }

    @Override
    public final void onError(int err) {
        super.onError(err);
        LogUtils.logObject("onError, err: " + err, "VoiceManager");
    }

    @Override
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Unlike the other overrides, this one does not call super before posting the task.
        ThreadUtil.runOnMainThread(new JoinChannelSuccessTask(uid, this, channel, elapsed, 2));
    }

    @Override
    public final void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);
        LogUtils.logObject("onLocalAudioStateChanged state: " + state + ", error: " + error, "VoiceManager");
    }

    @Override
    public final void onLocalUserRegistered(int uid, String userAccount) {
        super.onLocalUserRegistered(uid, userAccount);
        // DispatchTask uses selector 17 for local registration and 16 for remote user info
        // updates, which lets one class handle both.
        ThreadUtil.runOnMainThread(new DispatchTask(this, userAccount, uid, 17, 0));
    }

    @Override
    public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
        // uid 0 is the local user; quality 3..5 is poor, 6 is down
        if (uid == 0) {
            VoiceManager voiceManager = this.voiceManager;
            boolean badQuality = false;
            // Both flags can be true at once: tx=4 and rx=6 makes poorQuality and badQuality true.
            // tx=6 and rx=2 makes poorQuality false and badQuality true.
            boolean poorQuality = (3 <= txQuality && txQuality < 6) || (3 <= rxQuality && rxQuality < 6);
            if (txQuality == 6 || rxQuality == 6) {
                badQuality = true;
            }
            // This shows at most one notice per stretch of bad quality. The first bad report moves
            // the counter from 0 to 1 and posts the task, further bad reports find it at 1 and do
            // nothing, and a good report resets it to 0.
            if (!poorQuality && !badQuality) {
                voiceManager.poorNetworkToastTimes = 0;
            } else if (voiceManager.poorNetworkToastTimes != 1) {
                voiceManager.poorNetworkToastTimes++;
                LogUtils.logObject("qualityToast ==> txQuality: " + txQuality + " , badQuality: " + badQuality + " , poorNetworkToastTimes: " + this.voiceManager.poorNetworkToastTimes, "VoiceManager");
                // The task gets poorQuality, so it is false when the link is only reported down
                // (6).
                ThreadUtil.runOnMainThread(new NetworkQualityTask(poorQuality, 2));
            }
        }
    }

    @Override
    public final void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        LogUtils.logObject("onRejoinChannelSuccess :" + uid, "VoiceManager");
        ThreadUtil.runOnMainThread(new RejoinChannelTask(this, uid, 2));
    }

    @Override
    public final void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        ThreadUtil.runOnMainThread(new RemoteAudioStateTask(this, uid, state, reason, elapsed, 1));
    }

    /**
     * Asks the server for a new token keyed by the room's party id. The result goes to a
     * ReportActionFunction bound to the manager with selector 4.
     */
    @Override
    public final void onRequestToken() {
        super.onRequestToken();
        LogUtils.logObject("onRequestToken", "VoiceManager");
        VoiceManager voiceManager = this.voiceManager;
        HashMap hashMap = new HashMap();
        hashMap.put("party_id", voiceManager.room.getId());
        ApiCompatKt.getToken(hashMap, new ReportActionFunction(voiceManager, 4));
    }

    /**
     * Uses the same request and callback as onRequestToken, so a token is refreshed both on
     * request and shortly before it expires.
     */
    @Override
    public final void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        LogUtils.logObject("onTokenPrivilegeWillExpire", "VoiceManager");
        VoiceManager voiceManager = this.voiceManager;
        HashMap hashMap = new HashMap();
        hashMap.put("party_id", voiceManager.room.getId());
        ApiCompatKt.getToken(hashMap, new ReportActionFunction(voiceManager, 4));
    }

    @Override
    public final void onUserInfoUpdated(int uid, UserInfo userInfo) {
        super.onUserInfoUpdated(uid, userInfo);
        ThreadUtil.runOnMainThread(new DispatchTask(this, userInfo, uid, 16, 0));
    }

    @Override
    public final void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        ThreadUtil.runOnMainThread(new VoiceEventTask(this, uid, elapsed, 3));
    }

    @Override
    public final void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        ThreadUtil.runOnMainThread(new VoiceEventTask(this, uid, reason, 2));
    }

    @Override
    public final void onWarning(int warn) {
        super.onWarning(warn);
        LogUtils.logObject("onWarning warn: " + warn, "VoiceManager");
    }
}
