/*
 * Main-thread task that turns one batch of engine volume reports into VolumeInfo objects and hands
 * the list to the mapper's volume callback.
 */
package app.voice.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;

public final class VolumeIndicationTask implements Runnable {

    public final IRtcEngineEventHandler.AudioVolumeInfo[] infos;

    public final AgoraEventHandler handler;

    public VolumeIndicationTask(AgoraEventHandler agoraEventHandler, IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfoArr) {
        this.handler = agoraEventHandler;
        this.infos = audioVolumeInfoArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final AgoraEventHandler handler = this.handler;
        // With no callback installed, the reports are dropped unconverted; an empty array still
        // delivers an empty list.
        if (handler.owner.volumeCallback != null) {
            final ArrayList arrayList = new ArrayList();

            for (IRtcEngineEventHandler.AudioVolumeInfo info : this.infos) {
                // The uid becomes its decimal string, so uid 1234 is stored as "1234".
                String uid = String.valueOf(info.uid);
                int volume = info.volume;

                VolumeInfo volumeInfo = new VolumeInfo();
                volumeInfo.uid = uid;
                volumeInfo.volume = volume;
                arrayList.add(volumeInfo);
            }
            handler.owner.volumeCallback.invoke(arrayList);
        }
    }
}
