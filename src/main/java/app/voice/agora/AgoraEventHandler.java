/*
 * Receives callbacks from the Agora RTC engine and moves the ones the app uses onto the main
 * thread. Most handlers build a small Runnable that carries this handler and the event's numbers,
 * then post it through ThreadUtil.runOnMainThread. Those tasks read the callbacks and counters on
 * the shared RtcEngineMapper held in owner, so the callbacks installed on the mapper decide what
 * the app sees. Events with no work only call the base class.
 */
package app.voice.agora;

import app.thread.SchedulerHolder;
import app.thread.ThreadUtil;

import com.sylabex.ofo.util.LogUtils;
import com.sylabex.party.manager.VoiceEventTask;

import app.common.DispatchTask;
import app.voice.callback.VoidCallback;

import io.agora.rtc.IRtcEngineEventHandler;

public final class AgoraEventHandler extends IRtcEngineEventHandler {
    /**
     * The mapper that created this handler; every posted task reaches its callback fields and
     * quality counters through this reference.
     */
    public final RtcEngineMapper owner;

    public AgoraEventHandler(RtcEngineMapper rtcEngineMapper) {
        super();
        this.owner = rtcEngineMapper;
    }

    @Override
    public final void onActiveSpeaker(int i) {
        super.onActiveSpeaker(i);
    }

    @Override
    public final void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int i) {
        super.onAudioVolumeIndication(speakers, i);
        // The raw speaker array goes to the task unconverted; the null check on the volume
        // callback and the conversion happen later, on the main thread.
        VolumeIndicationTask task = new VolumeIndicationTask(this, speakers);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onConnectionStateChanged(int i, int i2) {
        super.onConnectionStateChanged(i, i2);
        // Only the second argument is logged, and no task is posted.
        LogUtils.logObject("onConnectionStateChanged" + i2, "Voice");
    }

    @Override
    public final void onError(int i) {
        super.onError(i);
        EventTask task = new EventTask(this, i, 2);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onJoinChannelSuccess(String str, int i, int i2) {
        super.onJoinChannelSuccess(str, i, i2);
        DispatchTask dispatchTask = new DispatchTask(this, i, str, 18);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(dispatchTask);
    }

    @Override
    public final void onLastmileQuality(int i) {
        super.onLastmileQuality(i);
    }

    @Override
    public final void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        super.onLeaveChannel(rtcStats);
        // Runs on the engine's callback thread rather than being posted, so the leave callback
        // must not assume the main thread.
        VoidCallback callback = this.owner.leaveCallback;
        if (callback != null) {
            callback.call();
        }
    }

    @Override
    public final void onLocalAudioStateChanged(int i, int i2) {
        super.onLocalAudioStateChanged(i, i2);
        // Only the second argument is forwarded; kind 4 falls to EventTask's default branch, which
        // passes a non-zero value to the mapper's error callback.
        EventTask task = new EventTask(this, i2, 4);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats localAudioStats) {
        super.onLocalAudioStats(localAudioStats);
    }

    @Override
    public final void onNetworkQuality(int i, int i2, int i3) {
        super.onNetworkQuality(i, i2, i3);
        // The order changes here: NetworkQualityTask takes tx, rx and then uid, so i2 and i3
        // become the qualities and i the uid.
        NetworkQualityTask task = new NetworkQualityTask(this, i2, i3, i);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onRemoteAudioStateChanged(int i, int i2, int i3, int i4) {
        super.onRemoteAudioStateChanged(i, i2, i3, i4);
        EventTask task = new EventTask(this, i3, 3);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onRemoteVideoStateChanged(int i, int i2, int i3, int i4) {
        super.onRemoteVideoStateChanged(i, i2, i3, i4);
        VoiceEventTask task = new VoiceEventTask(this, i2, i, 5);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onRequestToken() {
        super.onRequestToken();
    }

    @Override
    public final void onStreamMessage(int i, int i2, byte[] bArr) {
        super.onStreamMessage(i, i2, bArr);
    }

    @Override
    public final void onUserJoined(int i, int i2) {
        super.onUserJoined(i, i2);
        EventTask task = new EventTask(this, i, 1);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onUserMuteAudio(int i, boolean z) {
    }

    @Override
    public final void onUserOffline(int uid, int i2) {
        // Unlike the other handlers, this one skips the base call; kind 0 fires the offline
        // callback and, for a non-zero uid, counts a down remote network.
        EventTask task = new EventTask(this, uid, 0);
        ThreadUtil threadUtil = SchedulerHolder.threadUtil;
        ThreadUtil.runOnMainThread(task);
    }

    @Override
    public final void onWarning(int i) {
        super.onWarning(i);
    }
}
