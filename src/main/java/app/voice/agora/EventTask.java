/*
 * Main-thread task that applies one engine event, chosen by kind, to the callbacks on the
 * handler's mapper. Kind 0 is a user going offline, 1 a user joining, 2 an engine error, 3 a
 * remote audio change, and any other value a local audio state.
 */
package app.voice.agora;

import app.voice.callback.IntCallback;
import app.voice.callback.VoidCallback;

import com.sylabex.ofo.util.LogUtils;

import java.util.ArrayList;

public final class EventTask implements Runnable {

    public final int kind;
    public final int value;

    public final AgoraEventHandler handler;

    public EventTask(AgoraEventHandler agoraEventHandler, int i, int i2) {
        this.kind = i2;
        this.handler = agoraEventHandler;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        AgoraEventHandler handler = this.handler;

        switch (kind) {
            case 0:
                VoidCallback userOffline = handler.owner.userOfflineCallback;
                if (userOffline != null) {
                    userOffline.call();
                }
                LogUtils.logObject("user offline:" + value, "Voice");
                // A uid of 0 only logs; any other uid calls reportQuality with tx and rx both 6,
                // the down level, as a remote report rather than a self report.
                if (value != 0) {
                    RtcEngineMapper.reportQuality(handler.owner, 6, 6, false);
                    return;
                }
                return;

            case 1:
                // Masking with 4294967295 prints the uid as unsigned, so a uid of -1 logs as
                // 4294967295.
                LogUtils.logObject((((long) value) & 4294967295L) + " joined ", "Voice");
                VoidCallback userJoined = handler.owner.userJoinedCallback;
                if (userJoined != null) {
                    userJoined.call();
                    return;
                }
                return;

            case 2:
                ArrayList arrayList = new ArrayList();
                // The list is always empty at this point, so it ends up holding only 1, and only
                // error code 1 reaches the offline callback and the log.
                if (arrayList.isEmpty()) {
                    arrayList.add(1);
                }
                if (arrayList.contains(value)) {
                    VoidCallback userOffline2 = handler.owner.userOfflineCallback;
                    if (userOffline2 != null) {
                        userOffline2.call();
                    }
                    LogUtils.logObject("join error:" + value, "Voice");
                    return;
                }
                return;

            case 3:
                // Remote audio state changes need no handling.
                return;

            default:
                IntCallback error = handler.owner.errorCallback;
                // A value of 0 never reaches the error callback.
                if (error != null && value != 0) {
                    error.invoke(value);
                    return;
                }
                return;
        }
    }
}
