/*
 * Runnable that stores an IntCallback on the mapper when it runs, so the assignment happens on
 * whichever thread executes it.
 */
package app.voice.agora;

import app.voice.callback.IntCallback;

public final class ErrorCallbackSetter implements Runnable {

    public final int slot;

    public final RtcEngineMapper mapper;

    public final IntCallback callback;

    public ErrorCallbackSetter(RtcEngineMapper rtcEngineMapper, IntCallback intCallback, int i) {
        this.slot = i;
        this.mapper = rtcEngineMapper;
        this.callback = intCallback;
    }

    @Override
    public final void run() {
        int slot = this.slot;
        IntCallback intCallback = this.callback;
        RtcEngineMapper rtcEngineMapper = this.mapper;

        // Slot 0 sets the status callback; every other slot value, not only 1, sets the error
        // callback.
        switch (slot) {
            case 0:
                rtcEngineMapper.statusCallback = intCallback;
                return;

            default:
                rtcEngineMapper.errorCallback = intCallback;
                return;
        }
    }
}
