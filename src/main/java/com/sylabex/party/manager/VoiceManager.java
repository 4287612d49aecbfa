/*
 * Keeps the voice state of one party room around an Agora RtcEngine: the engine, the local mute
 * flag, the client role and the room models' RTC listeners. It binds engine uids to mic seats by
 * matching virtual uids against the current session's mic statuses. pendingUids, timeoutTasks and
 * the main-thread handler track users who are still waiting for that binding. Local muting works
 * by setting the recording volume, and a mute change is reported to the server when the user asked
 * for it or when the seat's state differs. Every engine call checks for a null engine, and the
 * int-returning methods give -1 then.
 */
package com.sylabex.party.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.party.callbacks.MicController;

import com.sylabex.config.AppConfigManager;
import com.sylabex.ofo.business.home.report.ReportActionFunction;
import com.sylabex.ofo.business.home.report.ReportDeferredAction;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.entity.MemberInfo;
import com.sylabex.party.entity.MicStatus;
import com.sylabex.party.entity.PartyRoom;
import com.sylabex.party.net.ApiCompatKt;

import io.agora.rtc.RtcEngine;

import com.sylabex.party.viewmodels.PartyRtcEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class VoiceManager {
    public RtcEngine rtcEngine;
    public boolean localMuted;
    public int clientRole;
    /**
     * Counter written only by VoiceEventHandler.onNetworkQuality to limit poor-network notices.
     */
    public int poorNetworkToastTimes;
    public final ArrayList<PartyRtcEventHandler> listeners = new ArrayList<>();

    /** The room models' RTC handlers, under the names the event tasks and models use. */
    public final ArrayList<PartyRtcEventHandler> getMicStatusList() {
        return listeners;
    }

    public final ArrayList<PartyRtcEventHandler> getHandlers() {
        return listeners;
    }
    public boolean inChannel = false;
    /**
     * Virtual uids added by setRole for non-1 roles and removed by resetUser once their engine uid
     * is known.
     */
    public final HashSet<String> pendingUids = new HashSet<>();
    /**
     * Runnables posted on handler, keyed by engine uid; resetUser cancels them.
     */
    public final HashMap<Integer, Runnable> timeoutTasks = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SparseArray<MemberInfo> membersByIndex = new SparseArray<>();
    public final HashMap<String, String> commonParams = new HashMap<>();
    public volatile int retryCount = 3;
    public final RoleSwitchTask roleTask = new RoleSwitchTask(this);
    public final VoiceEventHandler eventHandler = new VoiceEventHandler(this);
    public final PartyRoom room;

    public VoiceManager(PartyRoom partyRoom) {
        this.room = partyRoom;
        // Every request built from commonParams carries the source tag and this room's party id.
        commonParams.put("source", "party_chat");
        commonParams.put("party_id", partyRoom.getId());
    }

    /**
     * Returns the first seat that has a user and whose engine uid equals uid, or null when there
     * is no session or no match.
     */
    public static MicStatus findMicStatusByUid(VoiceManager voiceManager, int uid) {
        PartySession partySession = PartyModel.getInstance().currentSession;
        if (partySession == null) {
            return null;
        }
        Iterator<MicStatus> it = partySession.chatManager.micStatuses.iterator();
        while (it.hasNext()) {
            MicStatus next = it.next();
            if (next != null) {
                UserInfo userInfo = next.userInfo;
                if (userInfo != null) {
                    if (next.uid == uid) {
                        return next;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The timeout is both removed from the handler and deleted from the map, so a later reset for
     * the same uid sees no stale entry. The uid is then written into the user's seats through
     * refreshStatus.
     */
    public static void resetUser(VoiceManager voiceManager, String virtualUid, int uid) {
        voiceManager.pendingUids.remove(virtualUid);
        HashMap<Integer, Runnable> timeoutTasks = voiceManager.timeoutTasks;
        if (timeoutTasks.get(Integer.valueOf(uid)) != null) {
            voiceManager.handler.removeCallbacks(timeoutTasks.get(Integer.valueOf(uid)));
            timeoutTasks.remove(Integer.valueOf(uid));
        }
        voiceManager.refreshStatus(uid, virtualUid);
    }

    /**
     * True when any seat's user equals LoginModel.currentUser under UserInfo.equals; false outside
     * a session.
     */
    public static boolean isSelfOnMic() {
        PartySession partySession = PartyModel.getInstance().currentSession;
        if (partySession == null) {
            return false;
        }
        for (MicStatus next : (ArrayList<MicStatus>) partySession.chatManager.micStatuses) {
            if (next != null) {
                UserInfo userInfo = next.userInfo;
                if (userInfo != null && userInfo.equals(LoginModel.currentUser)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unmutes a remote seat's audio stream only when all of these hold: the shadow-mic config flag
     * is on, the seat has a user and a non-zero uid, the user is not the current user and is not
     * remote-muted, and an engine exists while local audio is not muted.
     */
    public final void applyShadowMute(MicStatus micStatus, int uid) {
        if (micStatus.userInfo != null && uid != 0 && AppConfigManager.getAppConfig().getCheckShadowMicStatus()) {
            if (!LoginModel.isCurrentUser(micStatus.userInfo.getVirtual_uid()) && !micStatus.isRemoteMute) {
                RtcEngine rtcEngine = this.rtcEngine;
                if (rtcEngine != null && !this.localMuted) {
                    rtcEngine.muteRemoteAudioStream(uid, false);
                }
            }
        }
    }

    /**
     * Linear scan over the SparseArray values. It returns 0 when no member has that id, the same
     * value as the local uid.
     */
    public final int findUidById(String id) {
        for (int i = 0; i < this.membersByIndex.size(); i++) {
            MemberInfo valueAt = this.membersByIndex.valueAt(i);
            if (valueAt != null && TextUtils.equals(valueAt.id, id)) {
                return valueAt.uid;
            }
        }
        return 0;
    }

    /**
     * Returns -1 with no engine, no session, or a non-zero engine result. Otherwise it returns the
     * engine result, 0. An admin mute on the user's seat forces silence whatever mute says.
     */
    public final int muteLocal(boolean mute, boolean fromUser) {
        if (this.rtcEngine != null) {
            PartySession partySession = PartyModel.getInstance().currentSession;
            if (partySession == null) {
                return -1;
            }
            PartySession partySession2 = PartyModel.getInstance().currentSession;
            MicStatus micStatus;
            if (partySession2 == null) {
                micStatus = null;
            } else {
                micStatus = partySession2.findMicStatus(LoginModel.currentUser.getVirtual_uid());
            }
            Log.d("VoiceManager", "muteLocal >> ");
            int applyLocalMute = applyLocalMute(mute, micStatus != null && micStatus.isAdminMute(), fromUser);
            if (applyLocalMute != 0) {
                return -1;
            }
            // A change is reported when the user asked for it or when the seat disagrees. For
            // example, mute=false, fromUser=false and seat isMute=true is reported as mute "0".
            // With no seat found, the change is reported only if fromUser is true.
            boolean changed = micStatus != null && micStatus.isMute != mute;
            if (fromUser || changed) {
                // Report the new mute state to the server
                MicController micController = partySession.micController;
                HashMap hashMap = new HashMap<>();
                hashMap.put("party_id", partySession.room.getId());
                hashMap.put("mute", String.valueOf(mute ? 1 : 0));
                ApiCompatKt.changeMute(hashMap, new ReportDeferredAction(micController, 2),
                        new ReportActionFunction(micController, 5));
            }
            return applyLocalMute;
        }
        return -1;
    }

    /**
     * Every seat whose user has this virtual uid gets the engine uid, so duplicates are all
     * updated, and each seat then goes through applyShadowMute.
     */
    public final void refreshStatus(int uid, String virtualUid) {
        PartySession partySession = PartyModel.getInstance().currentSession;
        if (partySession == null) {
            return;
        }
        for (MicStatus next : (ArrayList<MicStatus>) partySession.chatManager.micStatuses) {
            if (next != null) {
                UserInfo userInfo = next.userInfo;
                if (userInfo != null && TextUtils.equals(userInfo.getVirtual_uid(), virtualUid)) {
                    next.uid = uid;
                    LogUtils.logObject("refreshStatus:" + uid, "VoiceManager");
                    applyShadowMute(next, uid);
                }
            }
        }
    }

    public final void setRole(int role) {
        // Role 1 unmutes the local stream and restores recording volume before the role is set.
        // Any other role instead marks the current user as waiting for a uid binding.
        if (role == 1) {
            RtcEngine rtcEngine = this.rtcEngine;
            if (rtcEngine != null) {
                rtcEngine.muteLocalAudioStream(false);
            }
            muteLocal(false, false);
        } else {
            String virtual_uid = LoginModel.currentUser.getVirtual_uid();
            this.pendingUids.add(virtual_uid);
        }
        // clientRole is stored even when there is no engine to apply it to.
        this.clientRole = role;
        RtcEngine rtcEngine2 = this.rtcEngine;
        if (rtcEngine2 != null) {
            rtcEngine2.setClientRole(role);
        }
    }

    /**
     * The recording volume is 100 only when neither mute nor adminMute is set, and 0 otherwise.
     * For example, mute=false with adminMute=true gives 0. The method returns the engine's result,
     * or -1 with no engine.
     */
    public final int applyLocalMute(boolean mute, boolean adminMute, boolean fromUser) {
        RtcEngine rtcEngine = this.rtcEngine;
        if (rtcEngine != null) {
            int adjustRecordingSignalVolume = rtcEngine.adjustRecordingSignalVolume(!mute && !adminMute ? 100 : 0);
            LogUtils.logObject("mute local result:" + adjustRecordingSignalVolume + " , mute:" + mute
                    + " , adminMute: " + adminMute + " ,  from:" + fromUser, "VoiceManager");
            return adjustRecordingSignalVolume;
        }
        return -1;
    }
}
