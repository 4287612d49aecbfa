package com.sylabex.party.couple;

public final class CpFrameProvider {
    /**
     * Ids of 0 or below are clamped to 1, so -3 and 1 give the same frame.
     */
    public static CpFrame getFrame(int id) {
        // Ids below 1 fall back to the first frame.
        return (CpFrame) CpFrame.CP_FRAME_MAP.get(id < 1 ? 1 : id);
    }
}
