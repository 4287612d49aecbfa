// Stand-in for Agora RTC's audio effect manager: no audio device, so no effect ever plays and stopping them succeeds.
package io.agora.rtc;

public class IAudioEffectManager {
    public int stopAllEffects() {
        return 0;
    }
}
