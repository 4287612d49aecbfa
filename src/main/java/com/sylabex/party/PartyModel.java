package com.sylabex.party;

import android.content.Context;
import android.text.TextUtils;

import com.sylabex.ofo.business.login.entity.LocalRankInfo;
import com.sylabex.ofo.util.JsonUtils;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.entity.PartyLevelInfo;
import com.sylabex.party.entity.PartyRoom;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.LinkedList;

import app.party.container.BoardBarPresenter;
import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton. Obtain it only through getInstance so that cache, pendingQueue, ids and
 * kvStore are initialized.
 */
public final class PartyModel {
    public static volatile PartyModel instance;
    public HashMap cache;
    public PartyLevelInfo cachedLevelInfo;
    public PartySession currentSession;
    public BoardBarPresenter eventCallback;
    public MMKV kvStore;
    public String lastPartyId;
    public String lastRoomId;
    public LocalRankInfo localRankInfo;
    public LinkedList pendingQueue;
    /** "1" while the room was entered from a match or from the hot list; sent once with the join profile. */
    public String enterFromMatch = "0";
    public String enterFromHot = "0";

    /**
     * Routes to /party/room with the room as "data" and the two strings as fromParam and lock,
     * then starts the request with the given context.
     */
    public static void openPartyRoom(Context context, PartyRoom partyRoom, String str, String str2) {
        com.didi.drouter.router.h_2 request = (com.didi.drouter.router.h_2) com.didi.drouter.router.h_2.y("/party/room").t("data", partyRoom);
        ((com.didi.drouter.router.h_2) ((com.didi.drouter.router.h_2) ((com.didi.drouter.router.h_2) request.putExtra("from", 0))
                .u("fromParam", str)).u("clickAvatarType", null)).u("lock", str2);
        request.A(context);
    }

    /**
     * Does nothing without a session. Otherwise it ends the session with reason 0, which is logged
     * as normalLeave.
     */
    public final void clearSession() {
        if (this.currentSession == null) {
            return;
        }
        LogUtils.logObject("clearSession: partyId=" + this.currentSession.room.getId() + " endReason=normalLeave", "PartyModel");
        LogUtils.logWithThrowable("PartyModel", "clearSession stack:", new Throwable("clearSession called from"));
        endSession(this.currentSession, 0);
    }

    /**
     * Codes 0 to 4 map to the reason names that are logged, and any other code logs as unknown(i)
     * but still ends the session. A null session is not destroyed, and it clears state only when
     * currentSession is also null.
     */
    public final void endSession(PartySession partySession, int i) {
        String str;
        if (partySession != null) {
            switch (i) {
                case 0:
                    str = "normalLeave";
                    break;
                case 1:
                    str = "switchParty";
                    break;
                case 2:
                    str = "beKicked";
                    break;
                case 3:
                    str = "partyIsOver";
                    break;
                case 4:
                    str = "joinFail";
                    break;
                default:
                    str = androidx.core.app.k_2.i("unknown(", i, ")");
                    break;
            }
            LogUtils.logObject("endSession: partyId=" + partySession.room.getId() + " endReason=" + str + "(" + i + ")",
                    "PartyModel");
            LogUtils.logWithThrowable("PartyModel", "endSession stack:", new Throwable("endSession called from"));
            partySession.destroy();
        }
        // Only the current session resets state. Ending an older session leaves currentSession and
        // pendingQueue as they are.
        if (partySession == this.currentSession) {
            LogUtils.logObject("endSession: currentSession set to null", "PartyModel");
            this.currentSession = null;
            this.pendingQueue.clear();
            android.content.Context app = com.blankj.utilcode.util.Utils.getApp();
            // The room's voice service (started once the room was joined) ends with it.
            if (partySession != null) app.startService(new android.content.Intent(app, PartyVoiceService.class).setAction("com.sylabex.party.ACTION_STOP_VOICE_SERVICE"));
        }
        // The end event is posted on every call, including for null or non-current sessions.
        EventBus.getDefault().post(new PartySessionEndEvent());
    }

    /**
     * Double-checked locking: all fields are set before the volatile instance is assigned, so
     * other threads never see a partly built model.
     */
    public static PartyModel getInstance() {
        if (instance == null) {
            synchronized (PartyModel.class) {
                if (instance == null) {
                    PartyModel partyModel2 = new PartyModel();
                    partyModel2.cache = new HashMap();
                    partyModel2.pendingQueue = new LinkedList();
                    // "0" is the starting party id and room id.
                    partyModel2.lastPartyId = "0";
                    partyModel2.lastRoomId = "0";
                    partyModel2.kvStore = MMKV.k("party_chat");
                    instance = partyModel2;
                }
            }
        }
        return instance;
    }

    /**
     * The parsed value is memoized after the first success. An empty stored string returns null
     * and is read again on the next call.
     */
    public final PartyLevelInfo getPartyLevelInfo() {
        PartyLevelInfo partyLevelInfo = this.cachedLevelInfo;
        if (partyLevelInfo != null) {
            return partyLevelInfo;
        }
        String string = MMKV.d().getString("sp_party_level_info", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        PartyLevelInfo partyLevelInfo2 = (PartyLevelInfo) JsonUtils.gson.fromJson(string, PartyLevelInfo.class);
        this.cachedLevelInfo = partyLevelInfo2;
        return partyLevelInfo2;
    }

    /** getInstance under the name the entities call. */
    public static PartyModel onlyGetInstance() { return getInstance(); }

    /** getInstance under the name the vote screens call. */
    public static PartyModel get() { return getInstance(); }

    /** The names the callers use for currentSession. */
    public PartySession getSession() { return currentSession; }
    public PartySession getPartySession() { return currentSession; }
    public PartySession activeParty() { return currentSession; }

    /** The room's board presenter, read under the names the callers use. */
    public BoardBarPresenter getEventCallback() { return eventCallback; }
    public BoardBarPresenter getEventDispatcher() { return eventCallback; }
    public void setEventDispatcher(BoardBarPresenter presenter) { eventCallback = presenter; }
    public BoardBarPresenter getActionListener() { return eventCallback; }

    /** The "party_chat" store, as the callers name it. */
    public MMKV getPrefs() { return kvStore; }
    public MMKV getMmkv() { return kvStore; }

    /** The room of the current session, or null outside a room. */
    public PartyRoom getCurrentRoom() { return currentSession == null ? null : currentSession.room; }

    /** Leaves the current room (the one given) with an end reason as endSession takes it. */
    public void leaveRoom(PartyRoom room, int reason) { endSession(currentSession, reason); }

    /** openPartyRoom as the callers reach it through the instance. */
    public void joinParty(Context context, PartyRoom room, String fromParam, String lock) { openPartyRoom(context, room, fromParam, lock); }

    /**
     * Silences the current room before another voice channel starts (a room card's preview): its
     * music stops and every remote stream is muted, as the room's own mute-all does. Nothing
     * happens outside a room.
     */
    public void stopAudio() {
        PartySession session = currentSession;
        if (session == null) {
            return;
        }
        if (session.getMusicPlayer() != null) {
            session.getMusicPlayer().stop();
        }
        com.sylabex.party.manager.VoiceManager voice = session.getAudioManager();
        if (voice.rtcEngine != null && voice.rtcEngine.muteAllRemoteAudioStreams(true) == 0) {
            voice.localMuted = true;
        }
    }
}
