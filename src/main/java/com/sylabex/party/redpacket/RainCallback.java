package com.sylabex.party.redpacket;

/**
 * Receives counts from CoinsRainView: 1 on the first open, then openCount or -1 when the rain
 * stops.
 */
public interface RainCallback {
    void onCount(final int count);

}
