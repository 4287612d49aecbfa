/*
 * Runnable that stores a VoidCallback in one of the mapper's event slots when it runs, so the
 * assignment is done on whichever thread executes it.
 */
package app.voice.agora;

import app.voice.callback.VoidCallback;

public final class VideoCallbackSetter implements Runnable {

    public final int slot;

    public final VoidCallback callback;

    public final RtcEngineMapper mapper;

    public VideoCallbackSetter(RtcEngineMapper rtcEngineMapper, VoidCallback videoCallback, int i) {
        this.slot = i;
        this.mapper = rtcEngineMapper;
        this.callback = videoCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int slot = this.slot;
        VoidCallback voidCallback = this.callback;
        RtcEngineMapper rtcEngineMapper = this.mapper;

        // Slot 0 is the offline callback, 1 the joined callback, and every other value the leave
        // callback.
        switch (slot) {
            case 0:
                rtcEngineMapper.userOfflineCallback = voidCallback;
                return;

            case 1:
                rtcEngineMapper.userJoinedCallback = voidCallback;
                return;

            default:
                rtcEngineMapper.leaveCallback = voidCallback;
                return;
        }
    }
}
