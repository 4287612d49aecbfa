/*
 * Owns one Agora RtcEngine and the callbacks the app installs for voice events. The constructor
 * creates the engine at once. joinChannel configures audio and joins, and recreates the engine if
 * destroy has cleared it. Engine events come back through eventHandler, whose tasks read the
 * callback fields and call reportQuality, which keeps two counters so each streak of poor network
 * is logged once.
 */
package app.voice.agora;

import android.text.TextUtils;
import android.util.Log;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;
import app.voice.callback.IntCallback;
import app.voice.callback.VoidCallback;

import com.litatom.libguard.LibGuard;
import com.sylabex.config.AgoraProfileConfig;
import com.sylabex.config.AppConfigManager;
import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.dialog.animation.RunnableDispatcher;
import com.sylabex.third.voice.VoiceCallManager;

import io.agora.rtc.RtcEngine;

import java.util.HashMap;

public final class RtcEngineMapper {
    public RtcEngine engine;

    public IntCallback errorCallback;
    public VoidCallback leaveCallback;
    public String channelName;
    public IntCallback statusCallback;
    public boolean muteOnJoin = true;
    public boolean muted = false;
    public final HashMap joinParams = new HashMap();

    public VoidCallback userJoinedCallback;
    public VoidCallback userOfflineCallback;
    public IntCallback volumeCallback;
    /**
     * Field initializers run before the constructor body, so createEngine already has a handler to
     * pass to the engine.
     */
    public final AgoraEventHandler eventHandler = new AgoraEventHandler(this);
    public int poorRxToastCount;
    public int poorTxToastCount;

    public RtcEngineMapper() {
        createEngine();
    }

    /**
     * Levels 3 to 5 count as poor and 6 as down; z picks the self counter, otherwise the remote
     * one is used. A counter goes from 0 to 1 with one log line, then stays at 1 while reports
     * stay bad; any good report resets it to 0. For example, self tx values 4, 5, 1, 3 give a log,
     * silence, a reset, then another log.
     */
    public static void reportQuality(RtcEngineMapper rtcEngineMapper, int i, int i2, boolean z) {
        rtcEngineMapper.getClass();
        boolean isPoorNetwork = (i >= 3 && i <= 5) || (i2 >= 3 && i2 <= 5);
        boolean isDownNetwork = i == 6 || i2 == 6;

        if (z) {
            if (isPoorNetwork || isDownNetwork) {
                int poorTxToastCount = rtcEngineMapper.poorTxToastCount;
                if (poorTxToastCount != 1) {
                    rtcEngineMapper.poorTxToastCount = poorTxToastCount + 1;
                    String m = "qualityToast ==> txQuality: " + i + " , rxQuality: " + i2
                            + " , isSelf: true , poorNetworkToastTimes: " + rtcEngineMapper.poorTxToastCount;
                    LogUtils.logObject(m, "Voice");
                    return;
                }
                return;
            }
            rtcEngineMapper.poorTxToastCount = 0;
            return;
        }
        if (isPoorNetwork || isDownNetwork) {
            int poorRxToastCount = rtcEngineMapper.poorRxToastCount;
            if (poorRxToastCount != 1) {
                rtcEngineMapper.poorRxToastCount = poorRxToastCount + 1;
                String m2 = "qualityToast ==> txQuality: " + i + " , rxQuality: " + i2
                        + " , isSelf: false , poorNetworkToastTimes: " + rtcEngineMapper.poorRxToastCount;
                LogUtils.logObject(m2, "Voice");
                return;
            }
            return;
        }
        rtcEngineMapper.poorRxToastCount = 0;
    }

    public final void destroy() {
        if (this.engine != null) {
            LogUtils.logObject("rtcEngine destroy!", "RtcEngineMapper");
            this.engine.leaveChannel();
            this.engine.stopPreview();
            ThreadUtil threadUtil = SchedulerHolder.threadUtil;
            ThreadUtil.postToBackground(new RunnableDispatcher((Object) this, 6));
        }
        // The reference is cleared even when it was already null; a later joinChannel creates a
        // new engine.
        this.engine = null;
    }

    public final void createEngine() {
        try {
            String string = com.bumptech.glide.e_2.R().getString(2131886167);
            this.engine = RtcEngine.create(com.bumptech.glide.e_2.R(), string, this.eventHandler);
        } catch (Exception e) {
            LogUtils.logObject(Log.getStackTraceString(e), "RtcEngineMapper");
            // Any failure is rethrown unchecked, so construction fails instead of leaving engine
            // null.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public final int joinChannel(String str, String str2, String str3) {
        if (this.engine == null) {
            createEngine();
        }
        this.engine.setEnableSpeakerphone(VoiceCallManager.getInstance().speakerOn);
        // Volume reports arrive every 2000 ms with smoothing 3 and voice detection on; these feed
        // onAudioVolumeIndication.
        this.engine.enableAudioVolumeIndication(2000, 3, true);
        this.engine.setChannelProfile(0);
        this.engine.muteLocalAudioStream(!VoiceCallManager.getInstance().micEnabled);
        this.engine.adjustRecordingSignalVolume(100);
        AgoraProfileConfig agoraAudioProfileConfig = AppConfigManager.getAppConfig().getAgoraAudioProfileConfig();
        // The forced bitrate parameter is set only when config supplies a positive bitrate;
        // otherwise the engine's default stays.
        if (agoraAudioProfileConfig != null && agoraAudioProfileConfig.getAudioBitrate() > 0) {
            String str4 = "{\"che.audio.bitrate.force\":" + agoraAudioProfileConfig.getAudioBitrate() + "}";
            this.engine.setParameters(str4);
        }
        this.channelName = str3;
        // An empty or null token is passed as is; a non-empty one is replaced by the LibGuard
        // result.
        String a10 = !TextUtils.isEmpty(str2) ? LibGuard.b().a(str2) : str2;
        this.joinParams.put("other_user_id", str);
        this.joinParams.put("source", "voice_call");
        // The engine's return code goes back to the caller unchanged; call_id and room_id are
        // recorded after the join call.
        int joinChannel = this.engine.joinChannel(a10, str3, "Extra Optional Data", 0);
        this.joinParams.put("call_id", "");
        this.joinParams.put("room_id", str3);
        return joinChannel;
    }

    public final void muteLocal(boolean z) {
        RtcEngine rtcEngine = this.engine;
        if (rtcEngine != null) {
            int muteLocalAudioStream = rtcEngine.muteLocalAudioStream(z);
            LogUtils.logObject("mute local:" + z + " -> " + muteLocalAudioStream, "Voice");
            // muted changes only when the engine returns 0, so a failed call keeps the old value.
            if (muteLocalAudioStream == 0) {
                this.muted = z;
            }
        }
    }
}
