// Stand-in for Agora RTC's RtcEngine: no audio device or server; joins, leaves, role and mixing changes call back at once on the main thread, mute flags are kept.
package io.agora.rtc;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.models.UserInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    private static RtcEngine instance;
    private static final Random UIDS = new Random();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private String channel;
    private int uid;
    private String callId = "";
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private boolean speakerphone;
    private int recordingVolume = 100;
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private int mixingPosition;

    private Context context;

    private RtcEngine() {
    }

    /** One engine per process, as in the SDK; a later create adds its handler to it. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine();
        }
        if (context != null) instance.context = context.getApplicationContext();
        instance.addHandler(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.channel = null;
            instance.handlers.clear();
            instance = null;
        }
    }

    private interface Event {
        void on(IRtcEngineEventHandler handler);
    }

    /**
     * Callbacks are posted to the main looper, while the SDK delivers them on its own thread. The
     * handler list is read when the post runs, so a handler removed before then misses the event.
     */
    private void emit(final Event event) {
        main.post(() -> {
            for (IRtcEngineEventHandler h : handlers) {
                event.on(h);
            }
        });
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setClientRole(int role) {
        final int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            emit(h -> h.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    /**
     * The token is ignored, since no server checks it here. A uid of 0 gets a random one from
     * nextUid.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        final int joinedUid = optionalUid != 0 ? optionalUid : nextUid();
        join(channelName, joinedUid);
        return 0;
    }

    public int joinChannelWithUserAccount(String token, String channelName, final String userAccount) {
        final int joinedUid = nextUid();
        emit(h -> h.onLocalUserRegistered(joinedUid, userAccount));
        join(channelName, joinedUid);
        emit(h -> h.onUserInfoUpdated(joinedUid, new UserInfo(joinedUid, userAccount)));
        return 0;
    }

    private void join(final String channelName, final int joinedUid) {
        channel = channelName;
        uid = joinedUid;
        callId = java.util.UUID.randomUUID().toString();
        emit(h -> h.onJoinChannelSuccess(channelName, joinedUid, 0));
        synchronized (RtcEngine.class) {
            for (int other : others.getOrDefault(channelName, new LinkedHashSet<>())) emit(h -> h.onUserJoined(other, 0));
        }
    }

    /** The users of other phones in each channel; the engine here hears them join and leave its channel. */
    private static final Map<String, Set<Integer>> others = new HashMap<>();

    /** Another phone's user [otherUid] joins [channelName]. */
    public static synchronized void joinFromOtherPhone(String channelName, int otherUid) {
        others.computeIfAbsent(channelName, k -> new LinkedHashSet<>()).add(otherUid);
        if (instance != null && channelName.equals(instance.channel)) instance.emit(h -> h.onUserJoined(otherUid, 0));
    }

    /** Another phone's user [otherUid] leaves [channelName] (hangs up). */
    public static synchronized void leaveFromOtherPhone(String channelName, int otherUid) {
        Set<Integer> in = others.get(channelName);
        if (in != null && in.remove(otherUid) && instance != null && channelName.equals(instance.channel)) {
            instance.emit(h -> h.onUserOffline(otherUid, 0));
        }
    }

    /**
     * This phone's user speaks at [volume] (0 to 255): the engine's volume report in its channel, as the SDK sends it while
     * the volume indication is on (uid 0 is the local user; a muted microphone reports 0).
     */
    public static synchronized void speakOnThisPhone(int volume) {
        // Reports even if enableAudioVolumeIndication was never called, unlike the SDK, which
        // reports only once it is enabled with an interval above 0.
        if (instance == null || instance.channel == null) return;
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.uid = 0;
        local.volume = instance.localAudioMuted || instance.recordingVolume == 0 ? 0 : volume;
        local.channelId = instance.channel;
        instance.emit(h -> h.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[] {local}, local.volume));
    }

    /** Whether this phone's user is in [channelName], as the other phones in it see. */
    public static synchronized boolean isInChannel(String channelName) {
        return instance != null && channelName.equals(instance.channel);
    }

    /** The id of the current call (one per joined channel); empty outside a call. */
    public String getCallId() {
        return callId;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        uid = 0;
        callId = "";
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        emit(h -> h.onLeaveChannel(stats));
        return 0;
    }

    /**
     * nextInt(MAX_VALUE - 1) + 1 gives 1 to MAX_VALUE - 1 and never 0; a draw of 0 becomes uid 1.
     * In the SDK, the server picks the uid.
     */
    private static synchronized int nextUid() {
        return UIDS.nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    /**
     * Ignored and not kept, unlike muteAllRemoteAudioStreams.
     */
    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    /** Kept flags, for a test to read back what the app set. */
    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isAllRemoteAudioMuted() {
        return allRemoteAudioMuted;
    }

    public int getRecordingSignalVolume() {
        return recordingVolume;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    /**
     * A file (a path or a content uri) the engine can't open, or one that holds no audio it knows (a WAV, MP3, Ogg, FLAC or
     * MP4 header), fails as the SDK reports it (714, 701); anything else "plays" silently.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        boolean missing = !isAudio(filePath);
        mixingPosition = 0;
        setMixingState(missing ? Constants.AUDIO_MIXING_STATE_FAILED : Constants.AUDIO_MIXING_STATE_PLAYING,
                missing ? 701 : 720);
        return 0;
    }

    private boolean isAudio(String path) {
        if (path == null) return false;
        // A string that is neither an absolute path nor a content uri, such as an http url, counts
        // as audio without being opened or fetched.
        if (!path.startsWith("/") && !path.startsWith("content:")) return true;
        byte[] head = new byte[12];
        try (InputStream in = path.startsWith("/") ? new FileInputStream(path) : context.getContentResolver().openInputStream(Uri.parse(path))) {
            int n = Math.max(in.read(head), 0);
            String s = new String(head, 0, n, StandardCharsets.ISO_8859_1);
            return s.startsWith("RIFF") || s.startsWith("ID3") || s.startsWith("OggS") || s.startsWith("fLaC")
                    || s.startsWith("ftyp", 4) || (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0);
        } catch (Exception e) {
            return false;
        }
    }

    public int stopAudioMixing() {
        mixingPosition = 0;
        setMixingState(Constants.AUDIO_MIXING_STATE_STOPPED, 724);
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            setMixingState(Constants.AUDIO_MIXING_STATE_PAUSED, 722);
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING, 726);
        }
        return 0;
    }

    private void setMixingState(final int state, final int reason) {
        mixingState = state;
        emit(h -> h.onAudioMixingStateChanged(state, reason));
    }

    /**
     * Never advances while playing, unlike the SDK. It only returns what setAudioMixingPosition
     * stored, and start and stop reset it to 0.
     */
    public int getAudioMixingCurrentPosition() {
        return mixingPosition;
    }

    public int setAudioMixingPosition(int pos) {
        mixingPosition = pos;
        return 0;
    }

    /**
     * Always 0 here; the SDK gives the file's length in milliseconds.
     */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int getAudioMixingPublishVolume() {
        return 100;
    }

    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager();

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
