/*
 * Main-thread task that forwards one network quality report to RtcEngineMapper.reportQuality; a
 * uid of 0 marks the report as the local user's, and any other uid marks it as a remote one.
 */
package app.voice.agora;

public final class NetworkQualityTask implements Runnable {
    public final int rxQuality;
    public final int txQuality;
    public final int uid;

    public final AgoraEventHandler handler;

    public NetworkQualityTask(AgoraEventHandler agoraEventHandler, int i, int i2, int i3) {
        this.handler = agoraEventHandler;
        this.txQuality = i;
        this.rxQuality = i2;
        this.uid = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RtcEngineMapper.reportQuality(this.handler.owner, this.txQuality, this.rxQuality, this.uid == 0);
    }
}
